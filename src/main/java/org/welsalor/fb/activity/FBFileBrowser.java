/*
 * Serves as the plain file browser inside every tab screen here. It turns off sorting, and menu
 * action 100 starts the main screen, closing activities above an existing one in the task. Leaving
 * the browser finishes this activity.
 */
package org.welsalor.fb.activity;

import android.content.Intent;

import org.welsalor.fmbase.activity.FileBrowserActivity;

public class FBFileBrowser extends FileBrowserActivity {
	@Override
	protected boolean isSortable() {
		return false;
	}

	@Override
	public void onMenuAction(int id) {
		// Action 100 returns to the main screen
		if (id == 100) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else
			super.onMenuAction(id);
	}

	@Override
	protected void exitBrowser() {
		finish();
	}
}
