/*
 * Runs a backup restore off the main thread and reports the result on it. onPreExecute shows a
 * progress message, and doInBackground passes the first two parameters to
 * BackupManager.restoreBackup. onPostExecute closes the progress, shows the outcome as a toast and
 * sends a restore broadcast. On success the task also schedules ExitReceiver through AlarmManager.
 */
package org.welsalor.base.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import org.welsalor.base.AppManager;
import org.welsalor.base.Preferences;
import org.welsalor.base.R;

class RestoreTask extends AsyncTask {
    final BackupRestoreBase owner;

    RestoreTask(BackupRestoreBase owner) {
        super();

        this.owner = owner;
    }

    protected String restoreData(String... params) {
        String msg;
        // The cast in doInBackground requires a String[] with at least two entries: the directory
        // first, then the comma-separated backup path list.
        boolean ret = AppManager.getInstance().getBackupManager().restoreBackup(owner.getAppContext(), params[0], params[1]);
        if (!ret) {
            msg = owner.getStringRes(R.string.restore_failed);
        } else {
            AlarmManager mgr = (AlarmManager) owner.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(Preferences.getInstance().getContext(), ExitReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(Preferences.getInstance().getContext(), 0, intent, 0);
            // fire the receiver three seconds from now
            mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000, pi);

            msg = owner.getStringRes(R.string.restore_special);
        }

        return msg;
    }

    /**
     * Runs on the main thread, so the owner's UI calls here happen on the thread that owns the
     * views.
     */
    protected void onRestoreFinished(String msg) {
        super.onPostExecute(msg);
        owner.dismissProgress();
        owner.showToastText(msg);
        owner.sendBroadcastIntent(new Intent("org.welsalor.base.ACION_RESTORE"));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return restoreData((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onRestoreFinished((String) o);
    }

    @Override
    protected void onPreExecute() {
        owner.showProgress(owner.getStringRes(R.string.restore_waiting));
    }
}
