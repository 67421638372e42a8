/*
 * Dismiss handler that, while resumed is false, only sets it true; once resumed is true it cancels
 * any unfinished currentTask and secondaryTask. For example, with resumed false the first
 * dismissal cancels nothing and a later one does.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

import org.welsalor.fmbase.util.DebugLog;

class FileManResumeDismissListener implements DialogInterface.OnDismissListener {
    final FileBrowserActivity owner;

    FileManResumeDismissListener(FileBrowserActivity fm) {
        owner = fm;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.resumed) {
            DebugLog.debug("FileMan", "==> onDismiss");
            if (owner.currentTask != null && !owner.currentTask.isFinished()) {
                owner.currentTask.cancel();
            }
            if (owner.secondaryTask != null && !owner.secondaryTask.isFinished()) {
                owner.secondaryTask.cancel();
            }
        } else {
            owner.resumed = true;
        }
    }
}
