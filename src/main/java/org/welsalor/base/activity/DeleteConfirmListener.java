/*
 * Runs after the delete dialog is confirmed: it removes the database row, then the backup's files,
 * then reloads the list through the screen that owns the adapter. Each file result is only logged,
 * so the row is gone even when a file delete fails.
 */
package org.welsalor.base.activity;

import android.content.DialogInterface;

import java.io.File;

import org.welsalor.base.dao.BackupDao;
import org.welsalor.base.util.Logger;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.owner = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BackupDao.getInstance().deleteById(owner.rowId);
        // A comma in the path marks a list of files; for example, "/x/a,/x/b" deletes /x/a and
        // /x/b before trying /x.
        if (owner.backupPath != null && owner.backupPath.contains(",")) {
            final String[] paths = owner.backupPath.split(",");
            for (String path : paths) {
                final File delFile = new File(path);
                final boolean deleted = delFile.delete();
                Logger.debugObject(this,
                        "Delete " + path + (deleted ? "success" : "fail"));
            }
            // The backup's folder goes too once it is empty, so that no import brings it back.
            new File(paths[0]).getParentFile().delete();
        } else {
            final File delFile = new File(owner.backupPath);
            if (delFile.isDirectory()) {
                // Only direct children are removed, so a subfolder that still holds files survives
                // and keeps the folder itself from being deleted.
                for (File f : delFile.listFiles()) {
                    final File backupFile = new File(delFile, f.getName());
                    final boolean deleted = backupFile.delete();
                    Logger.debugObject(this,
                            "Delete " + f.getAbsolutePath() + (deleted
                                    ? "success" : "fail"));
                }
            }
            final boolean deleted = delFile.delete();
            Logger.debugObject(this, "Delete " + delFile.getAbsolutePath()
                    + (deleted ? "success" : "fail"));
        }
        owner.owner.owner.loadBackups();
    }
}
