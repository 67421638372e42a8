/*
 * Copies the app's database files and shared preference XML files to and from external storage.
 * createBackup copies them into a per-package folder and records that folder, plus a
 * comma-separated list of absolute file paths, through BackupDao. restoreBackup takes such a list,
 * a folder or a single file, closes the database, deletes the live files and copies the backup
 * over them. Both directions send every copy through copyFile and take the database name and
 * storage choice from BaseDao and AppManager, so backups and restores agree on locations.
 */
package org.welsalor.base.backup;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.welsalor.base.AppManager;
import org.welsalor.base.R;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.dao.BackupDao;
import org.welsalor.base.util.DateFormatter;
import org.welsalor.base.util.Logger;

public class BackupManager {
    /**
     * Set by each createBackup call to the folder it writes into; null until the first call.
     */
    protected File backupDir;

    /**
     * Copies src over dest with one transferTo call for the whole source size. Opening dest
     * truncates it, so a shorter source leaves no old tail. All channels and streams are closed in
     * finally, and any IOException reaches the caller.
     */
    protected void copyFile(File src, File dest) throws IOException {
        FileInputStream fis = new FileInputStream(src);
        FileChannel inputChannel = fis.getChannel();
        FileOutputStream fos = new FileOutputStream(dest);
        FileChannel outputChannel = fos.getChannel();
        try {
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
        } catch (final IOException e) {
            throw e;
        } finally {
            inputChannel.close();
            fis.close();
            outputChannel.close();
            fos.close();
        }
    }

    /**
     * Whether the backup (a folder, a file or a comma-separated list of files) holds the database
     * file; restoreBackup checks it before it deletes the live one.
     */
    private boolean holdsDatabase(String path) {
        // Each comma-separated entry is checked. A folder counts when it contains a file named
        // exactly like the database, so a list holding only "app.db-journal" gives false.
        for (String backup : path.split(",")) {
            File file = new File(backup);
            if (file.isDirectory()) {
                file = new File(file, BaseDao.getInstance().getDatabaseName());
            }
            if (file.isFile() && file.getName().equals(BaseDao.getInstance().getDatabaseName())) {
                return true;
            }
        }
        return false;
    }

    public boolean restoreBackup(Context context, String directory, String path) {
        // Rejecting the path here leaves the live database untouched when the backup lacks it,
        // since the steps below delete it before copying.
        if (!holdsDatabase(path)) {
            return false;
        }
        boolean success = true;
        boolean restored = false;
        File destFile;
        // The live location follows the same storage choice as createBackup: the app files folder
        // or the databases folder.
        if (AppManager.getInstance().useFileStorage()) {
            destFile = context.getFileStreamPath(BaseDao.getInstance().getDatabaseName());
        } else {
            destFile = context.getDatabasePath(BaseDao.getInstance().getDatabaseName());
        }

        Logger.debugObject(this, "File to restore:" + destFile.getAbsolutePath());

        File folder = destFile.getParentFile();

        try {
            if (folder.isDirectory()) {
                // The database is closed before its files are deleted and overwritten.
                BaseDao.getInstance().closeDatabase();
                String[] deleteFiles = folder.list(new RestoreDbFilter(this));
                Logger.debugObject(this, deleteFiles.length + " db files to delete");
                if (deleteFiles != null && deleteFiles.length > 0) {
                    for (String delete : deleteFiles) {
                        File deleteFile = new File(folder, delete);
                        Logger.debugObject(this, "prepare to delete " + deleteFile.getAbsolutePath());
                        if (deleteFile.exists()) {
                            boolean deleted = deleteFile.delete();
                            Logger.debugObject(this, "Delete " + delete + (deleted ? " success" : " failed"));
                        } else {
                            Logger.debugObject(this, deleteFile.getAbsolutePath() + " not exists");
                        }
                    }
                }

                String[] backups = path.split(",");
                Logger.debugObject(this, "Restore Length:" + backups.length);

                if (backups.length > 0) {
                    String backup;
                    for (int i = 0, backupsLength = backups.length; i < backupsLength; i++) {
                        backup = backups[i];
                        File origLocation = new File(backup);
                        if (origLocation.isDirectory()) {
                            // A folder entry copies every database-prefixed file inside it, and
                            // the break then ends the loop, so entries after the first folder are
                            // not visited.
                            for (String dbFile : origLocation.list(new RestoreDbFilter(this))) {
                                File sourceFile = new File(origLocation, dbFile);
                                destFile = new File(folder, dbFile);
                                destFile.createNewFile();
                                copyFile(sourceFile, destFile);
                                Logger.debugObject(this, sourceFile.getAbsolutePath() + " to " + destFile.getAbsolutePath());
                                restored = true;
                            }

                            break;
                        }

                        // A file entry is copied only if its name starts with the database name;
                        // ".xml" entries fail this test and are handled further down.
                        if (origLocation.getName().startsWith(BaseDao.getInstance().getDatabaseName())) {
                            File sourceFile = new File(backup);
                            destFile = new File(folder, sourceFile.getName());
                            if (!destFile.exists()) {
                                Logger.debugObject(this, destFile.getAbsolutePath() + " not exits,create it " + destFile.createNewFile());
                            }
                            copyFile(sourceFile, destFile);
                            Logger.debugObject(this, sourceFile.getAbsolutePath() + " to " + destFile.getAbsolutePath());
                            restored = true;
                        }
                    }
                }
            }

            // Fallback when nothing was copied, for instance when the live database folder did not
            // exist. destFile still holds the original location, because it is only reassigned on
            // paths that also set restored.
            if (!restored) {
                File origLocation = new File(path);
                if (origLocation.isDirectory()) {
                    File sourceFile = new File(origLocation, BaseDao.getInstance().getDatabaseName());
                    destFile.createNewFile();
                    copyFile(sourceFile, destFile);
                    Logger.debugObject(this, sourceFile + " to " + destFile.getAbsolutePath());
                } else {
                    destFile.createNewFile();
                    copyFile(new File(path), destFile);
                    Logger.debugObject(this, path + " to " + destFile.getAbsolutePath());
                }
            }
            // Preference files are restored only when ".xml" appears in the path past its first
            // character. In that case every live ".xml" file in shared_prefs is deleted, then the
            // backed-up ones are copied in under their own names.
            if (path.indexOf(".xml") > 0) {
                File prefDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");

                String[] deleteFiles = prefDir.list(new RestoreXmlFilter(this));
                if (deleteFiles != null && deleteFiles.length > 0) {
                    for (String delete : deleteFiles) {
                        File deleteFile = new File(prefDir, delete);
                        deleteFile.delete();
                        Logger.debugObject(this, "Delete " + deleteFile.getAbsolutePath() + " success");
                    }
                }

                String[] backups = path.split(",");
                File destPrefFile;
                if (backups != null && backups.length > 0) {
                    for (String backup : backups) {
                        if (!backup.endsWith(".xml")) {
                            continue;
                        }
                        File srcPrefFile = new File(backup);
                        destPrefFile = new File(prefDir, srcPrefFile.getName());
                        if (destPrefFile.exists()) {
                            destPrefFile.delete();
                        }
                        destPrefFile.createNewFile();
                        copyFile(srcPrefFile, destPrefFile);
                        Logger.debugObject(this, srcPrefFile.getAbsolutePath() + " to " + destPrefFile.getAbsolutePath());
                    }
                }
            }
        } catch (final Exception e) {
            // Any failure, including an IOException from copyFile, becomes a false result; files
            // already deleted or copied by then stay as they are.
            success = false;
            e.printStackTrace();
        }

        return success;
    }

    public boolean createBackup(Context context, String comment, boolean auto) {
        boolean isSuccess;
        // Backups live under MC_Backup/<package name> on external storage, and missing folders are
        // created.
        File mcBackup = new File(Environment.getExternalStorageDirectory(), "MC_Backup");
        if (!mcBackup.exists()) {
            mcBackup.mkdirs();
        }

        File packageRoot = new File(mcBackup, context.getPackageName());
        if (!packageRoot.exists()) {
            packageRoot.mkdirs();
        }

        try {
            // Automatic backups always reuse the AutoBackup folder and overwrite the previous one.
            // Manual ones get a folder named to the minute, so two manual backups in the same
            // minute share a folder.
            backupDir = new File(packageRoot, auto ? "AutoBackup" : DateFormatter.formatDate(System.currentTimeMillis(), "yyyy-MM-dd-HH-mm"));
            if (!backupDir.exists()) {
                backupDir.mkdirs();
            }

            File currentDB;
            if (AppManager.getInstance().useFileStorage()) {
                currentDB = context.getFileStreamPath(BaseDao.getInstance().getDatabaseName());
            } else {
                currentDB = context.getDatabasePath(BaseDao.getInstance().getDatabaseName());
            }

            File folder = currentDB.getParentFile();
            StringBuilder backuped = null;
            // Each matching file's absolute path is appended comma-separated, the format
            // restoreBackup splits; two files give "/x/app.db,/x/app.db-journal".
            if (folder.isDirectory()) {
                String[] dbfiles = folder.list(new BackupDbFilter(this));

                if (dbfiles != null && dbfiles.length > 0) {
                    for (String dbfile : dbfiles) {
                        File savedDB = new File(backupDir, dbfile);
                        savedDB.createNewFile();
                        File sourceFile = new File(folder, dbfile);
                        copyFile(sourceFile, savedDB);
                        Logger.debug(BackupManager.class, sourceFile.getAbsolutePath() + " to " + savedDB.getAbsolutePath());
                        if (backuped == null) {
                            backuped = new StringBuilder();
                            backuped.append(savedDB.getAbsolutePath());
                        } else {
                            backuped.append(",").append(savedDB.getAbsolutePath());
                        }
                    }
                }
            }

            // If no prefixed file was found, the database file is copied under its own name, so
            // backuped is non-null from here on and the record calls below can use it.
            if (backuped == null) {
                File destFile = new File(backupDir, BaseDao.getInstance().getDatabaseName());
                destFile.createNewFile();
                copyFile(currentDB, destFile);
                Logger.debug(BackupManager.class, currentDB.getAbsolutePath() + " to " + destFile.getAbsolutePath());
                backuped = new StringBuilder();
                backuped.append(destFile.getAbsolutePath());
            }

            File prefDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
            String[] prefFiles = prefDir.list(new BackupXmlFilter(this));
            if (prefFiles != null && prefFiles.length > 0) {
                for (String dbfile : prefFiles) {
                    File savedDB = new File(backupDir, dbfile);
                    savedDB.createNewFile();
                    File sourceFile = new File(prefDir, dbfile);
                    copyFile(sourceFile, savedDB);
                    Logger.debug(BackupManager.class, sourceFile.getAbsolutePath() + " to " + savedDB.getAbsolutePath());
                    if (backuped == null) {
                        backuped = new StringBuilder();
                        backuped.append(savedDB.getAbsolutePath());
                    } else {
                        backuped.append(",").append(savedDB.getAbsolutePath());
                    }
                }
            }

            // An automatic backup keeps a single record: if one exists, only its comment is
            // refreshed; otherwise a record with the path list is inserted. Manual backups always
            // insert a new record with the caller's comment.
            if (auto) {
                String autoBackupComment = context.getString(R.string.auto_backup_comment);
                if (BackupDao.getInstance().hasAutoBackup()) {
                    BackupDao.getInstance().updateAutoBackup(autoBackupComment);
                } else {
                    BackupDao.getInstance().insertBackup(backupDir.getAbsolutePath(), backuped.toString(), autoBackupComment, auto);
                }
            } else {
                BackupDao.getInstance().insertBackup(backupDir.getAbsolutePath(), backuped.toString(), comment, false);
            }
            Logger.debug(BackupManager.class, "backup:" + backuped.toString());

            isSuccess = true;
        } catch (final Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }

        return isSuccess;
    }
}
