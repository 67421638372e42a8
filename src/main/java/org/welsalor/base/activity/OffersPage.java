/*
 * Screen showing the current offer point balance, with two earn buttons and one spend button. Each
 * button's listener changes the points through AdsManager and then calls updateOfferCount, which
 * reads the balance again into the allOffers text view.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import org.welsalor.base.AdsManager;
import org.welsalor.base.R;

public class OffersPage extends ActivityBase {

    public OffersPage(Activity activity) {
        super(activity);
    }

    void updateOfferCount() {
        TextView allOffersView = (TextView) findView(R.id.allOffers);
        allOffersView.setText(String.valueOf(AdsManager.getInstance()
                .getOfferCount(getActivity())));
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        Button btn = (Button) findView(R.id.getOffers1Btn);
        btn.setOnClickListener(new Earn20OffersClickListener(this));
        btn = (Button) findView(R.id.getOffers2Btn);
        btn.setOnClickListener(new Earn30OffersClickListener(this));
        btn = (Button) findView(R.id.spendOffersBtn);
        btn.setOnClickListener(new Spend20OffersClickListener(this));
        // The balance is shown once on create; after that it only changes through the button
        // listeners.
        updateOfferCount();
    }

}
