/*
 * Returns the picker's choice as RESULT_PATH with RESULT_OK and then finishes. In file mode that
 * is the selected file's absolute path; otherwise it is rootPath.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.view.View;

class OkClickListener implements View.OnClickListener {
	final FilePickerPage page;

	OkClickListener(FilePickerPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		String path = page.isFileSelection() ? page.selectedFile
				.getAbsolutePath() : page.rootPath;
		page.getLaunchIntent().putExtra("RESULT_PATH", path);
		page.getActivity().setResult(Activity.RESULT_OK, page.getLaunchIntent());
		page.finishActivity();
	}

}
