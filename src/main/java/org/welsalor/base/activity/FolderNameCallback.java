/*
 * Handles the name typed into the new-folder prompt. It creates the folder under the picker's
 * rootPath, returns that path as RESULT_PATH with RESULT_OK and closes the picker. A null, empty
 * or uncreatable name shows folder_name_not_valid instead.
 */
package org.welsalor.base.activity;

import android.app.Activity;

import java.io.File;

import org.welsalor.base.R;
import org.welsalor.base.TextCallback;

class FolderNameCallback implements TextCallback {
	final NewFolderClickListener listener;

	FolderNameCallback(NewFolderClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTextEntered(String val) {
		if (val != null && val.length() != 0) {
			String path = listener.page.rootPath + "/" + val;
			File f = new File(path);
			// mkdirs returns false for a folder that already exists, so isDirectory lets an
			// existing folder through.
			if (!f.mkdirs() && !f.isDirectory()) {
				listener.page.showNotice(R.string.folder_name_not_valid);
				return;
			}
			listener.page.getLaunchIntent().putExtra("RESULT_PATH", path);
			listener.page.getActivity().setResult(Activity.RESULT_OK,
					listener.page.getLaunchIntent());
			listener.page.finishActivity();
		} else {
			listener.page.showNotice(R.string.folder_name_not_valid);
		}
	}

}
