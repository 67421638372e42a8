/*
 * End-to-end Robolectric tests of backups: the import prompt on first launch, the list, deleting,
 * restoring good and damaged backups, restoring a folder chosen in the picker, automatic backups
 * on leaving the app, import filtering, and the folder picker itself. Each test reaches the backup
 * screen from Settings through backupScreen() and answers dialogs with confirm(). Every helper
 * that taps idles the main looper afterwards, because the setup runs background tasks inline and
 * delivers their results only on that idle; the order of tap then idle is what makes each screen's
 * state readable.
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.youmi.android.offers.PointsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import org.welsalor.base.AppManager;
import org.welsalor.base.activity.ExitReceiver;
import org.welsalor.base.backup.BackupService;
import org.welsalor.base.dao.BackupDao;
import org.welsalor.base.activity.BaseSettingsActivity;
import org.welsalor.fb.activity.MainActivity;
import org.welsalor.fmbase.database.BookmarkTable;
import org.welsalor.gdbase.activity.BackupActivity;
import org.welsalor.gdbase.activity.FileSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /**
     * Backup folders live here under external storage, one subfolder per backup; the dated names
     * used below appear in the list as hour:minute followed by the date.
     */
    private static final String BACKUPS = "MC_Backup/org.welsalor.fb";

    @Before
    public void mountStorage() {
        // a new process of the app opens the backup table anew (static fields outlive a test here)
        ReflectionHelpers.setStaticField(BackupDao.class, "instance", null);
        // Tests create files under external storage, so it is reported as mounted before any
        // screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the app's background tasks run at once, their results on the next idle of the main looper
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void firstLaunchWithBackupsAsksAndImportsThemIntoTheList() throws Exception {
        // A backup with a database exists before the first launch, which triggers the import
        // prompt.
        Ui.file(BACKUPS + "/2024-01-02-03-04/filemanager.db", "db");
        MainActivity home = Ui.home();
        assertEquals("Backups were found on the SD card. Import them?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        // Confirming opens the backup screen, and the toast counts the one folder imported.
        BackupActivity backups = Ui.follow(home, BackupActivity.class);
        assertEquals("1 backups imported", ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.texts(backups).toString(), Ui.texts(backups).contains("03:04 01/02/2024"));
    }

    @Test
    public void listShowsDateAndCommentAndABackupCanBeDeleted() {
        Ui.home();
        AppManager.getInstance().getBackupManager().createBackup(app(), "Before the trip", false);
        // createBackup wrote the only folder, so index 0 is the one the delete must remove from
        // disk.
        File folder = Ui.storage(BACKUPS).listFiles()[0];
        BackupActivity backups = backupScreen();
        assertTrue(Ui.texts(backups).contains("Before the trip"));
        Ui.click(backups, "Delete");
        assertEquals("Delete this backup?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        assertTrue(Ui.texts(backups).contains("No backups"));
        assertFalse(folder.exists());
    }

    @Test
    public void aRowReusedForABackupWithoutACommentShowsNoComment() throws Exception {
        Ui.home();
        AppManager.getInstance().getBackupManager().createBackup(app(), "Before the trip", false);
        // A second, empty dated folder is imported next to the commented backup, giving the list
        // two rows.
        Ui.storage(BACKUPS + "/2024-01-02-03-04").mkdirs();
        BackupActivity backups = backupScreen();
        Ui.click(backups, "Import");
        ListView list = backups.getListView();
        assertEquals(2, list.getCount());
        // the list hands a row that showed one backup to the other as it scrolls
        int commented = Ui.texts(list.getAdapter().getView(0, null, list)).contains("Before the trip") ? 0 : 1;
        View row = list.getAdapter().getView(commented, null, list);
        // Passing a row that still shows the comment as the convertView makes the adapter refill
        // it; the assertions check that the date appears and the comment is gone.
        List<String> texts = Ui.texts(list.getAdapter().getView(1 - commented, row, list));
        assertTrue(texts.toString(), texts.contains("03:04 01/02/2024"));
        assertFalse(texts.toString(), texts.contains("Before the trip"));
    }

    @Test
    public void restoreAsksThenBringsBackTheDatabaseAndSettings() throws Exception {
        Ui.home();
        String music = Ui.storage("Music").getAbsolutePath();
        // The backup is taken with hide_hidden false; afterwards a bookmark is added and
        // hide_hidden set to true, so a successful restore shows as both reverting.
        hideHiddenFiles(false);
        AppManager.getInstance().getBackupManager().createBackup(app(), "Before", false);
        BookmarkTable.getInstance().addPath(music);
        hideHiddenFiles(true);

        BackupActivity backups = backupScreen();
        // Row 0 is the only backup, and tapping it asks before restoring.
        tapRow(backups, 0);
        assertEquals("Restore this backup? The current data will be replaced.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        assertEquals("Restored. The app restarts now.", ShadowToast.getTextOfLatestToast());
        // the app ends itself a moment later, so that it starts again on the restored data
        AlarmManager alarms = app().getSystemService(AlarmManager.class);
        // The scheduled alarm's pending intent must target ExitReceiver, which ends the app after
        // the toast.
        Intent exit = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ExitReceiver.class.getName(), exit.getComponent().getClassName());
        assertTrue(settings().contains("<boolean name=\"setting_hide_hidden\" value=\"false\" />"));
        // After the relaunch the bookmark check reads the data the restarted app sees.
        Ui.relaunch();
        assertFalse(BookmarkTable.getInstance().containsPath(music));
    }

    @Test
    public void restoreOfADamagedBackupKeepsTheLiveData() throws Exception {
        Ui.home();
        String music = Ui.storage("Music").getAbsolutePath();
        BookmarkTable.getInstance().addPath(music);
        // the backup has lost its database: only settings are left
        Ui.file(BACKUPS + "/2024-01-02-03-04/org.welsalor.fb_preferences.xml", "<map />");
        Ui.file(BACKUPS + "/2024-01-02-03-04/notes.xml", "<map />");
        BackupActivity backups = backupScreen();
        Ui.click(backups, "Import");
        Ui.click(backups, "Restore");
        confirm();
        assertEquals("The restore failed", ShadowToast.getTextOfLatestToast());
        // setting_init is still in the live preferences, so they were not replaced by the backup's
        // empty map.
        assertTrue(settings().contains("setting_init"));
        Ui.relaunch();
        // The bookmark added before the failed restore survives the relaunch.
        assertTrue(BookmarkTable.getInstance().containsPath(music));
    }

    @Test
    public void locatedBackupFolderIsRestored() throws Exception {
        Ui.home();
        String music = Ui.storage("Music").getAbsolutePath();
        AppManager.getInstance().getBackupManager().createBackup(app(), "Before", false);
        // The one folder createBackup wrote; its name is the row to pick.
        String name = Ui.storage(BACKUPS).list()[0];
        BookmarkTable.getInstance().addPath(music);

        BackupActivity backups = backupScreen();
        FileSelectorActivity picker = locate(backups);
        clickRow(picker, name);
        Ui.click(picker, "OK");
        // No dialog is answered after this: handing back the chosen folder leads straight to the
        // restore toast.
        returnResult(backups, picker);
        assertEquals("Restored. The app restarts now.", ShadowToast.getTextOfLatestToast());
        Ui.relaunch();
        assertFalse(BookmarkTable.getInstance().containsPath(music));
    }

    @Test
    public void leavingTheAppWithAutoBackupOnWritesABackupTheListShows() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        BaseSettingsActivity settings = SettingsTest.settings();
        PointsManager.getInstance(settings).awardPoints(50);
        SettingsTest.click(settings, "Auto backup");
        // Leaving the app by destroying home is what should start the backup service.
        home.pause().stop().destroy();
        Intent service = backupService();
        assertNotNull(service);
        // Robolectric only records started services, so the service is built from the recorded
        // intent and given one start command.
        BackupService backup = Robolectric.buildService(BackupService.class, service).create().startCommand(0, 1).get();
        // the service writes on its own thread
        shadowOf(ReflectionHelpers.<Looper>getField(backup, "mServiceLooper")).idle();

        // The check runs only after the idle, once the written backup can appear in the list.
        assertTrue(Ui.texts(backupScreen()).contains("Made automatically"));
    }

    @Test
    public void leavingTheAppWithAutoBackupOffStartsNoBackup() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.pause().stop().destroy();
        // With Auto backup never switched on, leaving the app starts no backup service.
        assertNull(backupService());
    }

    @Test
    public void importSkipsFoldersWhoseNameIsNotADate() throws Exception {
        Ui.home();
        Ui.storage(BACKUPS + "/2024-01-02-03-04").mkdirs();
        Ui.storage(BACKUPS + "/Photos").mkdirs();
        Ui.storage(BACKUPS + "/old-backup").mkdirs();
        BackupActivity backups = backupScreen();
        Ui.click(backups, "Import");
        // Only the folder with a date name is imported; Photos and old-backup are skipped.
        assertEquals("1 backups imported", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backups.getListView().getCount());
    }

    @Test
    public void pickerBrowsesFoldersJumpsToStorageAndReturnsTheChosenFolder() throws Exception {
        Ui.storage(BACKUPS + "/2024-01-02-03-04").mkdirs();
        Ui.home();
        FileSelectorActivity picker = locate(backupScreen());
        assertEquals("Select the backup folder", picker.getTitle().toString());
        // The picker opens in the app's backup folder.
        assertEquals("Location: " + Ui.storage(BACKUPS).getAbsolutePath(), path(picker));
        clickRow(picker, "2024-01-02-03-04");
        assertEquals("Location: " + Ui.storage(BACKUPS + "/2024-01-02-03-04").getAbsolutePath(), path(picker));
        clickRow(picker, "../");
        // Two steps up from the dated folder: first back to the app's backup folder, then to
        // MC_Backup.
        clickRow(picker, "../");
        assertEquals("Location: " + Ui.storage("MC_Backup").getAbsolutePath(), path(picker));
        // SD card jumps straight to the storage root, from where MC_Backup is entered again.
        Ui.click(picker, "SD card");
        assertEquals("Location: " + Ui.storage("").getAbsolutePath(), path(picker));
        clickRow(picker, "MC_Backup");
        Ui.click(picker, "OK");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // OK returns the folder being shown, not a selected row, as RESULT_PATH.
        assertEquals(Ui.storage("MC_Backup").getAbsolutePath(),
                shadowOf(picker).getResultIntent().getStringExtra("RESULT_PATH"));
    }

    @Test
    public void pickerShowsAllOrOnlyFilesOrOnlyFolders() throws Exception {
        Ui.file(BACKUPS + "/b/filemanager.db", "db");
        Ui.file(BACKUPS + "/b/Notes.xml", "<map />");
        Ui.storage(BACKUPS + "/b/a").mkdirs();
        Ui.storage(BACKUPS + "/b/C").mkdirs();
        Ui.home();
        FileSelectorActivity picker = locate(backupScreen());
        clickRow(picker, "b");
        // After the two fixed rows come folders, then files, each sorted ignoring case, so a comes
        // before C and filemanager.db before Notes.xml.
        assertEquals("[../, /, a, C, filemanager.db, Notes.xml]", rows(picker).toString());
        Ui.click(picker, "Files");
        assertEquals("[../, /, filemanager.db, Notes.xml]", rows(picker).toString());
        // Tapping a file does not navigate: the location stays the same.
        clickRow(picker, "Notes.xml");
        assertEquals("Location: " + Ui.storage(BACKUPS + "/b").getAbsolutePath(), path(picker));
        Ui.click(picker, "Folders");
        assertEquals("[../, /, a, C]", rows(picker).toString());
        clickRow(picker, "C");
        assertEquals("Location: " + Ui.storage(BACKUPS + "/b/C").getAbsolutePath(), path(picker));
    }

    @Test
    public void newFolderNeedsANameThatNoFileHasAndIsReturned() throws Exception {
        Ui.file(BACKUPS + "/notes", "text");
        Ui.home();
        FileSelectorActivity picker = locate(backupScreen());
        Ui.click(picker, "New folder");
        // Confirming with the name left empty is refused with a toast and the picker stays open.
        confirm();
        assertEquals("Not a valid folder name", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        Ui.click(picker, "New folder");
        EditText name = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textInput);
        name.setText("notes");
        confirm();
        // A name already used by a file shows a second toast and creates nothing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(picker.isFinishing());

        Ui.click(picker, "New folder");
        name = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textInput);
        name.setText("mine");
        confirm();
        // A new name creates the folder and ends the picker with it as the result.
        assertTrue(Ui.storage(BACKUPS + "/mine").isDirectory());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Ui.storage(BACKUPS + "/mine").getAbsolutePath(),
                shadowOf(picker).getResultIntent().getStringExtra("RESULT_PATH"));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }


    /** The backup service's start, if the app started it. */
    private static Intent backupService() {
        // Scans every recorded service start for the BackupService component; null when none was
        // started.
        for (Intent started : shadowOf(app()).getAllStartedServices())
            if (started.getComponent() != null
                    && started.getComponent().getClassName().equals(BackupService.class.getName()))
                return started;
        return null;
    }

    /** The backup screen, as the import prompt opens it (here without importing first). */
    /** Home, Settings, Backups. */
    private static BackupActivity backupScreen() {
        BaseSettingsActivity settings = SettingsTest.settings();
        SettingsTest.click(settings, "Backups");
        return Ui.follow(settings, BackupActivity.class);
    }

    /** "Locate backup" on the backup screen opens the folder picker. */
    private static FileSelectorActivity locate(BackupActivity backups) {
        Ui.click(backups, "Locate backup");
        return Ui.follow(backups, FileSelectorActivity.class);
    }

    /** Hands the picker's result back to the screen that asked for it. */
    private static void returnResult(Activity from, Activity picker) {
        // Recovers the request the backup screen made, then delivers the picker's code and data as
        // that request's result.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the result's follow-up work, such as the restore, run before the test checks it.
        ShadowLooper.idleMainLooper();
    }

    private static void hideHiddenFiles(boolean hide) {
        // commit() writes synchronously, so the file on disk holds the value before the backup or
        // assertion that follows.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("setting_hide_hidden", hide).commit();
    }

    private static String settings() throws Exception {
        // Reads the live preferences file from the app's data folder, so assertions see what was
        // actually written.
        File file = new File(app().getApplicationInfo().dataDir, "shared_prefs/org.welsalor.fb_preferences.xml");
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private static String path(Activity picker) {
        return ((TextView) picker.findViewById(R.id.path)).getText().toString();
    }

    /** The labels of the picker's rows, in screen order. */
    private static List<String> rows(Activity picker) {
        ListView list = picker.findViewById(android.R.id.list);
        List<String> rows = new ArrayList<String>();
        // Each row is built fresh with a null convertView, so rows off screen count too; a row's
        // first text is its label.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(Ui.texts(list.getAdapter().getView(i, null, list)).get(0));
        return rows;
    }

    private static void clickRow(Activity picker, String label) {
        int position = rows(picker).indexOf(label);
        // A missing label fails with the current rows in the message instead of tapping position
        // -1.
        assertTrue(label + " not in " + rows(picker), position >= 0);
        tapRow(picker, position);
    }

    private static void tapRow(Activity screen, int position) {
        ListView list = screen.findViewById(android.R.id.list);
        // The position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }



    private static void confirm() {
        // Presses the positive button of the newest dialog, then idles so its posted work has run
        // before the test continues.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
