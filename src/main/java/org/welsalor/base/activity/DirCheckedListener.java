/*
 * Handles FilePickerPage's file-type radio group. It stores the checked id as the filter and
 * reloads rootPath so the list matches the new filter.
 */
package org.welsalor.base.activity;

import android.widget.RadioGroup;

class DirCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final FilePickerPage page;

	DirCheckedListener(FilePickerPage page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		page.filterId = checkedId;
		page.loadDirectory(page.rootPath);
	}

}
