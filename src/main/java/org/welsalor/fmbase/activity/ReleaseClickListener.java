package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ReleaseClickListener implements DialogInterface.OnClickListener {
    final DialogHost host;

    ReleaseClickListener(DialogHost host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
        // pasteOperation may be null here; the activity's dialog is dismissed in either case.
        if (this.host.activity.pasteOperation != null) {
            this.host.activity.pasteOperation.cancel();
        }
        this.host.activity.dialog.dismiss();
    }
}
