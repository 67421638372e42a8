/*
 * Accepts names in a backup folder that start with the current database name or end in .xml.
 * restoreFrom uses it to choose which files to restore.
 */
package org.welsalor.base.activity;

import java.io.File;
import java.io.FilenameFilter;

import org.welsalor.base.dao.BaseDao;

class BackupFileFilter implements FilenameFilter {
    final BackupRestoreBase owner;

    BackupFileFilter(BackupRestoreBase owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(BaseDao.getInstance().getDatabaseName())
                || filename.endsWith(".xml");
    }
}
