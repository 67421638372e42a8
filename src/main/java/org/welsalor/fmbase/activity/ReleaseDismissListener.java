package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ReleaseDismissListener implements DialogInterface.OnDismissListener {
    final DialogHost host;

    ReleaseDismissListener(DialogHost host) {
		this.host = host;
	}

	public void onDismiss(DialogInterface dialog) {
        // pasteOperation may be null here; the activity's dialog is dismissed in either case.
        if (this.host.activity.pasteOperation != null) {
            this.host.activity.pasteOperation.cancel();
        }
        this.host.activity.dialog.dismiss();
    }
}
