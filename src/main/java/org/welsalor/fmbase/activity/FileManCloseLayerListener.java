/*
 * Button handler that sets resumed, then cancels and clears currentTask and reshows menuDialog if
 * one exists; with no current task it finishes the activity. Setting resumed lets
 * FileManResumeDismissListener cancel work on the next dismissal.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class FileManCloseLayerListener implements DialogInterface.OnClickListener {
    final FileBrowserActivity owner;

    FileManCloseLayerListener(FileBrowserActivity fm) {
        owner = fm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.resumed = true;
        if (owner.currentTask != null) {
            owner.currentTask.cancel();
            owner.currentTask = null;
            if (owner.menuDialog != null) {
                owner.menuDialog.show();
            }
        } else {
            owner.finish();
        }
    }
}
