/*
 * Reads the query text and search scope from the search dialog and starts a search. A missing or
 * unchecked local radio button means a non-local search.
 */
package org.welsalor.fmbase.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;

import org.welsalor.fmbase.ViewIds;

class SearchClickListener implements DialogInterface.OnClickListener {
	final FileBrowserActivity fileMan;

	SearchClickListener(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

	public void onClick(DialogInterface dialog, int which) {
		Dialog d = (Dialog) dialog;
		RadioButton rb = (RadioButton) d.findViewById(ViewIds.searchLocal);

		boolean searchLocal = rb != null
				&& rb.isChecked();
		EditText qtxt = (EditText) d.findViewById(ViewIds.query);
		// Whitespace-only input is trimmed to an empty query, which is still passed to search.
		fileMan.search(qtxt.getText().toString().trim(),
				searchLocal);
	}

}
