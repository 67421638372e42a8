/*
 * Background task that runs the pending operation on the current path with the pending flag, then
 * finishes it and dismisses the progress dialog. The wake lock, if present, is held for the whole
 * run. If the task is cancelled or nothing is pending, execution is skipped, but the dialog is
 * still dismissed and the lock released.
 */
package org.welsalor.fmbase.activity;

import android.content.Context;

import java.io.File;

import org.welsalor.fmbase.BaseFileTask;

class PendingOperationTask extends BaseFileTask {
	final FileBrowserActivity fileMan;

    PendingOperationTask(FileBrowserActivity fileMan, Context context, OperationListener listener) {
        super(context, listener);
        this.fileMan = fileMan;
    }

    @Override
	public void run() {
        if (wakeLock != null) {
        	wakeLock.acquire();
        }
		if (!cancelled && fileMan.pendingOperation != null) {
            fileMan.pendingOperation.execute(new File(fileMan.currentPath), fileMan.pendingFlag);
            fileMan.pendingOperation.finish();
		}

        if (fileMan.progressDialog != null) {
            fileMan.progressDialog.dismiss();
        }
        
        if (wakeLock != null) {
        	wakeLock.release();
        }
	}
}
