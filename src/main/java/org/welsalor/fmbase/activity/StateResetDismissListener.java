/*
 * On dialog dismissal, cancels the paste operation only if no button recorded state 1, 2 or 3.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class StateResetDismissListener implements DialogInterface.OnDismissListener {
    final DialogHost host;

    StateResetDismissListener(DialogHost host) {
		this.host = host;
	}

	public void onDismiss(DialogInterface dialog) {
        // dismissed without any button having set a state: cancel the operation
        if (this.host.activity.state != 1 && this.host.activity.state != 2 && this.host.activity.state != 3) {
            this.host.activity.pasteOperation.cancel();
            this.host.activity.dialog.dismiss();
        }
        // The reset runs in every case, so after a state-2 answer, a later dismissal with no click
        // in between will cancel.
        this.host.activity.state = 0;
    }
}
