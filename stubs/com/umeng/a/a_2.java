// Stand-in for the Umeng analytics and online-settings agent (obfuscated name a, kept here as
// a_2), written for this project: no analytics are sent and no online setting has a value, so
// the callers' defaults apply.
package com.umeng.a;

import android.app.Activity;
import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    /**
     * Online setting for the key; there is none, so null.
     */
    public static String a(Context context, String key) {
        return null;
    }

    public static void a(Activity activity) {
    }

    public static void b(Activity activity) {
    }

    public static void c(Activity activity) {
    }

    public static void d(Activity activity) {
    }
}
