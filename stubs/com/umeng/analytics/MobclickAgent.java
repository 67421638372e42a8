// Stand-in for the Umeng analytics and online-settings agent, written for this project: no
// analytics are sent and no online setting has a value, so the callers' defaults apply.
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    /**
     * Online setting for the key; there is none, so null.
     */
    public static String getConfigParams(Context context, String key) {
        return null;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /**
     * Unlike Umeng, where this call turns on crash reporting, no crash handler is installed here.
     */
    public static void onError(Activity activity) {
    }

    public static void updateOnlineConfig(Activity activity) {
    }
}
