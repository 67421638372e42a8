/*
 * Checks the settings screen: that its rows store the file-manager and privacy options and show
 * them in their summaries, and that they open the update check and, once offers show, the
 * remove-ads flow. It also holds the helpers PrivacyTest uses on the same screen. settings() opens
 * it from the home menu, find() and click() reach a row by its title through the list adapter, and
 * choose() picks an entry in the list dialog a row opened.
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import org.welsalor.base.Preferences;
import org.welsalor.base.activity.BaseSettingsActivity;
import org.welsalor.base.activity.CheckUpdateActivity;
import org.welsalor.base.activity.RemoveAdsDialog;
import org.welsalor.fb.activity.MainActivity;
import org.welsalor.fmbase.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void fileManagerSettingsChangeWhatTheBrowserAndHistoryRead() {
        BaseSettingsActivity settings = settings();
        AppSettings app = AppSettings.getInstance();
        // Defaults on a fresh start: hidden files hidden, thumbnails on, history kept on exit,
        // limit 50.
        assertTrue(app.isHideHidden() && app.isThumbnailEnabled());
        assertFalse(app.shouldCleanHistoryOnExit());
        assertEquals(50, app.getHistoryLimit());

        click(settings, "Hide hidden files");
        click(settings, "Show picture thumbnails");
        click(settings, "Clean history on exit");
        click(settings, "History size");
        // Entry 2 of the history size list is 100, and the row's summary then shows the chosen
        // value.
        choose(2);
        assertFalse(app.isHideHidden());
        assertFalse(app.isThumbnailEnabled());
        assertTrue(app.shouldCleanHistoryOnExit());
        assertEquals(100, app.getHistoryLimit());
        assertEquals("100", find(settings, "History size").getSummary().toString());
    }

    @Test
    public void weakPrivacyAndRemindInAreStoredAndShown() {
        BaseSettingsActivity settings = settings();
        Preference remind = find(settings, "Remind in");
        // The default summary, before any choice.
        assertEquals("After 1 minute", remind.getSummary().toString());
        click(settings, "Remind in");
        choose(3);
        assertEquals("After 30 minutes", remind.getSummary().toString());
        // The stored interval is the index of the chosen entry: entry 3 shows After 30 minutes and
        // stores 3.
        assertEquals(3, Preferences.getInstance().getRemindInterval());

        assertFalse(Preferences.getInstance().isWeakPrivacy());
        click(settings, "Weak privacy");
        assertTrue(Preferences.getInstance().isWeakPrivacy());
    }

    @Test
    public void checkUpdateRowOpensTheUpdateCheck() {
        BaseSettingsActivity settings = settings();
        click(settings, "Check update");
        Ui.follow(settings, CheckUpdateActivity.class);
    }

    @Test
    public void removeAdsRowShowsTheCreditsOnceOffersShowAndOpensTheOfferWall() {
        // the first launch shows no offers
        BaseSettingsActivity settings = settings();
        // find() gives null, so the row is absent on the first launch.
        assertNull(find(settings, "Remove ads"));
        settings.finish();

        // ads show on Wi-Fi only
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // getTypeName() returns this field, so the connection reads as WIFI by name as well as by
        // type.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
        settings = settings();
        assertEquals("Current credits: 0", find(settings, "Remove ads").getSummary().toString());
        click(settings, "Remove ads");
        RemoveAdsDialog dialog = Ui.follow(settings, RemoveAdsDialog.class);
        // The dialog closes itself at once and shows the Offer wall toast.
        assertTrue(dialog.isFinishing());
        assertEquals("Offer wall", ShadowToast.getTextOfLatestToast());
        // Advances the main looper clock by one second, which runs the delayed second toast.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("Earn credits in the offer wall to remove the ads", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the settings from the home screen's menu. */
    static BaseSettingsActivity settings() {
        MainActivity home = Ui.home();
        // The home screen's options menu item opens the settings.
        shadowOf(home).clickMenuItem(R.id.settings);
        return Ui.follow(home, BaseSettingsActivity.class);
    }

    /** The settings row with the title, or null when the screen doesn't show it. */
    static Preference find(PreferenceActivity settings, String title) {
        // PreferenceActivity's list holds the preferences themselves as adapter items, hence the
        // cast below.
        ListAdapter rows = settings.getListView().getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            Preference row = (Preference) rows.getItem(i);
            // Rows that can't be selected, such as category headers, are skipped; String.valueOf
            // turns a missing title into the text null instead of failing; the first match wins.
            if (row.isSelectable() && title.equals(String.valueOf(row.getTitle())))
                return row;
        }
        return null;
    }

    /** Taps the settings row with the title. */
    static void click(PreferenceActivity settings, String title) {
        ListView list = settings.getListView();
        Preference row = find(settings, title);
        assertTrue("no setting " + title, row != null);
        // Finds the row's position by identity and clicks it through the list, which is how
        // PreferenceActivity hands a tap to the preference; no row view is needed.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == row)
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
        ShadowLooper.idleMainLooper();
    }

    /** Picks the item of the open list dialog. */
    static void choose(int item) {
        // Only the most recent dialog is used, so it must be the one the row just opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }
}
