package org.welsalor.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Ad provider chosen by AdsManager. A zero size keeps the container's size, and a null view adds
 * nothing.
 */
public interface AdsStrategy {

    boolean isAvailable();

    void init(Context context);

    View createView(Activity activity);

    void setActivityActive(Activity activity, boolean visible);

    int getHeight();

    int getWidth();

    void setActivityHidden(Activity activity, boolean isHide);

    void onViewAttached(View view);

    void setActivityVisible(Activity activity, boolean visible);
}
