/*
 * Button handler that turns on the browser's showHidden flag and refreshes, so the listing is
 * rebuilt under the new setting.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ShowHiddenOnClickListener implements DialogInterface.OnClickListener {
	final FileBrowserActivity fileMan;

	ShowHiddenOnClickListener(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

	public void onClick(DialogInterface dialog, int which) {
		fileMan.showHidden = true;
		fileMan.refresh();
    }

}
