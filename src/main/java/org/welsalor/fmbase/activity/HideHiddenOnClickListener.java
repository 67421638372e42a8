/*
 * Button handler that turns off the browser's showHidden flag and refreshes, so the listing is
 * rebuilt under the new setting.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class HideHiddenOnClickListener implements DialogInterface.OnClickListener {
	final FileBrowserActivity fileMan;

	HideHiddenOnClickListener(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

	public void onClick(DialogInterface dialog, int which) {
		fileMan.showHidden = false;
		fileMan.refresh();
    }

}
