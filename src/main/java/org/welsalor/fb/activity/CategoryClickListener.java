/*
 * Starts the category tab screen on any click, with no category id, using the held main activity
 * as context.
 */
package org.welsalor.fb.activity;

import android.content.Intent;
import android.view.View;

class CategoryClickListener implements View.OnClickListener {
	CategoryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CategoryMainActivity.class));
	}

	final MainActivity activity;
}
