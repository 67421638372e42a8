/*
 * Robolectric tests of MainActivity's home screen: section order and collapsing, first-run
 * bookmarks, the options menu, Back to exit, reloading on return, the licence service binding and
 * the ad slot. Each test sets up state through Robolectric shadows (StatFs, toasts, the main
 * looper, the process) and then checks what the screen shows or records. Several tests need state
 * to outlast one activity instance within the same test: a collapsed section, the first-run
 * bookmarks, and the offers and ads that only a launch after the Ui.relaunch call shows.
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ServiceConnection;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import org.welsalor.base.activity.BaseSettingsActivity;
import org.welsalor.fb.activity.MainActivity;
import org.welsalor.fmbase.database.BookmarkTable;
import org.welsalor.gdbase.activity.AboutActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsSearchAndTheFourSectionsInOrder() {
        // Gives the storage root 1000 blocks, 400 free and 400 available, so the size line does
        // not depend on the host disk. At 4096 bytes a block that is 4,096,000 bytes in all and
        // 1,638,400 available, both far under 0.05 GB, so both print as 0.0 at one decimal.
        ShadowStatFs.registerStats(Ui.storage(""), 1000, 400, 400);
        List<String> texts = Ui.texts(Ui.home());
        int bookmarks = texts.indexOf("Bookmarks");
        int categories = texts.indexOf("Categories");
        int storage = texts.indexOf("SD card");
        int history = texts.indexOf("History");
        // indexOf gives -1 for a missing title. Because bookmarks must be at least 0 and each
        // later index must exceed the one before, this one check also proves that all four titles
        // are present.
        assertTrue(texts.toString(), 0 <= bookmarks && bookmarks < categories
                && categories < storage && storage < history);
        assertTrue(texts.contains("Search"));
        assertTrue(texts.contains(Ui.storage("").getAbsolutePath()));
        // 1000 blocks of 4096 bytes in all, 400 free
        assertTrue(texts.toString(), texts.contains("Total: 0.0 GB, available: 0.0 GB"));
    }

    /**
     * The collapsed state must outlive the first activity. A second instance opens already
     * collapsed, and tapping the arrow there expands the section again.
     */
    @Test
    public void sectionCollapsesOnItsArrowAndStaysCollapsed() {
        MainActivity home = Ui.home();
        assertTrue(Ui.texts(home).contains("No history yet"));
        // Collapsing History hides its empty-state text, which is how the test tells collapsed
        // from expanded.
        View historyArrow = sectionArrow(home, "History");
        historyArrow.performClick();
        assertFalse(Ui.texts(home).contains("No history yet"));

        MainActivity again = Ui.home();
        assertFalse(Ui.texts(again).contains("No history yet"));
        sectionArrow(again, "History").performClick();
        assertTrue(Ui.texts(again).contains("No history yet"));
    }

    /**
     * Only Music and Download exist before the first launch. Since at least one media folder is
     * present, Document is neither bookmarked nor created.
     */
    @Test
    public void firstRunBookmarksTheMediaFoldersThatExist() {
        Ui.storage("Music").mkdirs();
        Ui.storage("Download").mkdirs();
        List<String> texts = Ui.texts(Ui.home());
        assertTrue(texts.toString(), texts.contains(Ui.storage("Music").getAbsolutePath()));
        assertTrue(texts.contains(Ui.storage("Download").getAbsolutePath()));
        assertFalse(texts.contains(Ui.storage("Document").getAbsolutePath()));
        assertFalse(Ui.storage("Document").exists());
    }

    /**
     * With no media folder present, the first launch creates both Document and Downloads (plural,
     * unlike the Download folder in the test above) and bookmarks them.
     */
    @Test
    public void firstRunWithNoMediaFolderMakesAndBookmarksDocumentAndDownloads() {
        List<String> texts = Ui.texts(Ui.home());
        assertTrue(Ui.storage("Document").isDirectory());
        assertTrue(Ui.storage("Downloads").isDirectory());
        assertTrue(texts.toString(), texts.contains(Ui.storage("Document").getAbsolutePath())
                && texts.contains(Ui.storage("Downloads").getAbsolutePath()));
    }

    @Test
    public void laterRunsAddNoBookmarks() {
        // Finishing one home instance first makes the next launch a later run, so a Music folder
        // made after it is not bookmarked.
        Ui.home().finish();
        Ui.storage("Music").mkdirs();
        List<String> texts = Ui.texts(Ui.home());
        assertFalse(texts.contains(Ui.storage("Music").getAbsolutePath()));
    }

    @Test
    public void menuOpensSettingsAndAbout() {
        MainActivity home = Ui.home();
        shadowOf(home).clickMenuItem(R.id.settings);
        Ui.follow(home, BaseSettingsActivity.class);
        shadowOf(home).clickMenuItem(R.id.about);
        Ui.follow(home, AboutActivity.class);
    }

    /**
     * The exit item both finishes the activity and kills the process. ShadowProcess only records
     * the kill, so the test can check it afterwards.
     */
    @Test
    public void exitEndsTheApp() {
        MainActivity home = Ui.home();
        shadowOf(home).clickMenuItem(R.id.exit);
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void getMoreCreditsShowsOnlyWithOffersAndOpensTheOfferWall() {
        MainActivity home = Ui.home();
        RoboMenu menu = new RoboMenu(home);
        // Calls create and then prepare on a bare RoboMenu, the order Android uses, so whatever
        // visibility either method sets is what the test reads.
        home.onCreateOptionsMenu(menu);
        home.onPrepareOptionsMenu(menu);
        // the first launch shows no offers
        assertFalse(menu.findItem(R.id.get_more_credits).isVisible());

        home.finish();
        Ui.relaunch();
        home = Ui.home();
        menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        home.onPrepareOptionsMenu(menu);
        MenuItem credits = menu.findItem(R.id.get_more_credits);
        assertTrue(credits.isVisible());
        // The "Offer wall" toast is the only sign the test has that the wall was opened.
        home.onOptionsItemSelected(credits);
        assertEquals("Offer wall", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity home = Ui.home();
        pressBack(home);
        // The first Back press only warns and leaves the activity running. The second press, well
        // within two seconds, finishes it.
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsAsksAgain() throws InterruptedException {
        MainActivity home = Ui.home();
        pressBack(home);
        // Sleeps 2.1 s of real time, 100 ms past the window, so the second press counts as a new
        // first press: a second toast and no finish.
        Thread.sleep(2100);
        pressBack(home);
        assertFalse(home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void returningHomeReloadsTheRecentListsAndKeepsNoCursorOpen() {
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String docs = Ui.storage("docs").getAbsolutePath();
        // Three full stop and restart cycles leave the screen returning home again and again
        // before the bookmark is added.
        for (int i = 0; i < 3; i++)
            controller.pause().stop().restart().start().resume();
        // The bookmark goes straight into BookmarkTable while the screen is showing. It appears
        // only after the pause/resume and the looper idle, which shows the list is reloaded on
        // resume.
        BookmarkTable.getInstance().addPath(docs);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(Ui.texts(controller.get()).toString(), Ui.texts(controller.get()).contains(docs));
        // An empty managed-cursor list means none of these cycles left a cursor handed to the
        // activity to manage.
        assertEquals(0, shadowOf(controller.get()).getManagedCursors().size());
    }

    @Test
    public void licenceServiceIsAskedAndItsRefusalKeepsTheAppInTrial() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        ShadowLooper.idleMainLooper();
        Application app = RuntimeEnvironment.getApplication();
        List<ServiceConnection> bound = shadowOf(app).getBoundServiceConnections();
        // Exactly one connection is bound after start-up. Its simple class name identifies it as
        // the licence connection.
        assertEquals(1, bound.size());
        ServiceConnection licence = bound.get(0);
        assertEquals("LicenseConnection", licence.getClass().getSimpleName());
        // refused: the app runs on in trial mode, with no trial days counted
        assertTrue(logged("check failed,set to trial mode"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        controller.pause().stop().destroy();
        // Destroying the activity must unbind the very same connection object it bound.
        assertEquals(licence, shadowOf(app).getUnboundServiceConnections().get(0));
    }

    @Test
    public void bannerSlotIsFilledOnceAdsAreShown() {
        MainActivity home = Ui.home();
        ViewGroup ads = home.findViewById(R.id.adsContainer);
        // the first launch shows no ads
        assertEquals(1, ads.getChildCount());
        home.finish();

        // ads show on Wi-Fi only
        Ui.wifi();
        Ui.relaunch();
        home = Ui.home();
        ads = home.findViewById(R.id.adsContainer);
        assertEquals(View.VISIBLE, home.findViewById(R.id.adsMain).getVisibility());
        assertEquals(2, ads.getChildCount());
        assertEquals("Remove ads", ((android.widget.Button) home.findViewById(R.id.removeAds)).getText().toString());
    }

    /**
     * Matches on the end of each captured message, so any prefix before the text is ignored.
     * Returns true at the first match and false after scanning every log.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.endsWith(message))
                return true;
        return false;
    }


    private static void pressBack(Activity activity) {
        // Sends a down event and then an up event made from it by changeAction, as a real key
        // press does, so handlers on either action react.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
    }

    /** The arrow in the header of the section with the title. */
    private static View sectionArrow(Activity home, String title) {
        // Each child of content_section is one section. Its first child is the header, whose child
        // 1 is the title TextView and child 0 the arrow.
        ViewGroup sections = home.findViewById(R.id.content_section);
        for (int i = 0; i < sections.getChildCount(); i++) {
            ViewGroup header = (ViewGroup) ((ViewGroup) sections.getChildAt(i)).getChildAt(0);
            if (title.equals(((android.widget.TextView) header.getChildAt(1)).getText().toString()))
                return header.getChildAt(0);
        }
        // Throws instead of returning null, so a renamed or missing section fails the test with
        // its title.
        throw new AssertionError("no section " + title);
    }
}
