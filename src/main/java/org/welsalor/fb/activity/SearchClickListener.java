/*
 * On click, reads the main screen's search box. If it holds text, it opens the search tab screen
 * with that text and a search-request flag; an empty box only shows a toast.
 */
package org.welsalor.fb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.welsalor.fb.R;

class SearchClickListener implements View.OnClickListener {
	SearchClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText et = (EditText) activity.findViewById(R.id.editTextSearch);
		String text = et.getText().toString();
		// The text comes from toString, so the null check never fails; only the length test
		// decides.
		if (text != null && text.length() != 0) {
			Intent intent = new Intent(activity, SearchMainActivity.class);
			intent.putExtra("_request_search_", true);
			intent.putExtra("_search_text_", text);
			activity.startActivity(intent);
		} else
			Toast.makeText(activity, R.string.input_empty, Toast.LENGTH_LONG).show();
	}

	final MainActivity activity;
}
