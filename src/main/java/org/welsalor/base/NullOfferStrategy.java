/*
 * No-op OfferStrategy that AdsManager keeps when offers are disabled. It reports unavailable, so
 * shouldShowOffers is false. It reports zero points, so getOfferCount returns the stored
 * "my_offers" value. Spending or adding points here changes only AdsManager's local count.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.Context;

public class NullOfferStrategy implements OfferStrategy {

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void checkStatus() {
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void showOfferWall(Activity activity) {
    }

    @Override
    public void spendPoints(Activity activity, int offers) {
    }

    @Override
    public void addPoints(Activity activity, int offers) {
    }

    @Override
    public void onActivityDestroy(Activity activity, boolean mainScreen) {
    }

    @Override
    public int getPoints(Activity activity) {
        return 0;
    }

    @Override
    public void onActivityCreate(Activity activity, boolean mainScreen) {
    }

    @Override
    public void afterActivityDestroy(Activity activity, boolean mainScreen) {
    }

}
