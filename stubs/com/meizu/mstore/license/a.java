// Stand-in for the Meizu store licence service interface (obfuscated name a), written for this
// project: asks the store for the licence of a package.
package com.meizu.mstore.license;

import android.os.RemoteException;

public interface a {
    LicenseResult a(String packageName) throws RemoteException;
}
