/*
 * Process-wide exit: exitApp() kills the app's own process at once, with no lifecycle callbacks.
 */
package org.welsalor.fmbase.util;

import android.os.Process;

/**
 * App-wide actions of the file manager.
 */
public final class AppActions {

    /** Ends the whole app: its process is killed. */
    public static void exitApp() {
        // Nothing placed after this call can be relied on to run.
        Process.killProcess(Process.myPid());
    }
}
