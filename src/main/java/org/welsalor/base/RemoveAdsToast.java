/*
 * Runnable that shows the remove-ads tip as a long toast, using the AdsManager's stored context
 * rather than the activity.
 */
package org.welsalor.base;

import android.widget.Toast;

class RemoveAdsToast implements Runnable {
    final RemoveAdsClickListener parent;

    RemoveAdsToast(RemoveAdsClickListener parent){
        this.parent = parent;
    }
    public void run() {
        Toast.makeText(parent.manager.context, R.string.remove_ads_tips,
                Toast.LENGTH_LONG).show();
    }
}
