package org.welsalor.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Exits the process when a broadcast is received.
 */
public class ExitReceiver extends BroadcastReceiver {
    /**
     * Ends the whole process at once, with no further activity lifecycle callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        System.exit(0);
    }
}
