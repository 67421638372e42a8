/*
 * Robolectric tests for the file browser: browsing storage, opening a file, sorting, hidden files,
 * searching, pick mode and the home menu entry. The static helpers here are shared with
 * BookmarkHistoryTest. They reach a browser the way a user does, from MainActivity through a row,
 * a title or the search box to a TabActivity and its browser activity. They then act through the
 * options menu, the latest alert dialog and the back key. Each action ends with
 * ShadowLooper.idleMainLooper(), so work posted to the main looper has run before the asserts, all
 * of which read R.id.fileList's adapter through names().
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import org.welsalor.fb.activity.BookmarkMainActivity;
import org.welsalor.fb.activity.CategoryMainActivity;
import org.welsalor.fb.activity.FBBookmarkFileBrowser;
import org.welsalor.fb.activity.FBCategoryFileBrowser;
import org.welsalor.fb.activity.FBFileBrowser;
import org.welsalor.fb.activity.FBHistoryFileBrowser;
import org.welsalor.fb.activity.HistoryMainActivity;
import org.welsalor.fb.activity.MainActivity;
import org.welsalor.fb.activity.SdcardMainActivity;
import org.welsalor.fb.activity.SearchMainActivity;
import org.welsalor.fmbase.adapter.FileItem;
import org.welsalor.fmbase.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    // Browse storage

    @Test
    public void sdCardRowBrowsesStorageIntoFoldersUpAndBack() throws Exception {
        Ui.file("Music/song.mp3", "la la");
        File notes = Ui.file("notes.txt", "hello");
        FBFileBrowser browser = sdcard();
        // The path bar shows the start folder's absolute path with a trailing slash.
        assertEquals(root() + "/", pathBar(browser));
        // Folders are expected before files.
        assertEquals(list("Music", "notes.txt"), names(browser));
        // a file shows its size and date, and every row an icon
        List<String> texts = Ui.texts(row(browser, 1));
        assertTrue(texts.toString(), texts.contains("5 B")
                && texts.contains(FileUtils.formatDate(browser, notes.lastModified())));
        assertNotNull(((ImageView) row(browser, 0).findViewById(R.id.icon)).getDrawable());

        tap(browser, "Music");
        assertEquals(list("song.mp3"), names(browser));
        assertEquals(root() + "/Music/", pathBar(browser));

        // Entry 110 is expected to show the parent folder; back afterwards must return to Music,
        // so back follows the folders visited rather than the folder tree.
        choose(browser, 110);
        assertEquals(list("Music", "notes.txt"), names(browser));
        assertEquals(root() + "/", pathBar(browser));
        back(browser);
        assertEquals(list("song.mp3"), names(browser));
    }

    @Test
    public void backReturnsToThePreviousFolderAtItsScrollPosition() throws Exception {
        // Fifty folders make the list longer than the 800-pixel layout can show, so the scroll
        // position matters.
        for (int i = 10; i < 60; i++)
            Ui.storage("dir" + i).mkdirs();
        Ui.file("dir35/inner.txt", "x");
        FBFileBrowser browser = sdcard();
        ListView list = browser.findViewById(R.id.fileList);
        tap(browser, "dir35");
        back(browser);
        // The list has no size until it is laid out, so the first visible position is read only
        // after layOut.
        layOut(browser);
        // The row tapped before leaving, dir35, must be back at the top of the visible rows.
        assertEquals(names(browser).indexOf("dir35"), list.getFirstVisiblePosition());
    }

    @Test
    public void backAtTheStartFolderLeavesTheBrowser() throws Exception {
        FBFileBrowser browser = sdcard();
        tap(browser, "Music");
        back(browser);
        // The first back only leaves Music; the second, at the start folder, must finish the
        // browser.
        assertFalse(browser.isFinishing());
        back(browser);
        assertTrue(browser.isFinishing());
    }

    // Open a file

    @Test
    public void tappingAFileOpensItsViewerAndRecordsItInHistory() throws Exception {
        File notes = Ui.file("notes.txt", "hello");
        FBFileBrowser browser = sdcard();
        tap(browser, "notes.txt");
        // The .txt extension is expected to give the intent a text/plain type.
        Intent view = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals(Uri.fromFile(notes), view.getData());

        // The opened file's absolute path must then appear on a new home screen, in its history
        // list.
        assertTrue(Ui.texts(Ui.home()).contains(notes.getAbsolutePath()));
    }

    @Test
    public void fileWithNoViewerSaysSo() throws Exception {
        Ui.file("data.xyz", "?");
        // With activity checking on, starting an intent that no activity resolves fails, so the
        // browser's no-viewer toast is shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        FBFileBrowser browser = sdcard();
        tap(browser, "data.xyz");
        assertEquals("No app can open this file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAFileThatVanishedReturnsToTheStartFolder() throws Exception {
        File song = Ui.file("Music/song.mp3", "la la");
        FBFileBrowser browser = sdcard();
        tap(browser, "Music");
        // The file is deleted after the list was built, so its row is stale when it is tapped.
        song.delete();
        tap(browser, "song.mp3");
        assertEquals(list("Music"), names(browser));
        assertEquals(root() + "/", pathBar(browser));
        // No viewer starts; the browser falls back to the start folder instead.
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    // Sort

    @Test
    public void sortReordersTheListAndIsKept() throws Exception {
        Ui.file("a.txt", "long text here");
        Ui.file("b.txt", "x");
        Ui.storage("z").mkdirs();
        FBFileBrowser browser = sdcard();
        // Default order is folders first (Music, z), then the files.
        assertEquals(list("Music", "z", "a.txt", "b.txt"), names(browser));
        choose(browser, 115);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list("Default", "Name", "Size", "Date", "Type"), choices(dialog));
        // Item 2 is "Size", from the choices just checked; b.txt (1 byte) must now come before
        // a.txt (14 bytes), while the folders stay in front.
        shadowOf(dialog).clickOnItem(2);
        // folders stay first
        assertEquals(list("Music", "z", "b.txt", "a.txt"), names(browser));

        // A new browser from a new home screen keeps the size order, so the choice must be stored.
        assertEquals(list("Music", "z", "b.txt", "a.txt"), names(sdcard()));
    }

    @Test
    public void sortOrders() throws Exception {
        // Sizes and ages: C.mp3 has 1 byte and is newest, a.txt has 5 bytes and is 100000 ms
        // older, b.zip has 3 bytes and is 200000 ms older.
        long now = System.currentTimeMillis();
        Ui.file("Music/b.zip", "123").setLastModified(now - 200000);
        Ui.file("Music/a.txt", "12345").setLastModified(now - 100000);
        Ui.file("Music/C.mp3", "1");
        FBFileBrowser browser = sdcard();
        tap(browser, "Music");
        assertEquals(list("C.mp3", "a.txt", "b.zip"), names(browser));
        // The expected Name order puts C.mp3 before a.txt.
        sort(browser, 1);
        assertEquals(list("C.mp3", "a.txt", "b.zip"), names(browser));
        // Picking Name a second time is expected to reverse that order.
        sort(browser, 1);
        assertEquals(list("b.zip", "a.txt", "C.mp3"), names(browser));
        // Date gives b.zip, a.txt, C.mp3, oldest first by the ages set above.
        sort(browser, 3);
        assertEquals(list("b.zip", "a.txt", "C.mp3"), names(browser));
        // Type orders by extension: mp3, then txt, then zip.
        sort(browser, 4);
        assertEquals(list("C.mp3", "a.txt", "b.zip"), names(browser));
        sort(browser, 0);
        assertEquals(list("C.mp3", "a.txt", "b.zip"), names(browser));
    }

    // Hidden files

    @Test
    public void hiddenFilesShowAndHideAtOnceAndTheChoiceIsKept() throws Exception {
        Ui.file(".secret", "x");
        Ui.file("plain.txt", "x");
        FBFileBrowser browser = sdcard();
        assertEquals(list("Music", "plain.txt"), names(browser));
        choose(browser, 116);
        // The positive button is expected to show hidden entries at once; the negative button
        // below hides them again.
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(list("Music", ".secret", "plain.txt"), names(browser));
        // A new browser also shows .secret, so the choice is kept.
        assertEquals(list("Music", ".secret", "plain.txt"), names(sdcard()));

        choose(browser, 116);
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(list("Music", "plain.txt"), names(browser));
    }

    @Test
    public void hiddenFoldersAndTheirFilesStayOutOfSearches() throws Exception {
        Ui.file(".cache/note1.txt", "x");
        Ui.file("docs/note2.txt", "x");
        // note1.txt sits in the hidden .cache folder, so only note2.txt may match, even though
        // hidden entries stay off by default.
        FBFileBrowser browser = search("note");
        assertEquals(list("note2.txt"), names(browser));
    }

    // Search

    @Test
    public void homeSearchListsMatchingFilesUnderStorage() throws Exception {
        Ui.file("Notes.txt", "x");
        Ui.file("docs/old notes.txt", "x");
        Ui.file("docs/other.txt", "x");
        // An upper-case query must match "Notes.txt" and "old notes.txt", so matching ignores case
        // and finds the term anywhere in the name.
        FBFileBrowser browser = search("NOTE");
        assertEquals(list("Notes.txt", "old notes.txt"), names(browser));
        // The path bar shows the search as a pseudo-folder, "search: " plus the query text, under
        // the start folder.
        assertEquals(root() + "/search: NOTE/", pathBar(browser));
        // results show where each file is
        assertTrue(Ui.texts(browser).contains(Ui.storage("docs/old notes.txt").getAbsolutePath()));
    }

    @Test
    public void emptySearchBoxShowsInputEmpty() {
        MainActivity home = Ui.home();
        // Nothing was typed, so a toast is expected and no search screen may start.
        home.findViewById(R.id.button_search).performClick();
        assertEquals("Please enter a name to search for", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void searchMenuLooksInTheCurrentFolderOnlyOrUnderTheStartFolder() throws Exception {
        Ui.file("docs/plan.txt", "x");
        Ui.file("plan.txt", "x");
        FBFileBrowser browser = sdcard();
        tap(browser, "docs");
        choose(browser, 101);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.query)).setText(" plan ");
        button(DialogInterface.BUTTON_POSITIVE);
        // Only docs is searched by default, so the plan.txt at the start folder is left out.
        assertEquals(list("plan.txt"), names(browser));
        assertEquals(root() + "/docs/search: plan/", pathBar(browser));
        // Back leaves the search for its folder
        back(browser);
        assertEquals(list("plan.txt"), names(browser));
        assertEquals(root() + "/docs/", pathBar(browser));

        choose(browser, 101);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.query)).setText("plan");
        ((RadioButton) dialog.findViewById(R.id.searchAll)).setChecked(true);
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, names(browser).size());
    }

    @Test
    public void searchWithNoMatchSaysSo() throws Exception {
        Ui.file("notes.txt", "x");
        FBFileBrowser browser = search("zzz");
        assertTrue(names(browser).isEmpty());
        // names() is empty because the list is hidden while the empty text "No matching files"
        // shows.
        assertTrue(Ui.texts(browser).contains("No matching files"));
    }

    // Pick a file

    @Test
    public void pickModeReturnsTheTappedFile() throws Exception {
        File notes = Ui.file("notes.txt", "hello");
        Ui.file("song.mp3", "la");
        // another app asks for a text file
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("text/plain")
                .addCategory(Intent.CATEGORY_OPENABLE);
        // The manifest must route this GET_CONTENT request to FBFileBrowser itself.
        ResolveInfo picker = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(pick, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(FBFileBrowser.class.getName(), picker.activityInfo.name);
        FBFileBrowser browser = Ui.start(FBFileBrowser.class, pick);
        // Only the text file is listed; song.mp3 does not match the requested type.
        assertEquals(list("notes.txt"), names(browser));
        tap(browser, "notes.txt");
        assertTrue(browser.isFinishing());
        // Tapping returns RESULT_OK with the file's URI and finishes, instead of starting a
        // viewer.
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertEquals(Uri.fromFile(notes), shadowOf(browser).getResultIntent().getData());
    }

    // Home action

    @Test
    public void homeMenuReturnsToTheHomeScreenFromEveryBrowser() {
        assertGoesHome(sdcard());
        assertGoesHome(section("Bookmarks", BookmarkMainActivity.class, FBBookmarkFileBrowser.class));
        assertGoesHome(section("History", HistoryMainActivity.class, FBHistoryFileBrowser.class));
        assertGoesHome(section("Categories", CategoryMainActivity.class, FBCategoryFileBrowser.class));
    }

    private static void assertGoesHome(Activity browser) {
        // Entry 100 must start MainActivity with FLAG_ACTIVITY_CLEAR_TOP set, and this holds for
        // each browser type.
        choose(browser, 100);
        Intent home = shadowOf(browser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // helpers

    static File root() {
        // Path bar checks compare against this absolute path plus a trailing slash.
        return Ui.storage("").getAbsoluteFile();
    }

    /** Home, the SD card row, the storage screen's browser; Music is there, so the first run makes no folders. */
    static FBFileBrowser sdcard() {
        Ui.storage("Music").mkdirs();
        MainActivity home = Ui.home();
        // Index 1 is the storage list, in the depth-first order of lists(); its row 0 is the SD
        // card row.
        ListView storage = lists(home.getWindow().getDecorView()).get(1);
        storage.performItemClick(null, 0, 0);
        SdcardMainActivity tabs = Ui.follow(home, SdcardMainActivity.class);
        return Ui.tab(tabs, FBFileBrowser.class);
    }

    /** Home, the title of a section, its screen's browser. */
    static Activity section(String title, Class<? extends TabActivity> screen,
            Class<? extends Activity> browser) {
        MainActivity home = Ui.home();
        // Every touchable TextView whose text equals the title is clicked, not only the first.
        for (View view : home.getWindow().getDecorView().getTouchables())
            if (view instanceof TextView && title.equals(((TextView) view).getText().toString()))
                view.performClick();
        return Ui.tab(Ui.follow(home, screen), browser);
    }

    /** Home, the search box, the search screen's browser. */
    private static FBFileBrowser search(String text) {
        MainActivity home = Ui.home();
        ((EditText) home.findViewById(R.id.editTextSearch)).setText(text);
        home.findViewById(R.id.button_search).performClick();
        SearchMainActivity tabs = Ui.follow(home, SearchMainActivity.class);
        return Ui.tab(tabs, FBFileBrowser.class);
    }

    static List<ListView> lists(View view) {
        // Depth-first walk: a ListView is added before anything under it, and children in child
        // order, so indices follow the layout's nesting.
        List<ListView> lists = new ArrayList<ListView>();
        if (view instanceof ListView)
            lists.add((ListView) view);
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                lists.addAll(lists(((android.view.ViewGroup) view).getChildAt(i)));
        return lists;
    }

    /** The names in the browser's list, in order; none while its empty text shows. */
    static List<String> names(Activity browser) {
        ListView list = browser.findViewById(R.id.fileList);
        List<String> names = new ArrayList<String>();
        // While the empty text shows, the list is not VISIBLE, and the result stays empty whatever
        // the adapter holds.
        if (list.getVisibility() == View.VISIBLE)
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                names.add(((FileItem) list.getAdapter().getItem(i)).getName());
        return names;
    }

    private static View row(Activity browser, int position) {
        ListView list = browser.findViewById(R.id.fileList);
        // A null convertView makes the adapter build a fresh row, which is then read without being
        // attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    static String pathBar(Activity browser) {
        return ((TextView) browser.findViewById(R.id.breadcrumbView)).getText().toString();
    }

    static void tap(Activity browser, String name) {
        ListView list = browser.findViewById(R.id.fileList);
        // The same position is passed as position and id; the assertion lists the current names
        // when the name is missing.
        int position = names(browser).indexOf(name);
        assertTrue(name + " not in " + names(browser), position >= 0);
        list.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Picks the entry from the browser's options menu, which must offer it. */
    static void choose(Activity browser, int id) {
        // A fresh menu each call, created and then prepared, so entries added in either callback
        // are found; a missing entry fails the test.
        RoboMenu menu = new RoboMenu(browser);
        browser.onCreateOptionsMenu(menu);
        browser.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        assertNotNull("no menu entry " + id, item);
        browser.onOptionsItemSelected(item);
        ShadowLooper.idleMainLooper();
    }

    private static void sort(Activity browser, int choice) {
        choose(browser, 115);
        // Entry 115 opens the sort dialog; choice indexes its items: Default, Name, Size, Date,
        // Type.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
    }

    private static List<String> choices(AlertDialog dialog) {
        List<String> choices = new ArrayList<String>();
        for (CharSequence item : shadowOf(dialog).getItems())
            choices.add(item.toString());
        return choices;
    }

    static void button(int which) {
        // Acts on the most recently shown dialog, so a test must open the dialog it means to
        // answer just before.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void back(Activity activity) {
        // Down and up are both sent, so the back key reaches the activity whichever of the two it
        // acts on; changeAction keeps the key code and changes only the action.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        ShadowLooper.idleMainLooper();
    }

    /** Lays the screen out at a phone's size, so the list shows only some of its rows. */
    static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // 480 by 800 pixels, exact, so rows beyond the screen height are not laid out as visible.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    static List<String> list(String... names) {
        // Builds an ArrayList for assertEquals against names(); List.equals compares the elements
        // in order.
        List<String> list = new ArrayList<String>();
        for (String name : names)
            list.add(name);
        return list;
    }
}
