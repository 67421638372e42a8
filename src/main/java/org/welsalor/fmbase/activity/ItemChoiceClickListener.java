/*
 * Choice 0 resets sorting and any other index goes to the menu handler's select; the dialog is
 * dismissed either way.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ItemChoiceClickListener implements DialogInterface.OnClickListener {
	final FileBrowserActivity fileMan;

	ItemChoiceClickListener(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == 0)
			fileMan.resetSort();
		else
			fileMan.menuHandler.select(which);
		dialog.dismiss();
	}

}
