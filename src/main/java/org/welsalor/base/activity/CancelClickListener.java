/*
 * Button handler for FilePickerPage's unreadable-folder alert; the click adds no action of its
 * own.
 */
package org.welsalor.base.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final FilePickerPage page;

	CancelClickListener(FilePickerPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}

}
