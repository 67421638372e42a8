/*
 * Tests features paid for with credits through PointsManager and the offer wall. Covered are the
 * recommend entry on About, auto backup for 50 credits through NeedOffersActivity, the offers test
 * screen in mock mode, and the Remove ads and Close ads button. The nested Config replaces the
 * app's FBProviderConfig instance to switch mock mode and offers on or off. The tests install it
 * after Ui.relaunch and before the screen under test is built. A toast of "Offer wall" is how
 * every test observes the wall opening.
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.concurrent.TimeUnit;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import org.welsalor.base.activity.BaseSettingsActivity;
import org.welsalor.base.activity.NeedOffersActivity;
import org.welsalor.fb.activity.MainActivity;
import org.welsalor.fb.core.FBProviderConfig;
import org.welsalor.gdbase.activity.AboutActivity;
import org.welsalor.gdbase.activity.OffersTestActivity;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Test
    public void recommendOnAboutOpensTheOfferWallOnceOffersAreShown() {
        // the first launch shows no offers
        assertEquals(View.INVISIBLE, about().findViewById(R.id.recommend).getVisibility());

        Ui.relaunch();
        View recommend = about().findViewById(R.id.recommend);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        recommend.performClick();
        assertEquals("Offer wall", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoBackupIsRefusedWithItsScreenWhilePointsAreShortAndUnlockedOnceTheySuffice() {
        // With 0 credits the tick is refused, so the box stays unchecked and the need screen
        // states the 50-credit price.
        BaseSettingsActivity settings = settings();
        CheckBoxPreference autoBackup = tick(settings, "setting_auto_backup");
        assertFalse(autoBackup.isChecked());
        NeedOffersActivity need = Ui.follow(settings, NeedOffersActivity.class);
        assertTrue(Ui.texts(need).contains("Auto backup needs 50 credits. You have 0."));
        need.findViewById(R.id.get_offers).performClick();
        assertEquals("Offer wall", ShadowToast.getTextOfLatestToast());

        // the offer wall paid 60 points; back from it the screen pays 50 and closes
        PointsManager.getInstance(need).awardPoints(60);
        // Pausing and resuming the need screen stands for returning from the wall. With 60 points
        // it charges 50, leaving 10, and finishes with RESULT_OK.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(need);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(need);
        assertTrue(need.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(need).getResultCode());
        assertEquals(10, PointsManager.getInstance(need).queryPoints());

        tick(settings, "setting_auto_backup");
        assertTrue(autoBackup.isChecked());
        assertTrue(prefs().getBoolean("setting_auto_backup", false));
    }

    @Test
    public void enoughPointsUnlockAutoBackupAtOnceAndItIsPaidOnce() {
        BaseSettingsActivity settings = settings();
        // Awarding 70 points before the tick means it is paid at once: 70 - 50 = 20.
        PointsManager.getInstance(settings).awardPoints(70);
        CheckBoxPreference autoBackup = tick(settings, "setting_auto_backup");
        assertTrue(autoBackup.isChecked());
        assertEquals(20, PointsManager.getInstance(settings).queryPoints());

        // Unticking and ticking again costs nothing and opens no screen, so the 50 credits are
        // paid only once.
        tick(settings, "setting_auto_backup");
        tick(settings, "setting_auto_backup");
        assertTrue(autoBackup.isChecked());
        assertEquals(20, PointsManager.getInstance(settings).queryPoints());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void inMockModeTheOffersTestScreenEarnsAndSpendsPoints() {
        Ui.home().finish();
        Ui.relaunch();
        // Mock mode with offers on makes About's first menu item open the offers test screen.
        Config.install(true, true);
        AboutActivity about = about();
        RoboMenu menu = new RoboMenu(about);
        about.onCreateOptionsMenu(menu);
        assertEquals("Recommended apps", menu.getItem(0).getTitle().toString());
        about.onOptionsItemSelected(menu.getItem(0));
        OffersTestActivity offers = Ui.follow(about, OffersTestActivity.class);
        assertTrue(Ui.texts(offers).contains("0"));

        offers.findViewById(R.id.getOffers1Btn).performClick();
        offers.findViewById(R.id.getOffers2Btn).performClick();
        // The two earn buttons together take the balance from 0 to 50. One spend takes 20, leaving
        // 30.
        assertTrue(Ui.texts(offers).contains("50"));
        offers.findViewById(R.id.spendOffersBtn).performClick();
        assertTrue(Ui.texts(offers).contains("30"));
        // spending never goes below 0
        offers.findViewById(R.id.spendOffersBtn).performClick();
        offers.findViewById(R.id.spendOffersBtn).performClick();
        // Two more spends go 30 to 10 and then stop at 0, and the stored mock_offer value is also
        // 0.
        assertTrue(Ui.texts(offers).contains("0"));
        assertEquals(0, prefs().getInt("mock_offer", -1));
    }

    @Test
    public void removeAdsOpensTheOfferWallWhileOffersAreShown() {
        Ui.home().finish();
        Ui.wifi();
        Ui.relaunch();
        MainActivity home = Ui.home();
        Button removeAds = home.findViewById(R.id.removeAds);
        assertEquals("Remove ads", removeAds.getText().toString());
        removeAds.performClick();
        assertEquals("Offer wall", ShadowToast.getTextOfLatestToast());
        // After one second of looper time a second toast explains how to remove the ads. The ads
        // stay visible.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Earn credits in the offer wall to remove the ads", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adsMain).getVisibility());
    }

    @Test
    public void closeAdsHidesTheAdsForSixHours() {
        Ui.home().finish();
        Ui.wifi();
        Ui.relaunch();
        // With offers off, the same button reads "Close ads" and hides the ads instead of opening
        // the wall.
        Config.install(false, false);
        MainActivity home = Ui.home();
        Button closeAds = home.findViewById(R.id.removeAds);
        assertEquals("Close ads", closeAds.getText().toString());
        closeAds.performClick();
        assertEquals(View.GONE, home.findViewById(R.id.adsMain).getVisibility());

        home.finish();
        Ui.relaunch();
        // The hide outlasts a relaunch, so the ads stay gone.
        Config.install(false, false);
        assertEquals(View.GONE, Ui.home().findViewById(R.id.adsMain).getVisibility());

        // six hours later
        long closed = prefs().getLong("setting_ads_last_hide_time", 0);
        // Moving the stored hide time back six hours makes the next launch show the ads again.
        // commit writes synchronously, so the value is on disk before the relaunch.
        prefs().edit().putLong("setting_ads_last_hide_time", closed - TimeUnit.HOURS.toMillis(6)).commit();
        Ui.relaunch();
        Config.install(false, false);
        assertEquals(View.VISIBLE, Ui.home().findViewById(R.id.adsMain).getVisibility());
    }

    private static AboutActivity about() {
        MainActivity home = Ui.home();
        shadowOf(home).clickMenuItem(R.id.about);
        return Ui.follow(home, AboutActivity.class);
    }

    private static BaseSettingsActivity settings() {
        MainActivity home = Ui.home();
        shadowOf(home).clickMenuItem(R.id.settings);
        return Ui.follow(home, BaseSettingsActivity.class);
    }

    /** Taps the check box of the setting. */
    private static CheckBoxPreference tick(BaseSettingsActivity settings, String key) {
        CheckBoxPreference box = (CheckBoxPreference) settings.findPreference(key);
        // performClick with the preference screen toggles the box as a user tap would, which lets
        // the app's change handling refuse the change.
        box.performClick(settings.getPreferenceScreen());
        return box;
    }

    private static SharedPreferences prefs() {
        // The default shared preferences hold the settings, the mock balance and the ads hide time
        // that the tests read and rewrite.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }


    /** The app's ads manager as a build with mock offers, or with no offers, has it. */
    private static class Config extends FBProviderConfig {
        private final boolean mock;
        private final boolean offers;

        private Config(boolean mock, boolean offers) {
            this.mock = mock;
            this.offers = offers;
        }

        static void install(boolean mock, boolean offers) {
            // Replaces the static instance, then initialises it with the application so it takes
            // effect for screens built afterwards.
            instance = new Config(mock, offers);
            instance.init(RuntimeEnvironment.getApplication());
        }

        @Override
        public boolean isMockMode() {
            return mock;
        }

        @Override
        public boolean isOffersEnabled() {
            return offers;
        }
    }
}
