/*
 * Same as FileManCloseLayerListener but leaves resumed unchanged. It cancels and clears
 * currentTask and reshows menuDialog if present, or finishes the activity when there is no task.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class FileManCloseLayerNoFlagListener implements DialogInterface.OnClickListener {
    final FileBrowserActivity owner;

    FileManCloseLayerNoFlagListener(FileBrowserActivity fm) {
        owner = fm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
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
