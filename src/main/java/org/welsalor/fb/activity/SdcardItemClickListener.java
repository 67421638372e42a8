/*
 * Only a tap on the first row of the storage list opens the storage tab screen. Taps on other rows
 * do nothing.
 */
package org.welsalor.fb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SdcardItemClickListener implements AdapterView.OnItemClickListener {
	SdcardItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		if (position == 0)
			activity.startActivity(new Intent(activity, SdcardMainActivity.class));
	}
	
	final MainActivity activity;
}
