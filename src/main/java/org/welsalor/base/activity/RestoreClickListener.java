/*
 * Confirmation listener for a tapped backup row; it calls restoreFrom with the type and path
 * captured when the dialog was built.
 */
package org.welsalor.base.activity;

import android.content.DialogInterface;

class RestoreClickListener implements DialogInterface.OnClickListener {
    final BackupRestoreBase owner;
    final String restoreType;
    final String backupPath;

    RestoreClickListener(BackupRestoreBase base, String restoreType, String path) {
        this.owner = base;
        this.restoreType = restoreType;
        this.backupPath = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.restoreFrom(restoreType, backupPath);
    }
}
