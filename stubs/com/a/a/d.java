// Stand-in for an unnamed outside SDK that the home screen calls when it starts, written for this
// project: it does nothing.
package com.a.a;

import android.app.Activity;

public final class d {
    private d() {
    }

    public static void a(Activity activity) {
    }
}
