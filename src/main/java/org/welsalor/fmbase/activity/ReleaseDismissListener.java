package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ReleaseDismissListener implements DialogInterface.OnDismissListener {
    final DialogHost host;

    ReleaseDismissListener(DialogHost host) {
		this.host = host;
	}

	public void onDismiss(DialogInterface dialog) {
        // selectionMode may be null here; the activity's dialog is dismissed in either case.
        if (this.host.activity.selectionMode != null) {
            this.host.activity.selectionMode.cancel();
        }
        this.host.activity.dialog.dismiss();
    }
}
