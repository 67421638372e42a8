/*
 * When a dialog is dismissed, cancels the paste operation and dismisses the activity's stored
 * dialog, which may be the one already closing.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnDismissListener {
    final DialogHost host;

    DismissFinishListener(DialogHost host) {
		this.host = host;
	}

	public void onDismiss(DialogInterface dialog) {
        this.host.activity.pasteOperation.cancel();
        this.host.activity.dialog.dismiss();
    }
}
