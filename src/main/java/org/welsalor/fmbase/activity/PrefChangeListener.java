/*
 * Gives a browser job the browser it updates and a Context for its resources.
 */
package org.welsalor.fmbase.activity;

import android.content.Context;

/**
 * Base of the browser's listing task (ListFilesTask): a job for one browser. The browser runs it
 * on its own thread, so the list is up to date when run() returns.
 */
abstract class PrefChangeListener implements Runnable {
	final FileBrowserActivity browser;
	final Context context;

	PrefChangeListener(FileBrowserActivity browser, Context context) {
		this.browser = browser;
		this.context = context;
	}
}
