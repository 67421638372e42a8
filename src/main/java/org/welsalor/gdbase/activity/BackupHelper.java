package org.welsalor.gdbase.activity;

import android.app.Activity;

import org.welsalor.base.activity.BackupRestoreBase;

class BackupHelper extends BackupRestoreBase {

    final BackupActivity backupActivity;

    BackupHelper(BackupActivity backupActivity, Activity activity) {
        super(activity);
        this.backupActivity = backupActivity;
    }

    /**
     * Returns the folder picker class and does no navigation itself. The caller acts on it.
     */
    @Override
    public Class getFolderPickerClass() {
        return FileSelectorActivity.class;
    }

}
