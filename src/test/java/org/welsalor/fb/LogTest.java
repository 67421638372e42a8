/*
 * Tests the debug log. Lines logged by app code are stored through LogDao with a source and a
 * time, and each source is registered in LogFilterDao. This happens only when the config reports
 * debug mode and setting_db_log is on. LogcatService stores the process's error lines from logcat,
 * and LogActivity lists, refreshes, clears, filters and periodically refreshes them. Helpers read
 * the tables directly (stored, sources) and the rows on screen (lines), so tests compare database
 * and screen. A connectivity broadcast is used as a reliable trigger for app logging.
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import org.welsalor.base.LogcatService;
import org.welsalor.base.Preferences;
import org.welsalor.base.dao.LogDao;
import org.welsalor.base.dao.LogFilterDao;
import org.welsalor.base.util.DateFormatter;
import org.welsalor.fb.core.FBConfig;
import org.welsalor.gdbase.activity.LogActivity;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    /** This app's config as a debug build has it: Logger stores lines only in debug mode. */
    static class DebugConfig extends FBConfig {
        @Override
        public boolean isDebugMode() {
            return true;
        }

        static void install() {
            // Binds the config to the application before publishing it.
            DebugConfig config = new DebugConfig();
            config.setContext(RuntimeEnvironment.getApplication());
            // Sets both inherited static fields, so code reading either one sees debug mode.
            instance = configInstance = config;
        }
    }

    /** What the fake logcat (src/test/bin/logcat) prints. */
    private static final File LOGCAT = new File("target/logcat.txt");

    @After
    public void removeLogcatOutput() {
        // Deletes the logcat output so one test's lines never reach the next. delete just returns
        // false when the file is absent.
        LOGCAT.delete();
    }

    @Test
    public void withTheDatabaseLogOnLoggedLinesAreStoredWithSourceAndTimeAndTheSourceIsAFilter() {
        DebugConfig.install();
        Preferences.getInstance().saveBoolean("setting_db_log", true);
        long before = System.currentTimeMillis();
        networkChanges();

        List<String> lines = stored();
        // One broadcast yields two stored lines, both with ConnectivityReceiver as their source,
        // and one filter entry for that source.
        assertEquals(2, lines.size());
        assertEquals("Ignore first network broadcast from ConnectivityReceiver", lines.get(0));
        assertEquals("Connectivity changed from ConnectivityReceiver", lines.get(1));
        Cursor logs = LogDao.getInstance().queryLogs();
        logs.moveToFirst();
        // Column 3 is the stored time. It must fall between the moment before the broadcast and
        // now.
        assertTrue(before <= logs.getLong(3) && logs.getLong(3) <= System.currentTimeMillis());
        logs.close();
        assertEquals("[ConnectivityReceiver]", sources().toString());
    }

    @Test
    public void withoutDebugModeOrWithoutTheSettingNothingIsStored() {
        // this app as shipped: no debug mode
        Preferences.getInstance().saveBoolean("setting_db_log", true);
        // The first half runs with the shipped config and the setting on; the second runs in debug
        // mode with the setting off. Each half must store nothing, so both conditions are
        // required.
        networkChanges();
        assertTrue(stored().isEmpty());

        Preferences.getInstance().saveBoolean("setting_db_log", false);
        DebugConfig.install();
        networkChanges();
        assertTrue(stored().isEmpty());
    }

    @Test
    public void sourceSwitchedOffOnTheLogScreenIsNotLogged() {
        DebugConfig.install();
        Preferences.getInstance().saveBoolean("setting_db_log", true);
        networkChanges();
        LogActivity screen = logScreen();
        // The first filter call switches the source off before the second change, and the second
        // call switches it back on. Only the first change's line is stored.
        filter(screen, "ConnectivityReceiver");
        networkChanges();
        filter(screen, "ConnectivityReceiver");
        // only the line of the first change, logged while the source was on
        assertEquals(1, Collections.frequency(stored(), "Connectivity changed from ConnectivityReceiver"));
    }

    @Test
    public void captureServiceStoresTheAppsErrorLinesOfLogcat() throws Exception {
        // Makes this process's id 4242, so it matches the second written line and not the first,
        // which has pid 1234.
        ShadowProcess.setPid(4242);
        try (FileWriter out = new FileWriter(LOGCAT)) {
            out.write("E/Other   ( 1234): not this app\n");
            out.write("E/AndroidRuntime( 4242): FATAL EXCEPTION: main\n");
        }
        ServiceController<LogcatService> service = Robolectric.buildService(LogcatService.class).create();
        // The service stores lines asynchronously, so the test polls every 50 ms for up to 10 s
        // rather than checking once.
        long deadline = System.currentTimeMillis() + 10000;
        while (stored().isEmpty() && System.currentTimeMillis() < deadline)
            Thread.sleep(50);
        service.destroy();

        assertEquals("[E/AndroidRuntime( 4242): FATAL EXCEPTION: main from Error]", stored().toString());
        Cursor logs = LogDao.getInstance().queryLogs();
        logs.moveToFirst();
        // Column 4 is the level. A captured error line is stored with level 5 and the source
        // Error.
        assertEquals(5, logs.getInt(4));
        logs.close();
    }

    @Test
    public void logScreenListsStoredLinesNewestFirstWithErrorsMarked() {
        store("FileCategory", 0, "categories loaded");
        store("Error", 5, "E/AndroidRuntime( 1): crash");
        LogActivity screen = logScreen();

        // Each row contributes three texts, so the second row starts at index 3. The fixed time
        // appears formatted by DateFormatter.
        List<String> rows = Ui.texts(screen.getListView());
        assertEquals("E/AndroidRuntime( 1): crash", rows.get(0));
        assertEquals("Error", rows.get(1));
        assertEquals("categories loaded", rows.get(3));
        assertEquals("FileCategory", rows.get(4));
        assertTrue(rows.contains(DateFormatter.formatDateTime(1000000000000L)));
        // The level-5 line is drawn red and the level-0 line black.
        assertEquals(Color.RED, content(screen, 0).getCurrentTextColor());
        assertEquals(Color.BLACK, content(screen, 1).getCurrentTextColor());
    }

    @Test
    public void refreshShowsLinesStoredSinceTheScreenOpened() {
        LogActivity screen = logScreen();
        store("FileCategory", 0, "later line");
        // The list is loaded when the screen opens, so a line stored later appears only after
        // Refresh is tapped.
        assertTrue(lines(screen).isEmpty());
        tap(screen, "Refresh");
        assertEquals("[later line]", lines(screen).toString());
    }

    @Test
    public void trashcanAsksThenClearsTheLog() {
        store("FileCategory", 0, "a line");
        LogActivity screen = logScreen();
        tap(screen, "Clear");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message is compared verbatim with the app's confirmation text before it is
        // confirmed.
        assertEquals("清空吗？", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(lines(screen).isEmpty());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void clearCancelledKeepsTheLog() {
        store("FileCategory", 0, "a line");
        LogActivity screen = logScreen();
        tap(screen, "Clear");
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[a line]", lines(screen).toString());
        assertEquals(1, stored().size());
    }

    @Test
    public void filterSwitchesASourceOffAndOnAndTheListFollows() {
        store("FileCategory", 0, "category line");
        store("Preferences", 0, "settings line");
        LogActivity screen = logScreen();

        // sources in name order, all on
        AlertDialog dialog = filter(screen, "FileCategory");
        // The dialog lists sources in name order. After this first call FileCategory is off, and
        // only its line is hidden.
        assertEquals("[FileCategory, Preferences]", Arrays.toString(shadowOf(dialog).getItems()));
        assertEquals("[settings line]", lines(screen).toString());

        filter(screen, "FileCategory");
        // The second call turns FileCategory back on. The line stored second comes first, since
        // both lines carry the same time.
        assertEquals("[settings line, category line]", lines(screen).toString());
    }

    @Test
    public void optionsMenuTogglesATimedRefresh() {
        LogActivity screen = logScreen();
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        // The first menu item starts out with its start-timer title.
        assertEquals("开启定时刷新", menu.getItem(0).getTitle().toString());

        screen.onOptionsItemSelected(menu.getItem(0));
        store("FileCategory", 0, "first");
        // Idling five seconds of looper time lets the timer fire once and reload the list, with no
        // tap needed.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("[first]", lines(screen).toString());
        store("FileCategory", 0, "second");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("[second, first]", lines(screen).toString());

        screen.onOptionsItemSelected(menu.getItem(0));
        store("FileCategory", 0, "third");
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Selecting the item again stops the timer. Ten more seconds pass and the third line never
        // appears.
        assertEquals("[second, first]", lines(screen).toString());
    }

    /** The phone's network changes: Preferences' receiver logs what it does. */
    private static void networkChanges() {
        // Idles the main looper so the receiver has run, and logged, before this returns.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** Stores a line as Logger and the capture service do, at a fixed time. */
    private static void store(String source, int level, String line) {
        // Registers the source the way logging does, so the filter dialog lists it. The fixed time
        // of 1000000000000L makes the formatted time predictable.
        LogFilterDao.getInstance().addFilter(source);
        LogDao.getInstance().insertLog(level, source, line, 1000000000000L);
    }

    /** The stored lines that the log screen lists, newest first, with their sources. */
    private static List<String> stored() {
        List<String> lines = new ArrayList<String>();
        Cursor logs = LogDao.getInstance().queryLogs();
        // Joins content (column 1) and source (column 2) with " from ", the form the assertions
        // compare. The cursor is closed before returning.
        while (logs.moveToNext())
            lines.add(logs.getString(1) + " from " + logs.getString(2));
        logs.close();
        return lines;
    }

    private static List<String> sources() {
        List<String> sources = new ArrayList<String>();
        Cursor filters = LogFilterDao.getInstance().queryAll();
        while (filters.moveToNext())
            sources.add(filters.getString(1));
        filters.close();
        return sources;
    }

    private static LogActivity logScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogActivity.class);
        return Ui.start(LogActivity.class, intent);
    }

    /** The lines the log screen shows, top first. */
    private static List<String> lines(LogActivity screen) {
        // Idles first so pending adapter work has reached the list. Only the row views the list
        // currently holds are read.
        ShadowLooper.idleMainLooper();
        List<String> lines = new ArrayList<String>();
        ListView list = screen.getListView();
        for (int i = 0; i < list.getChildCount(); i++)
            lines.add(content(screen, i).getText().toString());
        return lines;
    }

    private static TextView content(LogActivity screen, int row) {
        return (TextView) screen.getListView().getChildAt(row).findViewById(R.id.content);
    }

    /** Taps the action-bar item with the label. */
    private static void tap(LogActivity screen, String label) {
        ArrayList<View> found = new ArrayList<View>();
        // Action-bar items are matched by content description. The first match is tapped, and a
        // missing label throws.
        screen.getWindow().getDecorView().findViewsWithText(found, label,
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the filter, switches the source off or on and confirms. */
    private static AlertDialog filter(LogActivity screen, String source) {
        tap(screen, "Filter");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The item index is looked up by source name, so the order of the dialog items does not
        // matter.
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(source));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
