/*
 * Shows a list screen with the file_selector layout, driven by a FilePickerPage controller built
 * on this activity, and after base setup adds an action bar text item labelled with the sdcard
 * string.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.EmptyViewListPage;
import org.welsalor.base.activity.FilePickerPage;
import org.welsalor.gdbase.Layout;
import org.welsalor.gdbase.Strings;
import org.welsalor.gdbase.actionbar.ActionBarTextItem;

public class FileSelectorActivity extends BaseListActivity {

	@Override
	public int createLayout() {
		return Layout.file_selector;
	}

	@Override
	protected EmptyViewListPage createController() {
		return new FilePickerPage( this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        addActionBarItem(getGDActionBar().newActionBarItem(ActionBarTextItem.class).setContentDescription(Strings.sdcard));
	}
}
