/*
 * Relays the adapter's all-selected and none-selected changes to the browser's matching setters
 * and always returns false from both callbacks.
 */
package org.welsalor.fmbase.activity;

import org.welsalor.fmbase.adapter.SelectionListener;

class SelectionCallbackHandler implements SelectionListener {
	final FileBrowserActivity fileMan;

	SelectionCallbackHandler(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

	public boolean onAllSelectedChanged(boolean selected) {
		fileMan.setAllSelected(selected);
		return false;
	}

	public boolean onNoneSelectedChanged(boolean selected) {
		fileMan.setNoneSelected(selected);
		return false;
	}
}
