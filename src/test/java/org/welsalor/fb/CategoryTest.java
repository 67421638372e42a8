/*
 * Drives the category features end to end under Robolectric: the home grid's counts, the category
 * screen's grid and file lists, and the dialog that adds, edits or deletes custom categories.
 * Built-in kinds are counted from the Media provider, which answers only from the files the test
 * has marked as indexed. Custom categories are counted by a scan of storage whose background work
 * waits on a paused executor until finishScan runs it. Each test starts from reset statics, so the
 * scan state and category list behave as in a fresh process. Helpers find cells and rows by their
 * visible texts and tap them as a user would.
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import org.welsalor.fb.activity.CategoryMainActivity;
import org.welsalor.fb.activity.FBCategoryFileBrowser;
import org.welsalor.fb.activity.MainActivity;
import org.welsalor.fmbase.AppSettings;
import org.welsalor.fmbase.adapter.CategoryAdapter;
import org.welsalor.fmbase.category.FileCategory;
import org.welsalor.fmbase.database.CategoryTable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CategoryTest.ManagedDialogs.class)
public class CategoryTest {
    /**
     * Background AsyncTask work lands here and stays queued, so a custom category shows "loading"
     * until finishScan runs the queue. The built-in counts never wait on it.
     */
    private final PausedExecutorService scans = new PausedExecutorService();

    @Before
    public void newProcess() {
        // the category list and the file index are kept in statics for the app's process
        ReflectionHelpers.setStaticField(CategoryAdapter.class, "categories", null);
        // With ready and scanning false and no pending callbacks, the first screen opened starts a
        // new scan, as a fresh process would; otherwise state from an earlier test would carry
        // over.
        ReflectionHelpers.setStaticField(FileCategory.class, "ready", false);
        ReflectionHelpers.setStaticField(FileCategory.class, "scanning", false);
        ReflectionHelpers.setStaticField(FileCategory.class, "pendingCallbacks", null);
        // Must come before any activity starts, so that every scan the app begins is held on
        // scans.
        ShadowPausedAsyncTask.overrideExecutor(scans);
        // Media's lists are static and outlive a test, so both are emptied here.
        Media.indexed.clear();
        Media.handed.clear();
        Robolectric.setupContentProvider(Media.class, "media");
    }

    @Test
    public void homeGridCountsEachKindThenTheCustomCategoriesThenTheAddCell() throws IOException {
        // Of these eleven indexed files the expected grid counts ten: Music two, Documents three,
        // Archives two, and one each for Video, Pictures and Apps.
        for (String name : new String[] { "a.mp3", "b.mp3", "c.mp4", "d.jpg", "e.apk", "f.txt",
                "g.pdf", "h.zip", "i.gz", "j.bin", "k.ppt" })
            scanned("Stuff/" + name);
        // Made on storage but not indexed, so only the storage scan can count it.
        Ui.file("Logs/x.log", "x");
        CategoryTable.getInstance().insert("Logs", "log");

        MainActivity home = Ui.home();
        // Built-in kinds come first in a fixed order, each title followed by its count. Custom
        // categories follow, reading "loading" until the scan ends, and the "+" add cell comes
        // last.
        assertEquals(Arrays.asList("Music", "(2)", "Video", "(1)", "Pictures", "(1)", "Apps", "(1)",
                "Documents", "(3)", "Archives", "(2)", "Logs", "loading", "+"), Ui.texts(grid(home)));
        finishScan();
        assertEquals("(1)", countOf(home, "Logs"));
        // Every cursor the Media provider handed out must have been closed by the app once the
        // grid is filled.
        for (Cursor c : Media.handed)
            assertTrue(c.isClosed());
    }

    @Test
    public void titleOpensTheCategoryGridWhoseCountsFollowTheFiles() throws IOException {
        File song = scanned("Music/a.mp3");
        File log = Ui.file("Logs/x.log", "x");
        CategoryTable.getInstance().insert("Logs", "log");
        MainActivity home = Ui.home();
        finishScan();
        assertEquals("(1)", countOf(home, "Music"));
        assertEquals("(1)", countOf(home, "Logs"));
        // Back on the grid reloads it once, leaving the hidden-files setting alone, then leaves
        FBCategoryFileBrowser grid = categoryScreen(home);
        grid.onBackPressed();
        assertTrue(AppSettings.getInstance().isHideHidden());
        assertFalse(grid.isFinishing());
        grid.onBackPressed();
        assertTrue(grid.isFinishing());

        // Between visits Music goes from one indexed file to two (b and c added, a removed), and
        // Logs goes from one file to two (y and z made, x deleted).
        scanned("Music/b.mp3");
        scanned("Music/c.mp3");
        unscan(song);
        Ui.file("Logs/y.log", "y");
        Ui.file("Logs/z.log", "z");
        log.delete();
        FBCategoryFileBrowser browser = categoryScreen(home);
        // A newly opened category screen scans again, so Logs reads "loading" even though an
        // earlier scan has ended.
        assertEquals("loading", countOf(browser, "Logs"));
        finishScan();
        assertEquals("(2)", countOf(browser, "Music"));
        assertEquals("(2)", countOf(browser, "Logs"));
        assertTrue(Ui.texts(browser).contains("+"));
    }

    @Test
    public void tappingACategoryListsItsFilesAndATapOnOneOpensIt() throws IOException {
        File text = scanned("Docs/notes.txt");
        scanned("Docs/paper.pdf");
        scanned("Music/song.mp3");
        MainActivity home = Ui.home();
        // Tapping a built-in cell starts CategoryMainActivity, whose browser tab lists only that
        // kind's files.
        tap(home, "Documents");
        FBCategoryFileBrowser browser = Ui.tab(Ui.follow(home, CategoryMainActivity.class),
                FBCategoryFileBrowser.class);
        List<String> texts = Ui.texts(browser);
        assertTrue(texts.toString(), texts.contains("notes.txt") && texts.contains("paper.pdf"));
        assertFalse(texts.contains("song.mp3"));

        // tapRow matches on child texts, so the row must be laid out; the tap starts a view intent
        // carrying the file's Uri.
        tapRow(browser, "notes.txt");
        Intent viewer = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.fromFile(text), viewer.getData());

        // Back returns to the grid, where a tap lists another category
        browser.onBackPressed();
        idle();
        tap(browser, "Music");
        texts = Ui.texts(browser);
        assertTrue(texts.toString(), texts.contains("song.mp3"));
        assertFalse(texts.contains("notes.txt"));
    }

    @Test
    public void refreshAndUpListTheSameCategoryAgain() throws IOException {
        Ui.file("Logs/a.log", "a");
        Ui.file("Logs/b.log", "b");
        CategoryTable.getInstance().insert("Logs", "log");
        MainActivity home = Ui.home();
        tap(home, "Logs");
        FBCategoryFileBrowser browser = Ui.tab(Ui.follow(home, CategoryMainActivity.class),
                FBCategoryFileBrowser.class);
        // opened while storage is still being scanned: listed when the scan ends
        assertEquals(0, rows(browser, ".log"));
        finishScan();
        assertEquals(2, rows(browser, ".log"));
        // A pause and resume must not add the files a second time.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(browser);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(browser);
        idle();
        assertEquals(2, rows(browser, ".log"));

        browser.onBackPressed();
        idle();
        tap(browser, "Logs");
        assertEquals(2, rows(browser, ".log"));
        // Menu entry 110 lists the category again; the count stays 2 rather than doubling.
        shadowOf(browser).clickMenuItem(110);
        idle();
        assertEquals(2, rows(browser, ".log"));
    }

    @Test
    public void addCellAndMenuOpenTheDialogAndTheNewCategoryShowsItsCountAndFiles() throws IOException {
        Ui.file("Logs/a.log", "a");
        Ui.file("Logs/b.log", "b");
        Ui.file("Logs/c.txt", "c");
        MainActivity home = Ui.home();
        // the home grid's add cell opens the category screen on its grid
        tap(home, "+");
        FBCategoryFileBrowser browser = Ui.tab(Ui.follow(home, CategoryMainActivity.class),
                FBCategoryFileBrowser.class);
        tap(browser, "+");
        AlertDialog dialog = dialog();
        // The add cell opens the dialog with an empty name field.
        assertEquals("", field(dialog, R.id.name).getText().toString());
        dialog.dismiss();

        RoboMenu menu = new RoboMenu(browser);
        browser.onPrepareOptionsMenu(menu);
        // The options menu offers the same dialog under entry 117.
        MenuItem newCategory = menu.findItem(117);
        assertEquals("New category", newCategory.getTitle().toString());
        browser.onOptionsItemSelected(newCategory);
        save(dialog(), "Logs", "log");
        // The saved category appears at once, but its count waits for a scan; the later "(2)"
        // leaves out c.txt.
        assertEquals("loading", countOf(browser, "Logs"));
        finishScan();
        assertEquals("(2)", countOf(browser, "Logs"));

        tap(browser, "Logs");
        assertEquals(2, rows(browser, ".log"));
        // a later home screen opens it too, with the files already found
        home = Ui.home();
        // There is no finishScan here, so the listing relies on the results the earlier scan left
        // in the process.
        tap(home, "Logs");
        browser = Ui.tab(Ui.follow(home, CategoryMainActivity.class), FBCategoryFileBrowser.class);
        assertEquals(2, rows(browser, ".log"));
    }

    @Test
    public void extensionsMatchInAnyCaseAfterOneLeadingDotAndAtAnyDepth() throws IOException {
        // For ".LOG,txt" the files a.log, B.LOG, deep/er/c.log and d.txt match, giving "(4)";
        // e.logs, f.log.bak and the bare name log do not.
        for (String name : new String[] { "a.log", "B.LOG", "deep/er/c.log", "d.txt", "e.logs",
                "f.log.bak", "log" })
            Ui.file("Mixed/" + name, name);
        FBCategoryFileBrowser browser = categoryScreen(Ui.home());
        tap(browser, "+");
        save(dialog(), "Texts", ".LOG,txt");
        finishScan();
        assertEquals("(4)", countOf(browser, "Texts"));
        tap(browser, "Texts");
        List<String> texts = Ui.texts(browser);
        // c.log is listed by its name alone, even though it sits two folders down.
        for (String name : new String[] { "a.log", "B.LOG", "c.log", "d.txt" })
            assertTrue(texts.toString(), texts.contains(name));
        // The extensions are stored lowercased, with the leading dot removed from ".LOG".
        assertEquals(Arrays.asList("Texts/log,txt"), stored());
    }

    @Test
    public void okWithAnEmptyNameOrEmptyExtensionsShowsItsToastAndSavesNothing() {
        FBCategoryFileBrowser browser = categoryScreen(Ui.home());
        tap(browser, "+");
        save(dialog(), "", "log");
        assertEquals("Please enter a category name", ShadowToast.getTextOfLatestToast());
        tap(browser, "+");
        save(dialog(), "Logs", "");
        assertEquals("Please enter the file extensions", ShadowToast.getTextOfLatestToast());
        // Neither refused save reached the table or the grid.
        assertTrue(stored().isEmpty());
        assertFalse(Ui.texts(browser).contains("Logs"));
    }

    @Test
    public void editFillsTheDialogWithTheLongPressedCategoryAndSavesIt() throws IOException {
        Ui.file("Notes/a.md", "a");
        CategoryTable.getInstance().insert("Logs", "log");
        CategoryTable.getInstance().insert("Notes", "txt");
        FBCategoryFileBrowser browser = categoryScreen(Ui.home());
        // Long-pressing Notes and picking Edit fills the dialog with that row's stored values.
        contextMenu(browser, "Notes", "Edit");
        AlertDialog dialog = dialog();
        assertEquals("Notes", field(dialog, R.id.name).getText().toString());
        assertEquals("txt", field(dialog, R.id.file_ext).getText().toString());
        save(dialog, "Notes", "md");
        finishScan();
        // a.md now counts under Notes, because its extensions changed from txt to md.
        assertEquals("(1)", countOf(browser, "Notes"));
        // Saving replaces the Notes row in place rather than adding a new one.
        assertEquals(Arrays.asList("Logs/log", "Notes/md"), stored());

        // the add cell then adds a category instead of editing this one
        tap(browser, "+");
        save(dialog(), "Pictures", "png");
        assertEquals(Arrays.asList("Logs/log", "Notes/md", "Pictures/png"), stored());
    }

    @Test
    public void deleteRemovesTheLongPressedCategory() {
        CategoryTable.getInstance().insert("Logs", "log");
        CategoryTable.getInstance().insert("Notes", "txt");
        FBCategoryFileBrowser browser = categoryScreen(Ui.home());
        // Delete removes both the cell and the stored row, leaving the other category.
        contextMenu(browser, "Logs", "Delete");
        assertFalse(Ui.texts(browser).contains("Logs"));
        assertTrue(Ui.texts(browser).contains("Notes"));
        assertEquals(Arrays.asList("Notes/txt"), stored());
    }

    /**
     * Android's own showDialog. Robolectric's asks onCreateDialog(int) only and prepares a dialog
     * only when it makes it.
     */
    @Implements(Activity.class)
    public static class ManagedDialogs extends ShadowActivity {
        /**
         * Robolectric injects the activity this shadow stands behind.
         */
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected boolean showDialog(int id, Bundle args) {
            // The reflector call runs Activity's own showDialog instead of this shadow's, so the
            // framework's dialog bookkeeping runs as it does on a device.
            return reflector(Shown.class, activity).showDialog(id, args);
        }

        @ForType(Activity.class)
        interface Shown {
            @Direct
            boolean showDialog(int id, Bundle args);
        }
    }

    /** The media provider as the media scanner leaves it: a row for each file it has indexed. */
    public static class Media extends ContentProvider {
        /**
         * Holds the files the fake media store knows; scanned adds to it, unscan removes from it,
         * and it is cleared before each test.
         */
        static final List<File> indexed = new ArrayList<File>();
        /** The cursors handed out, which the app must close. */
        static final List<Cursor> handed = new ArrayList<Cursor>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers each query afresh with a one-column "_data" cursor of absolute paths, picked
         * from indexed by the table named in the Uri. Projection, selection and order are ignored.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String order) {
            // external/audio/media, external/video/media, external/images/media or external/file
            String table = uri.getPathSegments().get(1);
            MatrixCursor rows = new MatrixCursor(new String[] { "_data" });
            for (File f : indexed) {
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(f.getName()));
                // The "file" table reads the selection args as the list of MIME types wanted. The
                // other tables match on the MIME type's top-level part, with "images" mapped to
                // "image/", so d.jpg's image/jpeg lands in images. A file with no known type
                // matches no media table.
                boolean kind = table.equals("file") ? Arrays.asList(args).contains(type)
                        : type != null && type.startsWith(table.replace("images", "image") + "/");
                if (kind)
                    rows.addRow(new Object[] { f.getAbsolutePath() });
            }
            // Recorded so the test can later check that the app closed it.
            handed.add(rows);
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Makes a file and indexes it, as the media scanner does. */
    private static File scanned(String path) throws IOException {
        // The file's content is its own path.
        File file = Ui.file(path, path);
        Media.indexed.add(file);
        return file;
    }

    private static void unscan(File file) {
        file.delete();
        // The deleted file leaves storage, and the index stops listing it.
        Media.indexed.remove(file);
    }

    /** Lets the running scan of storage end. */
    private void finishScan() {
        // runAll runs each queued background scan on this thread; idle then delivers the results
        // they posted to the main looper.
        scans.runAll();
        idle();
    }

    /** Runs what the main thread has due, and lays out the screen. */
    private static void idle() {
        // Advances the main looper's clock by 50 ms and runs whatever falls due by then.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    private static FBCategoryFileBrowser categoryScreen(MainActivity home) {
        // Clicks any TextView that reads "Categories", then takes the started CategoryMainActivity
        // and its browser tab.
        for (View v : views(home))
            if (v instanceof TextView && "Categories".equals(((TextView) v).getText().toString()))
                v.performClick();
        return Ui.tab(Ui.follow(home, CategoryMainActivity.class), FBCategoryFileBrowser.class);
    }

    private static AdapterView<?> grid(Activity activity) {
        for (View v : views(activity))
            if (v instanceof android.widget.GridView)
                return (AdapterView<?>) v;
        throw new AssertionError("no grid");
    }

    /** The grid cell showing the title. */
    private static View cell(Activity activity, String title) {
        AdapterView<?> grid = grid(activity);
        // Only cells laid out as children are searched.
        for (int i = 0; i < grid.getChildCount(); i++)
            if (Ui.texts(grid.getChildAt(i)).contains(title))
                return grid.getChildAt(i);
        throw new AssertionError("no cell " + title + " in " + Ui.texts(grid));
    }

    private static String countOf(Activity activity, String title) {
        List<String> texts = Ui.texts(cell(activity, title));
        // The count is the text that follows the title within its cell; for a cell showing "Logs"
        // and "(1)" it returns "(1)".
        return texts.get(texts.indexOf(title) + 1);
    }

    private static void tap(Activity activity, String title) {
        View cell = cell(activity, title);
        AdapterView<?> grid = grid(activity);
        // The adapter position and item id go with the click, as a real tap passes them.
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        idle();
    }

    /** Long-presses the cell and picks the entry of its menu, which must offer Edit and Delete. */
    private static void contextMenu(Activity activity, String title, String entry) {
        cell(activity, title).performLongClick();
        idle();
        AlertDialog menu = dialog();
        ListAdapter entries = menu.getListView().getAdapter();
        // The menu must hold exactly Edit at 0 and Delete at 1, and the entry is picked by that
        // index.
        assertEquals(2, entries.getCount());
        assertEquals("Edit", entries.getItem(0).toString());
        assertEquals("Delete", entries.getItem(1).toString());
        shadowOf(menu).clickOnItem(entry.equals("Edit") ? 0 : 1);
        idle();
    }

    private static AdapterView<?> list(Activity activity) {
        return (AdapterView<?>) activity.findViewById(R.id.fileList);
    }

    /** How many rows of the file list show a name ending so. */
    private static int rows(Activity activity, String end) {
        int rows = 0;
        for (String text : Ui.texts(list(activity)))
            if (text.endsWith(end) && !text.contains("/"))
                rows++;
        return rows;
    }

    private static void tapRow(Activity activity, String name) {
        AdapterView<?> list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++)
            if (Ui.texts(list.getChildAt(i)).contains(name))
                list.performItemClick(list.getChildAt(i), i, i);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static EditText field(AlertDialog dialog, int id) {
        return (EditText) dialog.findViewById(id);
    }

    /** Types the name and extensions into the category dialog and presses OK. */
    private static void save(AlertDialog dialog, String name, String extensions) {
        field(dialog, R.id.name).setText(name);
        field(dialog, R.id.file_ext).setText(extensions);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The stored categories as name/extensions. */
    private static List<String> stored() {
        List<String> stored = new ArrayList<String>();
        // Column 1 holds the name and column 2 the extensions.
        Cursor c = CategoryTable.getInstance().queryAll();
        while (c.moveToNext())
            stored.add(c.getString(1) + "/" + c.getString(2));
        c.close();
        return stored;
    }

    private static List<View> views(Activity activity) {
        List<View> views = new ArrayList<View>();
        // Walks the whole view tree from the window's decor view, visiting each parent before its
        // children.
        collect(activity.getWindow().getDecorView(), views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), views);
    }
}
