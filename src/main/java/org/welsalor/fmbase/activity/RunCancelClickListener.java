/*
 * Cancels the paste operation and records state 3, which the dismiss handler treats as already
 * answered, so it does not cancel again.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class RunCancelClickListener implements DialogInterface.OnClickListener {
    final DialogHost host;

    RunCancelClickListener(DialogHost host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.host.activity.pasteOperation.cancel();
        this.host.activity.state = 3;
    }
}
