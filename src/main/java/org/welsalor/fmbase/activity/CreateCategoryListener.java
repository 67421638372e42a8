/*
 * Handles the category dialog's button. It reads the name and extension fields and shows a toast
 * if either is empty. It then normalises the extension and either updates the selected category or
 * inserts a new one, changing both the category table and the browse adapter so the two stay in
 * step.
 */
package org.welsalor.fmbase.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.ViewIds;
import org.welsalor.fmbase.database.CategoryTable;

class CreateCategoryListener implements DialogInterface.OnClickListener {
    final CategoryBrowseActivity activity;

    CreateCategoryListener(CategoryBrowseActivity categoryBrowseActivity) {
		this.activity = categoryBrowseActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
        Dialog d = (Dialog) dialog;
        EditText nameEdit = (EditText) d.findViewById(ViewIds.name);
        EditText extEdit = (EditText) d.findViewById(ViewIds.file_ext);
        String ext;
        // The name is checked first, so with both fields empty only the name toast appears.
        if (nameEdit.getText() == null || nameEdit.getText().toString().length() == 0) {
            Toast.makeText(this.activity, Strings.require_category_name, 0).show();
        } else if (extEdit.getText() == null || extEdit.getText().toString().length() == 0) {
            Toast.makeText(this.activity, Strings.require_category_ext, 0).show();
        } else {
            String name = nameEdit.getText().toString();
            ext = extEdit.getText().toString();
            // Only one leading dot is removed before lower-casing: ".TXT" becomes "txt", while
            // "..gz" becomes ".gz".
            if (ext.startsWith(".")) {
                ext = ext.substring(1);
            }
            ext = ext.toLowerCase();
            // A positive selectedItemId edits that row and returns. Zero or below inserts a new
            // row, and the id that insert returns is handed to the adapter.
            if (this.activity.selectedItemId > 0) {
                CategoryTable.getInstance().update(this.activity.selectedItemId, name, ext);
                this.activity.adapter.updateCustomCategory(this.activity.selectedItemId, name, ext);
                return;
            }
            this.activity.adapter.addCustomCategory(CategoryTable.getInstance().insert(name, ext), name, ext);
        }
    }
}
