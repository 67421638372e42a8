/*
 * Screen that lists saved backups from BackupDao and restores, imports or deletes them. On start
 * it either runs ImportBackupTask, when the launch intent asks for an import, or loads the list
 * directly; the import task reloads the list when it is done. Restores started from a row tap, a
 * row button or a picked folder all end in restoreFrom, which hands a type and a path to
 * RestoreTask.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import java.io.File;

import org.welsalor.base.R;
import org.welsalor.base.dao.BackupDao;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.util.Logger;

/**
 * Lists the backups and lets the user import, restore or delete them.
 */
public abstract class BackupRestoreBase extends EmptyViewListPage {

    private BackupCursorAdapter backupAdapter;

    public BackupRestoreBase(Activity activity) {
        super(activity);
    }

    /**
     * A directory is scanned with BackupFileFilter. No matches shows a message and stops, several
     * matches are joined into one argument, and a single match falls through so the directory path
     * itself is passed on. A path that is not a directory is passed on unchanged.
     */
    void restoreFrom(String restoreType, String restorePath) {
        File file = new File(restorePath);
        Logger.debugObject(this, "Restore path:" + restorePath);
        if (file != null && file.isDirectory()) {
            String[] names = file.list(new BackupFileFilter(this));
            if (names == null || names.length == 0) {
                showMessage(getStringWithArgs(R.string.no_backup_file,
                        BaseDao.getInstance().getDatabaseName()));
                return;
            }
            Logger.debugObject(this, "File length:" + names.length);
            // several backup files are passed on as one comma separated list
            if (names != null && names.length > 1) {
                StringBuilder paths = null;
                for (String name : names) {
                    String fullPath = file.getAbsolutePath() + "/" + name;
                    if (paths == null) {
                        paths = new StringBuilder();
                        paths.append(fullPath);
                    } else {
                        paths.append(",").append(fullPath);
                    }
                }
                // For example, matches a and b in /x give "/x/a,/x/b" as the second argument.
                new RestoreTask(this).execute(new String[]{restoreType, paths.toString()});
                return;
            }
        }
        new RestoreTask(this).execute(new String[]{restoreType, restorePath});
    }

    /**
     * Each call replaces the adapter with one built on a new managed query, which is how deletes
     * and imports refresh the list.
     */
    final void loadBackups() {
        Cursor cur = BackupDao.getInstance().queryAllBackups();
        manageCursor(cur);
        backupAdapter = new BackupCursorAdapter(this, getAppContext(), cur);
        setAdapter(backupAdapter);
    }

    public abstract Class getFolderPickerClass();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code onOptionSelected uses for the folder picker.
        if (requestCode == 100
                && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("RESULT_PATH");
            // The picked folder serves as both the restore type and the path.
            restoreFrom(path, path);
        }
    }

    @Override
    public void onCreateActivity(Bundle icicle) {
        super.onCreateActivity(icicle);

        Intent it = this.getLaunchIntent();
        if (it != null && it.getBooleanExtra("_import_", false)) {
            new ImportBackupTask(this).execute();
        } else {
            loadBackups();
        }
    }

    @Override
    public void onOptionSelected(int id) {
        // Option 0 imports backup folders from storage. Option 1 opens the folder picker, first
        // creating MC_Backup/<package> on external storage so the picker can start there.
        if (id == 0) {
            new ImportBackupTask(this).execute();
        } else if (id == 1) {
            final Intent intent = new Intent(this.getActivity(), getFolderPickerClass());
            intent.putExtra("SELECTION_MODE", 1);
            final File root = new File(Environment.getExternalStorageDirectory(),
                    "MC_Backup");
            if (!root.exists()) {
                root.mkdirs();
            }
            final File packageFile = new File(root, getAppPackage());
            if (!packageFile.exists()) {
                packageFile.mkdirs();
            }
            intent.putExtra("START_PATH", packageFile.getAbsolutePath());
            intent.putExtra("title", getStringRes(R.string.select_backup_dir));
            this.getActivity().startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter's item is its cursor moved to this position, so the columns match those
        // BackupCursorAdapter reads.
        Cursor cursor = (Cursor) backupAdapter.getItem(position);
        final String path = cursor.getString(3);
        final String restoreType = cursor.getString(4);
        showConfirmDialog(getStringRes(R.string.restore_alert),
                new RestoreClickListener(this, restoreType, path));
    }
}
