package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class CheckOnOnlyClickListener2 implements DialogInterface.OnClickListener {
    final DialogHost host;

    CheckOnOnlyClickListener2(DialogHost host) {
		this.host = host;
	}

	/**
	 * Positive answer with no checkbox to read; state 1 stops the dismiss listener from
	 * cancelling.
	 */
	public void onClick(DialogInterface dialog, int which) {
        this.host.activity.selectionMode.confirmed = true;
        this.host.activity.selectionMode.resume();
        this.host.activity.state = 1;
    }
}
