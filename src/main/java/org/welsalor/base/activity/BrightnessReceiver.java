/*
 * Applies a brightness broadcast to the host activity's window by scaling the 0 to 255 extra to
 * the window's 0 to 1 value.
 */
package org.welsalor.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

class BrightnessReceiver extends BroadcastReceiver {
    final ActivityBase host;

    BrightnessReceiver(ActivityBase owner) {
        this.host = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("org.welsalor.base.ACION_SET_BRIGHTNESS")) {
            WindowManager.LayoutParams lp = host.activity.getWindow()
                    .getAttributes();
            // For example, 128 becomes about 0.5; a missing extra gives 0.
            lp.screenBrightness = intent.getIntExtra("_value_", 0) / 255f;
            host.activity.getWindow().setAttributes(lp);
        }
    }
}
