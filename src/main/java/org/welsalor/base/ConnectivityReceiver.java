/*
 * Keeps the wifi and network flags in Preferences up to date on connectivity broadcasts and tells
 * its listeners which of the two changed.
 */
package org.welsalor.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.welsalor.base.util.Logger;

class ConnectivityReceiver extends BroadcastReceiver {
	final Preferences owner;

	ConnectivityReceiver(Preferences owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debugObject(this, "Connectivity changed");
		// Registering for CONNECTIVITY_ACTION delivers the current state at once, and init has
		// already measured it, so that first delivery is skipped.
		if (this.owner.ignoreFirstBroadcast) {
			Logger.debugObject(this, "Ignore first network broadcast");
			this.owner.ignoreFirstBroadcast = false;
			return;
		} else {
			// The old values are kept so that each change is reported once, with the new value as
			// text such as "false".
			boolean lastWifiConnected = this.owner.wifiConnected;
			boolean lastNetworkConnected = this.owner.networkConnected;
			this.owner.checkConnectivity();

			if (lastWifiConnected != this.owner.wifiConnected) {
				owner.notifyListeners("setting_wifi",
						String.valueOf(this.owner.wifiConnected));
			}
			if (lastNetworkConnected != this.owner.networkConnected) {
				owner.notifyListeners("setting_network",
						String.valueOf(this.owner.networkConnected));
			}
		}
	}
}
