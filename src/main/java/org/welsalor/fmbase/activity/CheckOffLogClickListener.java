/*
 * Declining dialog button handler: it clears the paste operation's confirmed flag before calling
 * resume, sets state 2, stores the checkbox's checked value in the activity and logs that value
 * under the FileMan tag.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

import org.welsalor.fmbase.util.DebugLog;

class CheckOffLogClickListener implements DialogInterface.OnClickListener {
    final DialogHost host;

    CheckOffLogClickListener(DialogHost host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.host.activity.pasteOperation.confirmed = false;
        this.host.activity.pasteOperation.resume();
        this.host.activity.state = 2;
        this.host.activity.checkboxChecked = this.host.activity.checkBox.isChecked();
        DebugLog.info("FileMan", "checkbox is " + this.host.activity.checkBox.isChecked());
    }
}
