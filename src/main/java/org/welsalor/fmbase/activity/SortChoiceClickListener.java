/*
 * Stores the clicked item index as the browser's sortMode; nothing is refreshed or dismissed here.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class SortChoiceClickListener implements DialogInterface.OnClickListener {
	final FileBrowserActivity fileMan;

	SortChoiceClickListener(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

	public void onClick(DialogInterface dialog, int which) {
		fileMan.sortMode = which;
	}

}
