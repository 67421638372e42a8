/*
 * Confirming dialog button handler: it sets confirmed before calling resume, records state 1 and
 * copies the checkbox value into the activity.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

import org.welsalor.fmbase.util.DebugLog;

class CheckOnClickListener implements DialogInterface.OnClickListener {
    final DialogHost host;

    CheckOnClickListener(DialogHost host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.host.activity.pasteOperation.confirmed = true;
        this.host.activity.pasteOperation.resume();
        this.host.activity.state = 1;
        this.host.activity.checkboxChecked = this.host.activity.checkBox.isChecked();
        // Both booleans are joined with no separator, so a checked, unselected box logs "checkbox
        // is truefalse".
        DebugLog.info("FileMan", "checkbox is " + this.host.activity.checkBox.isChecked() + this.host.activity.checkBox.isSelected());
    }
}
