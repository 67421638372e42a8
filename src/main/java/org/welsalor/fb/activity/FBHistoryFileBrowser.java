/*
 * Adapts the shared history browser. Its return-home action starts the main screen and closes any
 * activities above an existing one in the task. Leaving the browser finishes this activity.
 */
package org.welsalor.fb.activity;

import android.content.Intent;

import org.welsalor.fmbase.activity.HistoryActivity;

public class FBHistoryFileBrowser extends HistoryActivity {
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
