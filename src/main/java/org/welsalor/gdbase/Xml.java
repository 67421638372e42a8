/*
 * Alias of the app's XML resource id used by the gdbase screens.
 */
package org.welsalor.gdbase;

import org.welsalor.fb.R;

/** XML resource ids of the gdbase screens. */
public final class Xml {
    public static final int privacy_preference = R.xml.privacy_preference;
}
