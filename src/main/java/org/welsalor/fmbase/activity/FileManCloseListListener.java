/*
 * Like FileManCloseLayerListener but for secondaryTask: sets resumed, cancels and clears the task
 * and reshows menuDialog, or finishes the activity when no secondary task exists.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class FileManCloseListListener implements DialogInterface.OnClickListener {
    final FileBrowserActivity owner;

    FileManCloseListListener(FileBrowserActivity fm) {
        owner = fm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.resumed = true;
        if (owner.secondaryTask != null) {
            owner.secondaryTask.cancel();
            owner.secondaryTask = null;
            if (owner.menuDialog != null) {
                owner.menuDialog.show();
            }
        } else {
            owner.finish();
        }
    }
}
