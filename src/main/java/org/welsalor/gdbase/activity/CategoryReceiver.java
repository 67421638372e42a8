/*
 * Broadcast receiver for category changes in a BaseTabActivity. A true "_force_" extra rebuilds
 * the tabs and badges immediately. Any other broadcast only marks the activity, so the rebuild
 * happens on its next onResume.
 */
package org.welsalor.gdbase.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CategoryReceiver extends BroadcastReceiver {

    final BaseTabActivity tabActivity;

    CategoryReceiver(BaseTabActivity tabActivity) {
        this.tabActivity = tabActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean reset = intent.getBooleanExtra("_force_", false);
        if (reset) {
            tabActivity.resetTabs();
            tabActivity.updateTabBadges();
        } else {
            tabActivity.needsRefresh = true;
        }
    }
}
