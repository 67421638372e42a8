/*
 * Handles a row's restore button: it asks with the restore_alert dialog and, on confirmation,
 * RestoreConfirmListener passes this listener's type and path to the screen's restoreFrom.
 */
package org.welsalor.base.activity;

import android.view.View;

import org.welsalor.base.R;

class RestoreButtonListener implements View.OnClickListener {
    final BackupCursorAdapter owner;
    final String restoreType;
    final String backupPath;

    RestoreButtonListener(BackupCursorAdapter owner, final String restoreType,
            final String restorePath) {
        this.owner = owner;
        this.restoreType = restoreType;
        this.backupPath = restorePath;
    }

    @Override
    public void onClick(View v) {
        owner.owner.showConfirmDialog(
                owner.owner.getStringRes(R.string.restore_alert),
                new RestoreConfirmListener(this));
    }
}
