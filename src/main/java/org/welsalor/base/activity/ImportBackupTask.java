/*
 * Finds backup folders under MC_Backup/<package> on external storage that the database does not
 * list yet, records each one through BackupDao and returns how many it took. A folder counts only
 * if its name is AutoBackup, a time in millis or a yyyy-MM-dd-HH-mm stamp, and it is skipped when
 * an existing row has that time. The scan runs off the UI thread behind a progress dialog;
 * onPostExecute shows the count and reloads the owner's list.
 */
package org.welsalor.base.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.welsalor.base.R;
import org.welsalor.base.dao.BackupDao;
import org.welsalor.base.util.DateFormatter;

class ImportBackupTask extends AsyncTask<Void, Void, Integer> {
    final BackupRestoreBase owner;

    ImportBackupTask(BackupRestoreBase owner) {
        this.owner = owner;
    }

    protected Integer importBackups(Void... params) {
        // Stays 0 when storage is not mounted or either folder is missing.
        int count = 0;
        if (Environment.getExternalStorageState()
                .equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            File mediaDir = Environment.getExternalStorageDirectory();
            File backupDir = new File(mediaDir, "MC_Backup");
            if (backupDir != null && backupDir.exists()) {
                File appDir = new File(backupDir, owner.getAppPackage());
                if (appDir != null && appDir.exists()) {
                    // Plain files in the app folder are skipped below; only folders can be
                    // backups.
                    String[] paths = appDir.list();
                    Map<String, Long> times = null;
                    for (String p : paths) {
                        File path = new File(appDir, p);
                        if (!path.isDirectory()) {
                            continue;
                        }
                        // Filled once, at the first folder, so an app folder holding only files
                        // never queries the database.
                        if (times == null) {
                            times = new LinkedHashMap<String, Long>();
                            Cursor cur = BackupDao.getInstance().queryAllBackups();
                            while (cur != null && cur.moveToNext()) {
                                long rowId = cur.getLong(0);
                                long time = cur.getLong(1);
                                String strTime = DateFormatter.formatDate(time, "yyyy-MM-dd-HH-mm");
                                // For instance, a row at 90000000 millis is keyed by "90000000"
                                // and by that instant's local minute text, and both keys map to
                                // its row id.
                                times.put(String.valueOf(time), rowId);
                                times.put(strTime, rowId);
                            }
                            if (cur != null) {
                                cur.close();
                            }
                        }
                        if (times.containsKey(p)) {
                            continue;
                        }
                        // An AutoBackup folder is taken only while the database has no auto backup
                        // row.
                        if (p.equalsIgnoreCase("AutoBackup")
                                && BackupDao.getInstance().hasAutoBackup()) {
                            continue;
                        }
                        // Other folders than AutoBackup and those named yyyy-MM-dd-HH-mm or by a
                        // time in millis are no backups: they are skipped and not counted.
                        if (!p.equalsIgnoreCase("AutoBackup")
                                && !p.matches("\\d{1,9}(-\\d{1,9}){4}|\\d{1,18}")) {
                            continue;
                        }
                        // Stays -1 for AutoBackup, which is stored with a label and the flag true
                        // instead of a time.
                        long time = -1;
                        // Names of the form yyyy-MM-dd-HH-mm split into five parts, e.g. a month
                        // of 05 becomes Calendar month 4.
                        if (p.indexOf("-") > 0) {
                            String[] parts = p.split("-");
                            // The regex already forces five parts on dashed names, so this check
                            // only guards.
                            if (parts != null && parts.length == 5) {
                                Calendar cal = Calendar.getInstance();
                                int year = Integer.valueOf(parts[0]);
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH,
                                        Integer.valueOf(parts[1]) - 1); // Calendar
                                                                        // Month
                                                                        // start
                                                                        // by 0
                                cal.set(Calendar.DAY_OF_MONTH,
                                        Integer.valueOf(parts[2]));
                                cal.set(Calendar.HOUR_OF_DAY,
                                        Integer.valueOf(parts[3]));
                                cal.set(Calendar.MINUTE,
                                        Integer.valueOf(parts[4]));
                                // Seconds and milliseconds keep the current time's values, since
                                // only year through minute are set.
                                time = cal.getTimeInMillis();
                            }
                        } else if (p.equalsIgnoreCase("AutoBackup")
                                && !BackupDao.getInstance().hasAutoBackup()) {
                            BackupDao.getInstance().insertBackup(path.getAbsolutePath(),
                                    path.getAbsolutePath(),
                                    owner.getStringRes(R.string.auto_backup),
                                    true);
                        } else {
                            // Any other name is a millis value.
                            time = Long.valueOf(p);
                        }
                        // Up to 18 digits always fits in a long. A folder named 0 gives time 0 and
                        // is counted without a row, just as AutoBackup is counted after its own
                        // insert.
                        if (time > 0) {
                            BackupDao.getInstance().insertBackupAt(path.getAbsolutePath(), time);
                        }
                        count++;
                    }
                }
            }
        }
        return count;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        owner.dismissProgress();
        // The count fills the imports_result text, and the reload shows the new rows.
        owner.showToastText(owner.getStringWithArgs(
                R.string.imports_result, result));
        owner.loadBackups();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.showProgress(owner.getStringRes(R.string.imports_waiting));
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Runs on the AsyncTask worker thread, between the progress dialog shown in onPreExecute
        // and its dismissal in onPostExecute.
        return importBackups(params);
    }
}
