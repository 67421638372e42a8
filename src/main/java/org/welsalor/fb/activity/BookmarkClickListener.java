/*
 * Starts the bookmark tab screen on any click, using the held main activity as the launching
 * context.
 */
package org.welsalor.fb.activity;

import android.content.Intent;
import android.view.View;

class BookmarkClickListener implements View.OnClickListener {
	BookmarkClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, BookmarkMainActivity.class));
	}

	final MainActivity activity;
}
