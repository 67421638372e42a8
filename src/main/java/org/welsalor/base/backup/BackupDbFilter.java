/*
 * Filename filter for createBackup that accepts any name starting with the database name, e.g.
 * both "app.db" and "app.db-journal".
 */
package org.welsalor.base.backup;

import java.io.File;
import java.io.FilenameFilter;

import org.welsalor.base.dao.BaseDao;

class BackupDbFilter implements FilenameFilter {
    final BackupManager manager;

    BackupDbFilter(BackupManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(BaseDao.getInstance().getDatabaseName());
    }
}
