/*
 * No-op AdsStrategy that AdsManager uses until a provider is selected. It reports unavailable, so
 * the removeAds button is chosen, and creates no view, so updateAdsView adds nothing. Its zero
 * sizes leave the container's layout size unchanged.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class NullAdsStrategy implements AdsStrategy {
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public View createView(Activity activity) {
        return null;
    }

    @Override
    public void onActivityCreate(Activity activity, boolean mainScreen) {

    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void onActivityDestroy(Activity activity, boolean mainScreen) {

    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void afterActivityDestroy(Activity activity, boolean mainScreen) {
    }
}
