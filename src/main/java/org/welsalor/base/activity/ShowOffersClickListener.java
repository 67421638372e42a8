/*
 * Click handler that asks AdsManager to show offers, passing the owning NeedOffersActivity itself
 * as the context.
 */
package org.welsalor.base.activity;

import android.view.View;

import org.welsalor.base.AdsManager;

class ShowOffersClickListener implements View.OnClickListener {

    ShowOffersClickListener(NeedOffersActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AdsManager.getInstance().showOffers(owner);
    }

    final NeedOffersActivity owner;
}
