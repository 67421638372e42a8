/*
 * Receiver for badge count broadcasts that updates the tab badges of a BaseTabActivity.
 */
package org.welsalor.gdbase.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CountUpdateReceiver extends BroadcastReceiver {

    final BaseTabActivity tabActivity;

    CountUpdateReceiver(BaseTabActivity tabActivity) {
        this.tabActivity = tabActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing flag defaults to 1, a full recount; any value other than 0 or 1 is ignored.
        int flag = intent.getIntExtra("_count_update_flag_", 1);

        // 0 updates a single tab's badge, 1 recomputes all badges
        if (flag == 0) {
            // A missing index or value defaults to 0, so a flag-0 broadcast without extras clears
            // the first tab's badge.
            int index = intent.getIntExtra("_index_", 0);
            int count = intent.getIntExtra("_value_", 0);
            tabActivity.setTabBadge(index, count);
        } else if (flag == 1) {
            tabActivity.updateTabBadges();
        }
    }
}
