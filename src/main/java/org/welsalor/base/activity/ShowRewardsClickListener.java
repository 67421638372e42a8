/*
 * Click handler on the feedback panel that opens the AdsManager offer wall using the panel's
 * activity.
 */
package org.welsalor.base.activity;

import android.view.View;

import org.welsalor.base.AdsManager;

class ShowRewardsClickListener implements android.view.View.OnClickListener {

    ShowRewardsClickListener(FeedbackPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AdsManager.getInstance().showOfferWall(
                owner.getActivity());
    }

    final FeedbackPanel owner;
}
