/*
 * Robolectric tests for the bookmark and history sections, driven through the helpers in
 * BrowserTest (sdcard, section, tap, choose, back, names). Each test acts as a user would: it
 * opens folders and files in the storage browser or a section browser, then checks both that
 * browser's list and the lists on a fresh home screen. Bookmark and history state carries from one
 * activity to the next within a test, so the order of taps decides what is expected. History is
 * expected newest first, with an entry that is opened again moved to the top rather than repeated.
 * Settings are written through prefs() and committed before the activities that read them are
 * built.
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.welsalor.fb.BrowserTest.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import org.welsalor.fb.activity.BookmarkMainActivity;
import org.welsalor.fb.activity.FBBookmarkFileBrowser;
import org.welsalor.fb.activity.FBFileBrowser;
import org.welsalor.fb.activity.FBHistoryFileBrowser;
import org.welsalor.fb.activity.HistoryMainActivity;
import org.welsalor.fb.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class BookmarkHistoryTest {

    // Bookmarks

    @Test
    public void bookmarksTitleListsEveryBookmarkAndOneOpensItsFolder() throws Exception {
        // These three folders plus Music give the four bookmarks that the assertion below expects.
        for (String dir : new String[] { "Document", "Download", "Movies" })
            Ui.storage(dir).mkdirs();
        // Music gets one file, so opening its bookmark is expected to show a one-entry list.
        Ui.file("Music/song.mp3", "la");
        Activity browser = bookmarks();
        // the home section shows the three newest, the screen all four
        assertEquals(list("Document", "Download", "Movies", "Music"), names(browser));
        tap(browser, "Music");
        assertEquals(list("song.mp3"), names(browser));
        // After menu entry 114 the list is expected to hold all four bookmarks again.
        choose(browser, 114);
        assertEquals(4, names(browser).size());
    }

    @Test
    public void bookmarkedFolderInTheHomeSectionOpensTheScreenThere() throws Exception {
        Ui.file("Music/song.mp3", "la");
        MainActivity home = Ui.home();
        // The bookmarks list is index 0 in homeList; its first row is expected to open Music,
        // because song.mp3 is what must show next.
        homeList(home, 0).performItemClick(null, 0, 0);
        Activity browser = Ui.tab(Ui.follow(home, BookmarkMainActivity.class), FBBookmarkFileBrowser.class);
        assertEquals(list("song.mp3"), names(browser));
        // As in the storage browser, entry 110 is expected to show the parent folder, whose
        // entries include Music.
        choose(browser, 110);
        assertTrue(names(browser).contains("Music"));
    }

    @Test
    public void shownFolderIsBookmarkedFromTheMenuAndRemovedAgain() throws Exception {
        Ui.storage("docs").mkdirs();
        FBFileBrowser storage = sdcard();
        tap(storage, "docs");
        // Entry 111 is chosen while docs is shown, and docs' absolute path is then expected among
        // the home bookmarks texts.
        choose(storage, 111);
        String docs = Ui.storage("docs").getAbsolutePath();
        assertTrue(Ui.texts(homeList(Ui.home(), 0)).contains(docs));

        Activity browser = bookmarks();
        tap(browser, "docs");
        // Entry 112 is expected to drop the bookmark of the shown folder and 114 to return to the
        // list, which leaves only Music.
        choose(browser, 112);
        choose(browser, 114);
        assertEquals(list("Music"), names(browser));
        assertFalse(Ui.texts(homeList(Ui.home(), 0)).contains(docs));
    }

    @Test
    public void bookmarkedFolderIsNotOfferedForBookmarkingAgain() {
        FBFileBrowser storage = sdcard();
        tap(storage, "Music");
        // offered runs only onPrepareOptionsMenu, so these checks see just the entries added
        // there; once Music is shown, 111 must be missing and 112 present.
        assertFalse(offered(storage, 111));
        assertTrue(offered(storage, 112));
    }

    // History

    @Test
    public void openedFilesAndFoldersAreListedNewestFirstAndAnEntryOpens() throws Exception {
        Ui.file("docs/a.txt", "x");
        FBFileBrowser storage = sdcard();
        tap(storage, "docs");
        tap(storage, "a.txt");
        // Docs is opened a second time, after a.txt, so it must come first in history and appear
        // only once.
        back(storage);
        tap(storage, "docs");
        // Each home history row yields its name and then its absolute path, which gives four texts
        // for two entries.
        assertEquals(list("docs", Ui.storage("docs").getAbsolutePath(), "a.txt", Ui.storage("docs/a.txt").getAbsolutePath()),
                Ui.texts(homeList(Ui.home(), 2)));

        Activity browser = history();
        assertEquals(list("docs", "a.txt"), names(browser));
        tap(browser, "docs");
        assertEquals(list("a.txt"), names(browser));
        // Entry 113 is expected to lead from the folder back to the history list.
        choose(browser, 113);
        assertEquals(list("docs", "a.txt"), names(browser));
    }

    @Test
    public void historyEntriesInTheHomeSectionOpenTheFileOrTheScreenAtTheFolder() throws Exception {
        File a = Ui.file("docs/a.txt", "x");
        FBFileBrowser storage = sdcard();
        tap(storage, "docs");
        tap(storage, "a.txt");
        MainActivity home = Ui.home();
        ListView section = homeList(home, 2);
        // Row 0 is a.txt, the newest entry, and must start an activity with its file URI; row 1 is
        // docs, which must open the history screen at that folder.
        section.performItemClick(null, 0, 0);
        assertEquals(Uri.fromFile(a), shadowOf(home).getNextStartedActivity().getData());
        section.performItemClick(null, 1, 1);
        Activity browser = Ui.tab(Ui.follow(home, HistoryMainActivity.class), FBHistoryFileBrowser.class);
        assertEquals(list("a.txt"), names(browser));
        choose(browser, 113);
        assertEquals(list("a.txt", "docs"), names(browser));
    }

    @Test
    public void backOnTheListLeavesTheScreen() {
        Activity browser = history();
        back(browser);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void historyIsTrimmedToTheLimit() {
        // The limit is stored as a string and committed before sdcard() builds the activities that
        // read it.
        prefs().putString("setting_history_limit", "20").commit();
        // Twenty-one folders, d10 through d30, against a limit of 20, so exactly one must drop
        // out: d10, the oldest.
        for (int i = 10; i <= 30; i++)
            Ui.storage("d" + i).mkdirs();
        FBFileBrowser storage = sdcard();
        for (int i = 10; i <= 30; i++) {
            tap(storage, "d" + i);
            back(storage);
        }
        List<String> names = names(history());
        assertEquals(20, names.size());
        assertEquals("d30", names.get(0));
        assertFalse(names.contains("d10"));
    }

    @Test
    public void clearHistoryAsksFirstAndCancelKeepsIt() {
        FBFileBrowser storage = sdcard();
        tap(storage, "Music");
        Activity browser = history();
        // Entry 118 must ask first, so the message is checked before any button is pressed.
        choose(browser, 118);
        assertEquals("Clear the whole history?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Cancel must leave the single Music entry in place.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(list("Music"), names(browser));

        choose(browser, 118);
        button(DialogInterface.BUTTON_POSITIVE);
        // After confirming, both the history browser and a new home screen show the empty text.
        assertTrue(Ui.texts(browser).contains("No history yet"));
        assertTrue(Ui.texts(Ui.home()).contains("No history yet"));
    }

    @Test
    public void leavingHomeDropsTheEntriesOfMissingFilesOnlyWhenSetTo() throws Exception {
        Ui.file("a.txt", "x");
        File b = Ui.file("b.txt", "x");
        FBFileBrowser storage = sdcard();
        tap(storage, "a.txt");
        tap(storage, "b.txt");
        b.delete();
        // setup() followed by destroy() takes MainActivity through its whole lifecycle; with the
        // default setting, the entry for the deleted b.txt must survive.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertEquals(list("b.txt", "a.txt"), names(history()));

        // With setting_clean_history on, the same lifecycle must drop b.txt's entry and keep
        // a.txt.
        prefs().putBoolean("setting_clean_history", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertEquals(list("a.txt"), names(history()));
    }

    // helpers

    private static Activity bookmarks() {
        // Both go through BrowserTest.section, which clicks the home view that carries the title
        // text.
        return section("Bookmarks", BookmarkMainActivity.class, FBBookmarkFileBrowser.class);
    }

    private static Activity history() {
        return section("History", HistoryMainActivity.class, FBHistoryFileBrowser.class);
    }

    /** A list of the home screen: 0 bookmarks, 1 storage, 2 history. */
    private static ListView homeList(MainActivity home, int index) {
        // The indices depend on lists() returning ListViews in depth-first view order, so a change
        // in the home layout's nesting changes them.
        return lists(home.getWindow().getDecorView()).get(index);
    }

    private static boolean offered(Activity browser, int id) {
        // A fresh menu with no onCreateOptionsMenu call, unlike choose, so only entries that
        // onPrepareOptionsMenu adds count as offered.
        RoboMenu menu = new RoboMenu(browser);
        browser.onPrepareOptionsMenu(menu);
        return menu.findItem(id) != null;
    }

    private static android.content.SharedPreferences.Editor prefs() {
        // Each call returns a new editor, and nothing is stored until the caller commits, which
        // must happen before the activity that reads the value is built.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }
}
