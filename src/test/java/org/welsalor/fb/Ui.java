/*
 * Gives tests a user's reach into the app under Robolectric: start screens, follow the intent a
 * screen started, find and tap views by their text, set up Wi-Fi and files. Every action ends by
 * idling the main looper, so posted work runs before the test looks. follow() takes the activity's
 * next started intent off its queue, so each intent is followed once and a later
 * getNextStartedActivity() sees only intents started after it.
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

import org.welsalor.fb.activity.MainActivity;

/** What the tests do as a user: start the app, follow the screens it opens, read the screen. */
public final class Ui {

    /** Starts the home screen the way the launcher does. */
    public static MainActivity home() {
        return start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create and resume and makes the window visible, so
        // views can be found and clicked.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs work the screen posted while starting, such as opening the login screen.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Starts the screen that the activity asked to open, checking it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Takes the oldest intent the activity started and removes it from the queue.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        // Only the target class is compared; the intent is then started as is, so its extras reach
        // the new screen.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    /** Starts the activity of the tab screen's current tab (Robolectric's tab host shows none). */
    public static <T extends Activity> T tab(TabActivity tabs, Class<T> expected) {
        // Reads the intent the current tab was set up with and starts it as an activity of its
        // own.
        ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec());
        Intent intent = spec.getContentAsIntent();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** The texts of the visible text views under the view, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Buttons and checkboxes are TextViews, so their labels are listed too; empty texts are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Connects Wi-Fi; the app reads the network when it starts. */
    public static void wifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // The Wi-Fi info is registered under TYPE_WIFI on the application's connectivity manager;
        // call this before relaunch() so the start reads it.
        ConnectivityManager network = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    }

    /** Starts the app's initialisation again, as a new launch of its process does. */
    public static void relaunch() {
        // Runs the application's onCreate again on the same application object.
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Taps the visible view that shows the text, or the clickable view holding it. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " not in " + texts(activity), view);
        // Climbs from the matched text to its nearest clickable ancestor, e.g. a list row whose
        // label is a plain TextView.
        while (!view.isClickable())
            view = (View) view.getParent();
        view.performClick();
        // Lets work posted by the click run before the test checks.
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        // Whole text, exact and case-sensitive; the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** A file or folder under external storage. */
    public static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Makes a file under external storage with the given text, and its folders. */
    public static File file(String path, String text) throws IOException {
        File file = storage(path);
        // Creates missing folders; an existing file is overwritten, since the stream starts it
        // empty.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }
}
