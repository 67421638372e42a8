/*
 * On dismissal cancels currentTask and secondaryTask when each exists and is not finished.
 * Finished tasks are left alone, and neither field is cleared, unlike in the close listeners.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

import org.welsalor.fmbase.util.DebugLog;

class FileManDismissListener implements DialogInterface.OnDismissListener {
    final FileBrowserActivity owner;

    FileManDismissListener(FileBrowserActivity fm) {
        owner = fm;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DebugLog.debug("FileMan", "==> onDismiss");
        if (owner.currentTask != null && !owner.currentTask.isFinished()) {
            owner.currentTask.cancel();
        }
        if (owner.secondaryTask != null && !owner.secondaryTask.isFinished()) {
            owner.secondaryTask.cancel();
        }
    }
}
