// Stand-in for the Umeng feedback sync (obfuscated name c, kept here as c_2), written for this
// project: there is no feedback service, so there is nothing to sync.
package com.umeng.fb;

import android.app.Activity;

public class c_2 {
    public c_2(Activity activity) {
    }

    public void c() {
    }
}
