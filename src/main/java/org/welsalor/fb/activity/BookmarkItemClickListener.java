/*
 * A tapped bookmark entry that is a folder opens the bookmark tab screen at that folder. Any other
 * entry is passed to the file opener.
 */
package org.welsalor.fb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import org.welsalor.fmbase.adapter.FileItem;
import org.welsalor.fmbase.util.FileUtils;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
	BookmarkItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		// Every item in the parent's adapter must be a FileItem, or this cast throws.
		FileItem item = (FileItem) parent.getAdapter().getItem(position);
        File file = item.getFile();
        if (file.isDirectory()) {
        	Intent intent = new Intent(activity, BookmarkMainActivity.class);
        	intent.putExtra("_DIR_TO_BROWSE_", file.getAbsolutePath());
        	activity.startActivity(intent);
        } else {
    		FileUtils.openFile(activity, file);
        }
	}
	
	final MainActivity activity;
}
