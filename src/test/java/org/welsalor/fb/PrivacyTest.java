/*
 * Drives the app's privacy lock end to end under Robolectric: turning it on from the settings,
 * setting and checking the password and the security question, the login screen the home screen
 * opens while locked, and when that lock comes back. Each test reaches screens as a user would,
 * through Ui and SettingsTest, following each started intent in turn. It checks the outcome in
 * Preferences, the latest toast and the intents the screens started. lock() writes the stored
 * state a finished setup leaves, so most tests start already locked.
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import org.welsalor.base.Preferences;
import org.welsalor.base.activity.BaseSettingsActivity;
import org.welsalor.fb.activity.MainActivity;
import org.welsalor.gdbase.activity.ChangePasswordActivity;
import org.welsalor.gdbase.activity.ChangeSecurityQuestion;
import org.welsalor.gdbase.activity.ForgetPasswordActivity;
import org.welsalor.gdbase.activity.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void enablingPrivacySetsThePasswordThenTheSecurityQuestion() {
        // Ticking the row is expected to open the password setup at once, in its Set password
        // wording; follow() fails if any other screen opens.
        BaseSettingsActivity settings = SettingsTest.settings();
        SettingsTest.click(settings, "Privacy lock");
        ChangePasswordActivity password = Ui.follow(settings, ChangePasswordActivity.class);
        assertTrue(Ui.texts(password).contains("Set password"));
        type(password, "1234", "1234");
        Ui.click(password, "Next");
        // A matching pair passes, so Next closes the password screen and opens the question screen
        // from it.
        assertTrue(password.isFinishing());

        ChangeSecurityQuestion question = Ui.follow(password, ChangeSecurityQuestion.class);
        assertTrue(Ui.texts(question).contains("Set security question"));
        Ui.click(question, "Pick");
        // choose(2) picks the third entry of the question list, which the asserts below expect to
        // be the city question.
        SettingsTest.choose(2);
        Ui.click(question, "Finish");
        // With no answer typed, Finish is refused with a toast and the screen stays open.
        assertEquals("Please enter the answer", ShadowToast.getTextOfLatestToast());
        assertFalse(question.isFinishing());
        // Field 0 holds the chosen question, so the answer goes into field 1.
        fields(question).get(1).setText("Rome");
        Ui.click(question, "Finish");
        assertTrue(question.isFinishing());
        assertEquals("In which city were you born?", Preferences.getInstance().getSecurityQuestion());
        assertEquals("Rome", Preferences.getInstance().getSecurityAnswer());
        // By the end of the setup, the password typed on the first screen is stored and the lock
        // is on.
        assertEquals("1234", Preferences.getInstance().getPassword());
        assertTrue(Preferences.getInstance().isPrivacyLocked());
        // A freshly started home screen must now open the login screen first.
        Ui.follow(Ui.home(), LoginActivity.class);
    }

    @Test
    public void passwordSetupRefusesAnEmptyOrARepeatedWrongPassword() {
        BaseSettingsActivity settings = SettingsTest.settings();
        SettingsTest.click(settings, "Privacy lock");
        ChangePasswordActivity password = Ui.follow(settings, ChangePasswordActivity.class);
        // Nothing typed yet: both fields are empty.
        Ui.click(password, "Next");
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        type(password, "1234", "1243");
        Ui.click(password, "Next");
        assertEquals("The two passwords differ", ShadowToast.getTextOfLatestToast());
        // These differ only in letter case, so only a case-sensitive comparison refuses them.
        type(password, "abcd", "ABCD");
        Ui.click(password, "Next");
        assertFalse(password.isFinishing());
        // None of the refused tries may store a password.
        assertNull(Preferences.getInstance().getPassword());
    }

    @Test
    public void privacyStaysOffWithNoPasswordOrWhenUnticked() {
        // ticked, but the password setup is left
        BaseSettingsActivity settings = SettingsTest.settings();
        SettingsTest.click(settings, "Privacy lock");
        Ui.follow(settings, ChangePasswordActivity.class).onBackPressed();
        // With no password set, a new home screen starts nothing, so the lock is not on.
        assertNull(shadowOf(Ui.home()).getNextStartedActivity());

        lock();
        // lock() has stored a password and turned the lock on; tapping the row again unticks it,
        // which must neither start the password setup nor leave a new home screen locked.
        SettingsTest.click(settings, "Privacy lock");
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertNull(shadowOf(Ui.home()).getNextStartedActivity());
    }

    @Test
    public void theLockAsksForThePasswordAtStartAndOpensOnTheRightOne() {
        lock();
        // Mixed case makes the case check below meaningful.
        Preferences.getInstance().setPassword("Ab34");
        LoginActivity login = Ui.follow(Ui.home(), LoginActivity.class);
        EditText field = fields(login).get(0);
        // A wrong password is refused with a toast on Log in.
        field.setText("12");
        Ui.click(login, "Log in");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // the case of the letters counts
        field.setText("ab34");
        Ui.click(login, "Log in");
        assertFalse(login.isFinishing());
        assertFalse(Preferences.getInstance().isLoggedIn());

        // No tap on Log in here: the lock is expected to open as soon as the field holds the right
        // password.
        field.setText("Ab34");
        assertTrue(login.isFinishing());
        assertTrue(Preferences.getInstance().isLoggedIn());
    }

    @Test
    public void showPasswordShowsIt() {
        lock();
        LoginActivity login = Ui.follow(Ui.home(), LoginActivity.class);
        EditText field = fields(login).get(0);
        // Hidden by default: the field masks its characters.
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        Ui.click(login, "Show password");
        assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The mask keeps only the low four class bits, so the check is on the input class and
        // ignores the variation bits; e.g. 0x81 & 0x0F = 0x01, TYPE_CLASS_TEXT.
        assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType() & InputType.TYPE_MASK_CLASS);

        // The same toggle is checked on the password screen opened from the settings, where it
        // applies to every field at once.
        BaseSettingsActivity settings = SettingsTest.settings();
        SettingsTest.click(settings, "Change password");
        ChangePasswordActivity password = Ui.follow(settings, ChangePasswordActivity.class);
        Ui.click(password, "Show password");
        for (EditText shown : fields(password))
            assertEquals(InputType.TYPE_CLASS_TEXT, shown.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void backingOutOfTheLoginClosesTheAppLocked() {
        lock();
        // A controller, unlike Ui.home(), lets the test drive the home screen's own lifecycle.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = Ui.follow(home.get(), LoginActivity.class);
        // The home screen is paused and stopped, as when the login screen covers it, before the
        // back press, so restart() below is its return to the front.
        home.pause().stop();
        login.onBackPressed();
        assertTrue(login.isFinishing());
        home.restart();
        // Coming back after the login was left with back, the home screen finishes itself, so the
        // app closes with the lock still on.
        assertTrue(home.get().isFinishing());
        assertFalse(Preferences.getInstance().isLoggedIn());
    }

    @Test
    public void theLockReturnsWhenTheAppComesBack() {
        lock();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Typing the right password opens the lock, as the earlier test expects.
        fields(Ui.follow(home.get(), LoginActivity.class)).get(0).setText("1234");
        // no task of the app is running: the user left it
        home.pause().stop();
        home.restart();
        // The home screen must have started the login screen again.
        Ui.follow(home.get(), LoginActivity.class);
    }

    @Test
    public void theLockReturnsAfterTheScreenWentOff() {
        lock();
        MainActivity home = Ui.home();
        fields(Ui.follow(home, LoginActivity.class)).get(0).setText("1234");
        // Off, then on, in the order the system sends them.
        screen(home, Intent.ACTION_SCREEN_OFF);
        screen(home, Intent.ACTION_SCREEN_ON);
        // The lock is back: the home screen started the login again.
        Ui.follow(home, LoginActivity.class);
    }

    @Test
    public void weakPrivacyKeepsTheAppOpenAfterTheScreenWentOff() {
        lock();
        MainActivity home = Ui.home();
        LoginActivity login = Ui.follow(home, LoginActivity.class);
        // The box is ticked before the password is typed, while the login screen is still open.
        Ui.click(login, "Don't lock again when the screen goes off");
        fields(login).get(0).setText("1234");
        screen(home, Intent.ACTION_SCREEN_OFF);
        screen(home, Intent.ACTION_SCREEN_ON);
        // No login screen this time, and the choice was stored as the weak-privacy setting.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(Preferences.getInstance().isWeakPrivacy());
    }

    @Test
    public void forgottenPasswordIsSetAnewAfterTheRightAnswer() {
        lock();
        LoginActivity login = Ui.follow(Ui.home(), LoginActivity.class);
        Ui.click(login, "Forgot password");
        ForgetPasswordActivity forgot = Ui.follow(login, ForgetPasswordActivity.class);
        // Field 0 of the forgot screen shows the question stored by lock(); the answer goes into
        // field 1.
        assertEquals("In which city were you born?", fields(forgot).get(0).getText().toString());
        fields(forgot).get(1).setText("Rome");
        // Rome is the answer stored by lock().
        Ui.click(forgot, "OK");
        ChangePasswordActivity password = Ui.follow(forgot, ChangePasswordActivity.class);
        type(password, "5678", "5678");
        // Reached from the forgot screen, the password screen offers OK rather than the setup's
        // Next, and a change confirms with a toast.
        Ui.click(password, "OK");
        assertEquals("The password was changed", ShadowToast.getTextOfLatestToast());
        assertEquals("5678", Preferences.getInstance().getPassword());
    }

    @Test
    public void aWrongOrUnsetAnswerIsRefused() {
        lock();
        LoginActivity login = Ui.follow(Ui.home(), LoginActivity.class);
        Ui.click(login, "Forgot password");
        ForgetPasswordActivity forgot = Ui.follow(login, ForgetPasswordActivity.class);
        // Paris is not the stored answer Rome.
        fields(forgot).get(1).setText("Paris");
        Ui.click(forgot, "OK");
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        // A refused answer opens no password screen.
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // a password set from Change password alone has no security question
        Preferences.getInstance().setSecurityAnswer(null);
        Preferences.getInstance().setSecurityQuestion(null);
        // The same login screen is still open, so Forgot password can be tapped again; with no
        // answer stored, even Rome is refused.
        Ui.click(login, "Forgot password");
        forgot = Ui.follow(login, ForgetPasswordActivity.class);
        fields(forgot).get(1).setText("Rome");
        Ui.click(forgot, "OK");
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordAndSecurityQuestionChangeFromTheSettings() {
        lock();
        BaseSettingsActivity settings = SettingsTest.settings();
        SettingsTest.click(settings, "Change password");
        ChangePasswordActivity password = Ui.follow(settings, ChangePasswordActivity.class);
        // Opened from Change password, the password screen carries that title rather than Set
        // password.
        assertTrue(Ui.texts(password).contains("Change password"));
        type(password, "5678", "5678");
        Ui.click(password, "OK");
        assertEquals("The password was changed", ShadowToast.getTextOfLatestToast());
        assertEquals("5678", Preferences.getInstance().getPassword());

        // The settings screen stays open behind the password screen, so its rows can be tapped
        // again.
        SettingsTest.click(settings, "Change security question");
        ChangeSecurityQuestion question = Ui.follow(settings, ChangeSecurityQuestion.class);
        // Field 0 shows the question currently stored.
        assertEquals("In which city were you born?", fields(question).get(0).getText().toString());
        Ui.click(question, "Pick");
        // Entry 0 of the question list is the mother's-name question, as asserted below.
        SettingsTest.choose(0);
        fields(question).get(1).setText("Anna");
        Ui.click(question, "OK");
        assertEquals("What is your mother's name?", Preferences.getInstance().getSecurityQuestion());
        assertEquals("Anna", Preferences.getInstance().getSecurityAnswer());
    }

    /** Turns the privacy lock on with the password 1234, as the setup leaves it. */
    private static void lock() {
        // All four values are written, so both the login and the forgot-password path have
        // something to check against.
        Preferences.getInstance().setPassword("1234");
        Preferences.getInstance().setPasswordEnabled(true);
        Preferences.getInstance().setSecurityQuestion("In which city were you born?");
        Preferences.getInstance().setSecurityAnswer("Rome");
    }

    /**
     * Delivers the screen broadcast as the system does: to the receivers registered for it, with
     * the screen that registered them as their context (Robolectric would pass its base context).
     */
    private static void screen(Activity home, String action) {
        // Receivers are called directly rather than through a broadcast, and only those whose
        // filter lists the action hear it.
        for (ShadowApplication.Wrapper receiver
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (receiver.intentFilter.hasAction(action))
                receiver.broadcastReceiver.onReceive(home, new Intent(action));
        // Runs whatever the receivers posted, such as starting the login screen, before the test
        // looks.
        ShadowLooper.idleMainLooper();
    }

    /** Types the new password and its repetition. */
    private static void type(Activity password, String first, String again) {
        // Assumes the first two fields of the password screen are the new password and its
        // repetition.
        fields(password).get(0).setText(first);
        fields(password).get(1).setText(again);
    }

    /** The text fields of the screen, in screen order. */
    private static List<EditText> fields(Activity activity) {
        List<EditText> fields = new ArrayList<EditText>();
        collect(activity.getWindow().getDecorView(), fields);
        return fields;
    }

    /**
     * Depth-first, parent before children, so the order is that of the layout tree; visibility is
     * not checked, unlike Ui.texts, so hidden fields still take an index.
     */
    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText)
            fields.add((EditText) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), fields);
    }


}
