/*
 * Click handler for the remove-ads button. When offers can be shown, it opens the offer wall and
 * posts a tip toast one second later. Otherwise it hides the ad area and records the hide time,
 * which keeps shouldHideAds returning true for six hours.
 */
package org.welsalor.base;

import android.app.Activity;
import android.view.View;

class RemoveAdsClickListener implements View.OnClickListener {
    final AdsManager manager;
    final Activity activity;

    RemoveAdsClickListener(AdsManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    public void onClick(View view) {
        if (manager.shouldShowOffers()) {
            view.postDelayed(new RemoveAdsToast(this), 1000);
            manager.showOffers(activity);
        } else {
            activity.findViewById(R.id.adsMain).setVisibility(View.GONE);
            Preferences.getInstance().setLastHideTime(System.currentTimeMillis());
        }
    }
}
