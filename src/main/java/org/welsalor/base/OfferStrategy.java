/*
 * Contract for an offer-wall provider. AdsManager calls init and later checkStatus during its own
 * init, reads, adds and spends the provider's points, opens the wall and forwards activity
 * lifecycle events. isAvailable gates shouldShowOffers.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.Context;

public interface OfferStrategy {

    void checkStatus();

    void init(Context context);

    void showOfferWall(Activity activity);

    void spendPoints(Activity activity, int points);

    void addPoints(Activity activity, int points);

    int getPoints(Activity activity);

    void onActivityDestroy(Activity activity, boolean mainScreen);

    void onActivityCreate(Activity activity, boolean mainScreen);

    void afterActivityDestroy(Activity activity, boolean mainScreen);

    boolean isAvailable();
}
