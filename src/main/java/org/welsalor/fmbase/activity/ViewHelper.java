/*
 * Passes a redraw request on to the browser.
 */
package org.welsalor.fmbase.activity;

/**
 * Redraws a browser's list from its items.
 */
class ViewHelper {
	final FileBrowserActivity fileMan;

	ViewHelper(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

	void refresh() {
		fileMan.refreshView();
	}
}
