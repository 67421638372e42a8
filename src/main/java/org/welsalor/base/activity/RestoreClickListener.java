package org.welsalor.base.activity;

import android.content.DialogInterface;

/**
 * Confirms a restore chosen from the list and passes its type and path on to restoreFrom.
 */
class RestoreClickListener implements DialogInterface.OnClickListener {
    final BackupRestoreBase owner;
    final String backupName;
    final String backupPath;

    RestoreClickListener(BackupRestoreBase base, String name, String path) {
        this.owner = base;
        this.backupName = name;
        this.backupPath = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.restoreFrom(backupName, backupPath);
    }
}
