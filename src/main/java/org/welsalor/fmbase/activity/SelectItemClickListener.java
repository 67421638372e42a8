/*
 * Toggles a tapped entry's membership in the browser's shared static clipboard, swaps the row's
 * checkbox image to match, then asks the adapter to recheck the overall selection status, which
 * can trigger the all-selected and none-selected callbacks.
 */
package org.welsalor.fmbase.activity;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import org.welsalor.fmbase.Drawables;
import org.welsalor.fmbase.adapter.FileItem;
import org.welsalor.fmbase.adapter.FileItemListAdapter;
import org.welsalor.fmbase.adapter.ViewHolder;
import org.welsalor.fmbase.util.DebugLog;

class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final FileBrowserActivity fileMan;

    SelectItemClickListener(FileBrowserActivity fileMan) {
			this.fileMan = fileMan;
		}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row's tag is cast to ViewHolder, so every row view handed to this listener must
        // carry one.
        ViewHolder holder = (ViewHolder) view.getTag();
        FileItem item = (FileItem) parent.getAdapter().getItem(position);
        File f = item.getFile();

        // Membership is decided by the clipboard's contains check on the File, so a file already
        // present is removed and shown as unselected, and any other file is added and shown as
        // selected.
        if (FileBrowserActivity.clipboard.contains(f)) {
            FileBrowserActivity.clipboard.removeFile(f);
            holder.checkbox.setImageResource(Drawables.unselected);
        } else if (!FileBrowserActivity.clipboard.contains(f)) {
            FileBrowserActivity.clipboard.addFile(f);
            holder.checkbox.setImageResource(Drawables.selected);
        } else {
            DebugLog.warn("FileBrowser", "unknown state in setOnItemClickListener");
        }
        ((FileItemListAdapter) parent.getAdapter()).checkSelectedStatus();
    }
}
