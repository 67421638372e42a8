/*
 * Click handler that credits 20 points through AdsManager for the owning offers page's activity,
 * then redraws the page's point count so the new balance shows.
 */
package org.welsalor.base.activity;

import android.view.View;

import org.welsalor.base.AdsManager;

class Earn20OffersClickListener implements android.view.View.OnClickListener {

    Earn20OffersClickListener(OffersPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AdsManager.getInstance().addPoints(owner.getActivity(), 20);
        owner.updateOfferCount();
    }

    final OffersPage owner;
}
