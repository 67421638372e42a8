/*
 * Button handler that cancels the activity's paste operation and then dismisses the activity's
 * stored dialog, whichever dialog delivered the click.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class DismissFinishClickListener implements DialogInterface.OnClickListener {
    final DialogHost host;

    DismissFinishClickListener(DialogHost host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.host.activity.pasteOperation.cancel();
        this.host.activity.dialog.dismiss();
    }
}
