/*
 * Dialog button handler that resumes the paste operation with confirmed cleared, records state 2
 * and copies the dialog checkbox's current checked value into the activity.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class CheckOffClickListener implements DialogInterface.OnClickListener {
    final DialogHost host;

    CheckOffClickListener(DialogHost host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.host.activity.pasteOperation.confirmed = false;
        this.host.activity.pasteOperation.resume();
        this.host.activity.state = 2;
        this.host.activity.checkboxChecked = this.host.activity.checkBox.isChecked();
    }
}
