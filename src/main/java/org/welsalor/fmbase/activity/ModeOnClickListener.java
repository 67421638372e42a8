/*
 * Sets the paste operation's flags to approved only, with declined and deferred false, before
 * resuming it, then records state 1.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ModeOnClickListener implements DialogInterface.OnClickListener {
    final DialogHost host;

    ModeOnClickListener(DialogHost host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.host.activity.pasteOperation.approved = true;
        this.host.activity.pasteOperation.declined = false;
        this.host.activity.pasteOperation.deferred = false;
        this.host.activity.pasteOperation.resume();
        this.host.activity.state = 1;
    }
}
