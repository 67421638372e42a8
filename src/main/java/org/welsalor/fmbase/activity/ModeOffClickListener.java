/*
 * Sets the paste operation's flags to declined only, with approved and deferred false, before
 * resuming it, then records state 2.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ModeOffClickListener implements DialogInterface.OnClickListener {
    final DialogHost host;

    ModeOffClickListener(DialogHost host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.host.activity.pasteOperation.approved = false;
        this.host.activity.pasteOperation.declined = true;
        this.host.activity.pasteOperation.deferred = false;
        this.host.activity.pasteOperation.resume();
        this.host.activity.state = 2;
    }
}
