/*
 * Alias of the app's view id, so gdbase code names it without using R directly.
 */
package org.welsalor.gdbase;

import org.welsalor.fb.R;

/** View ids of the gdbase layouts. */
public final class Id {
    public static final int gd_action_bar_item = R.id.gd_action_bar_item;
}
