// Stand-in for the AdMob banner adapter, written for this project: there is no AdMob service,
// so the strategy is never available and its view is a plain text view saying "Ad".
package org.welsalor.admob;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import org.welsalor.base.NullAdsStrategy;

public class AdmobBannerAd extends NullAdsStrategy {

    public AdmobBannerAd(String adUnitId) {
    }

    @Override
    public View createView(Activity activity) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public int getHeight() {
        return LayoutParams.WRAP_CONTENT;
    }
}
