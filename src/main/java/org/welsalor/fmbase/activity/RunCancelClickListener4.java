package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class RunCancelClickListener4 implements DialogInterface.OnClickListener {
    final DialogHost host;

    RunCancelClickListener4(DialogHost host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {
        this.host.activity.selectionMode.cancel();
        // State 3 marks an explicit cancel, so dismissal will not cancel again.
        this.host.activity.state = 3;
    }
}
