/*
 * Service connection that, on connect, stores the result of b.a(service) in owner.licenseService
 * and then calls checkLicense. On disconnect it clears that field.
 */
package org.welsalor.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meizu.mstore.license.b;

import org.welsalor.base.util.Logger;

class LicenseConnection implements ServiceConnection {
    final AppManager owner;

    LicenseConnection(AppManager owner) {
        this.owner = owner;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.licenseService = b.a(service);
        Logger.debugObject(this, "LicenseConnection connected");
        // Runs after licenseService is assigned, so checkLicense sees the live connection.
        owner.checkLicense();
    }

    public void onServiceDisconnected(ComponentName name) {
        Logger.debugObject(this, "LicenseConnection disconneced");

        owner.licenseService = null;
    }
}
