/*
 * Asks before deleting one backup row: the click opens a dialog with the delete message, and
 * DeleteConfirmListener reads this listener's row id and path to do the work.
 */
package org.welsalor.base.activity;

import android.view.View;

import org.welsalor.base.R;

class DeleteClickListener implements View.OnClickListener {
    final BackupCursorAdapter owner;
    final long rowId;
    final String backupPath;

    DeleteClickListener(BackupCursorAdapter owner, final long rowId,
            final String restorePath) {
        this.owner = owner;
        this.rowId = rowId;
        this.backupPath = restorePath;
    }

    @Override
    public void onClick(View v) {
        owner.owner.showOkDialog(
                owner.owner.getStringRes(R.string.msg_delete_no_name),
                new DeleteConfirmListener(this));
    }
}
