// Stand-in for the Meizu store licence service binder wrapper (obfuscated name b), written for
// this project: there is no store, so the service it returns refuses every licence.
package com.meizu.mstore.license;

import android.os.IBinder;

public final class b {
    private b() {
    }

    public static a a(IBinder binder) {
        return new a() {
            @Override
            public LicenseResult a(String packageName) {
                return new LicenseResult(LicenseResult.NOT_LICENSED, 0, null);
            }
        };
    }
}
