/*
 * Thin static wrappers over android.util.Log, one per level: log writes at verbose, the others at
 * debug, info and warn, passing tag and message through unchanged.
 */
package org.welsalor.fmbase.util;

import android.util.Log;

/**
 * Log helpers of the file-manager code, with a tag and a message like android.util.Log.
 */
public final class DebugLog {

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
