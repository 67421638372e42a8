// Stand-in for the Umeng feedback sync, written for this project: there is no feedback service, so
// there is nothing to sync.
package com.umeng.fb;

import android.app.Activity;

public class FeedbackSync {
    public FeedbackSync(Activity activity) {
    }

    public void sync() {
    }
}
