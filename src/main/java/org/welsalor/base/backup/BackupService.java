/*
 * IntentService that makes an automatic backup on its worker thread for each intent it receives.
 * Exceptions are logged and swallowed, and the createBackup result is ignored. The system creates
 * the service through the no-argument constructor.
 */
package org.welsalor.base.backup;

import android.app.IntentService;
import android.content.Intent;

import org.welsalor.base.AppManager;
import org.welsalor.base.util.Logger;

public class BackupService extends IntentService {
    public BackupService() {
        this("BackupService");
    }

    public BackupService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.debugObject(this, "back up service started");
        try {
            AppManager.getInstance().getBackupManager().createBackup(getApplicationContext(), null, true);
        } catch (final Exception e) {
            Logger.debugObject(this, "back up service failed " + e);
            e.printStackTrace();
        }
    }
}
