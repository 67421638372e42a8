/*
 * Aliases of the app's string ids for the gdbase screens; each constant holds the same int as the
 * R.string field it copies, so changing a resource name touches only this file.
 */
package org.welsalor.gdbase;

import org.welsalor.fb.R;

/** String resource ids of the gdbase screens. */
public final class Strings {
    public static final int check_update = R.string.check_update;
    public static final int imports = R.string.imports;
    public static final int locate_backup = R.string.locate_backup;
    public static final int no_backup = R.string.no_backup;
    public static final int sdcard = R.string.sdcard;
    public static final int update = R.string.update;
}
