/*
 * Screen on/off receiver that acts only while AppManager's screen monitoring is enabled. Screen-on
 * calls onScreenOn, and screen-off marks the user logged out unless weak privacy is set. Other
 * actions are ignored.
 */
package org.welsalor.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenReceiver extends BroadcastReceiver {
    final AppManager owner;

    ScreenReceiver(AppManager owner) {
        this.owner = owner;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
            if (owner.isScreenMonitorEnabled(context)) {
                owner.onScreenOn(context);
            }
        } else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
            if (owner.isScreenMonitorEnabled(context)) {
                if (!Preferences.getInstance().isWeakPrivacy()) {
                    Preferences.getInstance().setLoggedIn(false);
                }
            }
        }
    }
}
