/*
 * onClick is empty because an AlertDialog button closes its dialog by itself.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the category dialog: the dialog closes and nothing is saved.
 */
class CategoryCancelListener implements DialogInterface.OnClickListener {
	final CategoryBrowseActivity activity;

	CategoryCancelListener(CategoryBrowseActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
