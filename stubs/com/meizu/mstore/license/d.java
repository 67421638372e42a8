// Stand-in for the Meizu store licence signature check (obfuscated name d), written for this
// project: there is no store-signed result, so nothing verifies.
package com.meizu.mstore.license;

public final class d {
    private d() {
    }

    public static boolean a(String publicKey, LicenseResult result) {
        return false;
    }
}
