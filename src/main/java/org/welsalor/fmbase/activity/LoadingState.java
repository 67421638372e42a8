/*
 * Tracks one listing of a browser so that a result arriving after cancel() is dropped.
 */
package org.welsalor.fmbase.activity;

/**
 * One listing of a browser: complete() shows what was listed (from the top when asked), cancel()
 * drops it.
 */
class LoadingState {
	final FileBrowserActivity fileMan;
	private final boolean fromTop;
	private boolean cancelled;

	LoadingState(FileBrowserActivity fileMan, boolean fromTop) {
		this.fileMan = fileMan;
		this.fromTop = fromTop;
	}

	void complete() {
		// Cleared before the cancel check, so the flag resets whether or not the result is shown.
		fileMan.listing = false;
		if (cancelled)
			return;
		if (fromTop)
			fileMan.onReloadStart();
		else
			fileMan.onListChanged();
	}

	void cancel() {
		cancelled = true;
		fileMan.listing = false;
	}
}
