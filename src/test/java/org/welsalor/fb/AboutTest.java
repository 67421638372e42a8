/*
 * Robolectric tests of the About screen, always reached from the home screen's options menu
 * through about(). The buttons are tested by the intents they start, read back by opened(), and
 * marketApp() decides whether a market link resolves; because no market app is installed by
 * default, every test that skips it exercises the web fallback. actionBarItem() finds action-bar
 * entries by their content description.
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import org.welsalor.base.activity.CheckUpdateActivity;
import org.welsalor.fb.activity.MainActivity;
import org.welsalor.fb.activity.SearchMainActivity;
import org.welsalor.gdbase.activity.AboutActivity;
import org.welsalor.gdbase.activity.AppListActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsItsTextAndButtons() {
        // Texts gathers every text the screen shows, and the list is used as the failure message
        // so a mismatch shows what was there.
        List<String> texts = Ui.texts(about());
        assertTrue(texts.toString(), texts.contains("Feedback by e-mail is welcome."));
        assertTrue(texts.contains("Feedback") && texts.contains("Our apps") && texts.contains("Rate this app"));
        assertTrue(texts.contains("Check update"));
        // the first launch shows neither ads nor offers
        assertFalse(texts.contains("Free app, supported by ads."));
        assertFalse(texts.contains("Recommended apps"));
    }

    @Test
    public void commentOpensTheMarketPageOfTheApp() {
        // Only this package's market link resolves, so the comment button takes the market route.
        marketApp("org.welsalor.fb");
        AboutActivity about = about();
        about.findViewById(R.id.commentBtn).performClick();
        assertEquals("market://details?id=org.welsalor.fb", opened(about));
    }

    @Test
    public void commentOpensTheWebPageWhenNoMarketAppAnswers() {
        AboutActivity about = about();
        about.findViewById(R.id.commentBtn).performClick();
        // Nothing answers the market link here, so the button falls back to the web page of the
        // same package.
        assertEquals("http://www.appchina.com/app/org.welsalor.fb/", opened(about));
    }

    @Test
    public void feedbackCallsTheFeedbackService() {
        about().findViewById(R.id.feedbackBtn).performClick();
        // The only check is the text of the latest toast after the tap.
        assertEquals("Feedback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appsButtonListsTheMakersAppsAndATapOpensItsMarketPage() {
        // Only the second app's market link resolves; the list's other entries have no market app.
        marketApp("org.welsalor.tt");
        AboutActivity about = about();
        about.findViewById(R.id.downloadapp).performClick();
        AppListActivity apps = Ui.follow(about, AppListActivity.class);
        List<String> texts = Ui.texts(apps);
        // Memo must come before Timetable in the list's texts.
        assertTrue(texts.toString(), texts.indexOf("Memo") < texts.indexOf("Timetable"));
        assertTrue(texts.contains("Keep your timetable at hand."));
        ListView list = apps.findViewById(android.R.id.list);
        assertEquals(8, list.getCount());
        // Row 1 is Timetable: its package has a market app, so its market link opens.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("market://details?id=org.welsalor.tt", opened(apps));
        // no market app answers for the others: their web page opens
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("http://www.appchina.com/app/org.welsalor.mm/", opened(apps));
    }

    @Test
    public void checkUpdateShowsTheAnswerAndClosesOnOk() {
        AboutActivity about = about();
        actionBarItem(about, "Check update").performClick();
        CheckUpdateActivity update = Ui.follow(about, CheckUpdateActivity.class);
        // Lets the answer of the update check reach the screen before its text is read; with no
        // server reachable the failure message is expected.
        ShadowLooper.idleMainLooper();
        assertTrue(Ui.texts(update).contains("The update server could not be reached"));
        update.findViewById(R.id.ok).performClick();
        assertTrue(update.isFinishing());
    }

    @Test
    public void tappingAnActionBarTitleOpensAbout() {
        // a tab screen: search from home
        MainActivity home = Ui.home();
        ((EditText) home.findViewById(R.id.editTextSearch)).setText("a");
        home.findViewById(R.id.button_search).performClick();
        SearchMainActivity search = Ui.follow(home, SearchMainActivity.class);
        // Child 0 of the action bar is its title item; tapping it opens About from both kinds of
        // screen.
        search.getGDActionBar().getChildAt(0).performClick();
        Ui.follow(search, AboutActivity.class);

        // an action-bar screen: the app list
        AboutActivity about = about();
        about.findViewById(R.id.downloadapp).performClick();
        AppListActivity apps = Ui.follow(about, AppListActivity.class);
        apps.getGDActionBar().getChildAt(0).performClick();
        Ui.follow(apps, AboutActivity.class);
    }

    private static AboutActivity about() {
        MainActivity home = Ui.home();
        // Chooses About from the home screen's options menu, then takes the screen that started.
        shadowOf(home).clickMenuItem(R.id.about);
        return Ui.follow(home, AboutActivity.class);
    }

    /** Installs a market app that answers the market link of the package. */
    private static void marketApp(String packageName) {
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.market";
        market.activityInfo.name = "com.market.Details";
        Intent details = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Robolectric then resolves exactly this intent to the fake market activity; links for
        // other packages stay unresolved.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(details, market);
    }

    /** The address of the page the screen opened. */
    private static String opened(android.app.Activity from) {
        // Each call takes the next started intent off the queue, so a second call reads the next
        // launch; with nothing started the next line fails on null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    /** The item with the label in the screen's action bar. */
    private static View actionBarItem(AboutActivity screen, String label) {
        // Starts at 1 to skip child 0, the title item; the label must equal the item's content
        // description, and a missing label fails the test.
        for (int i = 1; i < screen.getGDActionBar().getChildCount(); i++) {
            View item = screen.getGDActionBar().getChildAt(i);
            if (label.equals(item.getContentDescription()))
                return item;
        }
        throw new AssertionError("no item " + label);
    }
}
