/*
 * Handles a tap on a file-list entry. A missing or vanished file sends the browser back to its
 * start directory. Otherwise the path is added to history, a directory is entered after saving the
 * tapped position, and a file is either returned as the pick result or opened.
 */
package org.welsalor.fmbase.activity;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import org.welsalor.fmbase.AppSettings;
import org.welsalor.fmbase.PositionStack;
import org.welsalor.fmbase.adapter.FileItem;
import org.welsalor.fmbase.util.FileUtils;
import org.welsalor.fmbase.database.HistoryTable;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileBrowserActivity fileMan;

    FileItemClickListener(FileBrowserActivity fileMan) {
			this.fileMan = fileMan;
		}

		public void onItemClick(AdapterView parent, View view, int position, long id) {
        FileItem item = (FileItem) parent.getAdapter().getItem(position);
        File f = item.getFile();

        // The click listener is detached before navigating, so further taps are not handled by
        // this listener while the new listing loads.
        if (f == null || !f.exists()) {
        	if (fileMan.listView != null) {
        		fileMan.listView.setOnItemClickListener(null);
        	}
        	fileMan.navigateTo(fileMan.getStartDir(), false, true);
        	return;
        }
        HistoryTable.getInstance().addPath(f.getAbsolutePath());

        if (f.isDirectory()) {
        	if (fileMan.listView != null) {
        		fileMan.listView.setOnItemClickListener(null);
        		// The position goes on the current navigation stack if one exists. Otherwise it
        		// goes into historyPosition for history type 2 or browsePosition for type 3; any
        		// other type saves nothing.
        		PositionStack stack = fileMan.navigation.getCurrent();
            	if (stack != null) {
            		stack.push(position);
            	} else {
            		if (fileMan.getHistoryType() == 2)
            			fileMan.historyPosition = position;
            		else if (fileMan.getHistoryType() == 3)
            			fileMan.browsePosition = position;
            	}
        	}
        	fileMan.navigateTo(f, true, true);
        } else if (f.isFile()) {
        	// In pick mode the file's Uri becomes resultUri and the activity finishes instead of
        	// opening the file.
        	if (fileMan.pickMode) {
        		fileMan.resultUri = Uri.fromFile(f);
        		fileMan.finish();
        	}
        	else
        		FileUtils.openFile(fileMan, f);
        }
        // This runs for both directories and files, but not after the missing-file branch, which
        // returns early.
        AppSettings.getInstance().setHistoryDirty(true);
    }
}
