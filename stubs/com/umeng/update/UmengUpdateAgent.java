// Stand-in for the Umeng update agent, written for this project: there is no update server, so
// every check reports status 3 (time out) to the listener set with setUpdateListener.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    private UmengUpdateAgent() {
    }

    /**
     * Update option flag. It only shapes how a found update would be shown, and none is ever
     * found.
     */
    public static void a(boolean flag) {
    }

    /**
     * Second update option flag, unused for the same reason.
     */
    public static void b(boolean flag) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * The listener is stored but never called, because no update dialog is shown here; Umeng calls
     * it with the button the user chose.
     */
    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    /**
     * Starts a check. The result is posted to the main thread, so listeners set right after this
     * call still receive it.
     */
    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener != null) {
                    listener.onUpdateReturned(3, null);
                }
            }
        });
    }

    /**
     * Would show the update dialog for a found update; none is ever found.
     */
    public static void showUpdateDialog(Context context, UpdateResponse info) {
    }
}
