// Stand-in for the Umeng update agent (obfuscated name b), written for this project: there is no
// update server, so every check reports status 3 (time out) to the listener set with a(d).
package com.umeng.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class b {
    private static d updateListener;
    private static a dialogListener;

    private b() {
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

    public static void a(d listener) {
        updateListener = listener;
    }

    public static void a(a listener) {
        dialogListener = listener;
    }

    /**
     * Starts a check. The result is posted to the main thread, so listeners set right after this
     * call still receive it.
     */
    public static void a(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                d listener = updateListener;
                if (listener != null) {
                    listener.a(3, null);
                }
            }
        });
    }

    /**
     * Would show the update dialog for a found update; none is ever found.
     */
    public static void a(Context context, e info) {
    }
}
