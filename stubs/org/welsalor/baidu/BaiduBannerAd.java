// Stand-in for the Baidu banner adapter, written for this project: there is no Baidu service,
// so the strategy is never available and its view is a plain text view saying "Ad".
package org.welsalor.baidu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import org.welsalor.base.AdsStrategy;

public class BaiduBannerAd implements AdsStrategy {

    public BaiduBannerAd() {
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public View createView(Activity activity) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void setActivityActive(Activity activity, boolean visible) {
    }

    @Override
    public int getHeight() {
        return LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void setActivityHidden(Activity activity, boolean isHide) {
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void setActivityVisible(Activity activity, boolean visible) {
    }
}
