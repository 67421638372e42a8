/*
 * Forwards every back-press callback to the file browser's onBackKey and always returns false,
 * whatever the pressed flag holds.
 */
package org.welsalor.fmbase.activity;

import org.welsalor.fmbase.BackPressListener;

class BackPressHandler implements BackPressListener {
	final FileBrowserActivity fileMan;

	BackPressHandler(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

	public boolean onBackPressed(boolean pressed) {
		fileMan.onBackKey();
		return false;
	}
}
