/*
 * Click handler for CheckUpdateActivity's OK button; it finishes that activity.
 */
package org.welsalor.base.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CheckUpdateActivity activity;

	CloseClickListener(CheckUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
