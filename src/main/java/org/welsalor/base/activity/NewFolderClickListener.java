/*
 * Handles the picker's New button: it opens a text prompt with the new_folder string and an empty
 * default. FolderNameCallback handles the name entered.
 */
package org.welsalor.base.activity;

import android.view.View;

import org.welsalor.base.AppManager;
import org.welsalor.base.R;

class NewFolderClickListener implements View.OnClickListener {
	final FilePickerPage page;

	NewFolderClickListener(FilePickerPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		AppManager.getInstance().showTextInput(page.getActivity(), R.string.new_folder, "", new FolderNameCallback(this));
	}

}
