/*
 * Confirming dialog button handler that sets the paste operation's confirmed flag, resumes it,
 * records state 1 and saves the checkbox's checked value into the activity.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class CheckOnSaveClickListener implements DialogInterface.OnClickListener {
    final DialogHost host;

    CheckOnSaveClickListener(DialogHost host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.host.activity.pasteOperation.confirmed = true;
        this.host.activity.pasteOperation.resume();
        this.host.activity.state = 1;
        this.host.activity.checkboxChecked = this.host.activity.checkBox.isChecked();
    }
}
