/*
 * Confirming dialog button handler that sets confirmed, resumes the paste operation and records
 * state 1, leaving the activity's stored checkbox value untouched.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class CheckOnOnlyClickListener implements DialogInterface.OnClickListener {
    final DialogHost host;

    CheckOnOnlyClickListener(DialogHost host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.host.activity.pasteOperation.confirmed = true;
        this.host.activity.pasteOperation.resume();
        this.host.activity.state = 1;
    }
}
