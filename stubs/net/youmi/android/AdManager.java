// Stand-in for the Youmi SDK's ad manager, written for this project: there is no ad service,
// so init has nothing to set up.
package net.youmi.android;

import android.content.Context;

public class AdManager {
    private static AdManager instance;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode) {
    }
}
