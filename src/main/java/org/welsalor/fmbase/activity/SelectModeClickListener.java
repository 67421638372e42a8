/*
 * Forwards a tap on the select command to the browser's toggle.
 */
package org.welsalor.fmbase.activity;

import android.view.View;

/**
 * The command bar's select command: enters or leaves selection mode.
 */
class SelectModeClickListener implements View.OnClickListener {
	final FileBrowserActivity fileMan;

	SelectModeClickListener(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

	public void onClick(View view) {
		fileMan.toggleSelectMode();
	}
}
