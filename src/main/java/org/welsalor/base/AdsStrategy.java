/*
 * Contract for one banner-ad provider. AdsManager calls init and onActivityCreate when switching,
 * and createView then onViewAttached when adding the view. It reads getWidth and getHeight for
 * sizing, where 0 keeps the layout's size, and calls the destroy hooks.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public interface AdsStrategy {

    boolean isAvailable();

    void init(Context context);

    View createView(Activity activity);

    void onActivityCreate(Activity activity, boolean mainScreen);

    int getHeight();

    int getWidth();

    void onActivityDestroy(Activity activity, boolean mainScreen);

    void onViewAttached(View view);

    void afterActivityDestroy(Activity activity, boolean mainScreen);
}
