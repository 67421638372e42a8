/*
 * Filename filter for restoreBackup that picks every ".xml" file in shared_prefs to delete before
 * backed-up ones are copied in.
 */
package org.welsalor.base.backup;

import java.io.File;
import java.io.FilenameFilter;

class RestoreXmlFilter implements FilenameFilter {
    final BackupManager manager;

    RestoreXmlFilter(BackupManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.endsWith(".xml");
    }
}
