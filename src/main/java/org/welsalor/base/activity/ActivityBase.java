/*
 * Wraps a host Activity so its pages share one place for lifecycle, key, menu, dialog and result
 * handling, most of which is passed on to the AppManager and AdsManager singletons. Hosts call
 * these methods from their own callbacks, and subclasses override the empty hooks. List mode holds
 * only when the activity implements ListHost and reports isListMode. It turns on back-key
 * tracking, the quit dialog and menu item, and a brightness receiver that is registered in
 * onCreateActivity and unregistered in onDestroy. startOffersActivity leaves a callback and a
 * pending flag that onActivityResult later uses.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.welsalor.base.AdsManager;
import org.welsalor.base.AppManager;
import org.welsalor.base.Preferences;
import org.welsalor.base.R;
import org.welsalor.base.question.QuestionCallback;

/**
 * Extends the dialog helper, so pages get setting items and progress dialogs alongside these
 * activity shortcuts.
 */
public class ActivityBase extends ActivityDialogHelper {
    /**
     * Menu item ids added in onCreateOptionsMenu and matched in onOptionsItemSelected; they must
     * differ so the switch picks the right action.
     */
    private static final int MSG_LOG = 5001;
    private static final int MSG_RECOMMEND_APPS = 5002;
    private static final int MSG_QUIT = 5003;

    /**
     * Callback held back until the offers screen returns OK.
     */
    private QuestionCallback offersCallback;
    private boolean offersPending;

    /**
     * Created with the wrapper, but registered only in list mode.
     */
    private BroadcastReceiver brightnessReceiver = new BrightnessReceiver(this);

    public ActivityBase(Activity activity) {
        super(activity);
    }

    public void onConfigChanged(Configuration newConfig) {

    }

    public void onContextMenuCreated(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {

    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    /**
     * In list mode the first back press is claimed and tracked so onKeyUp can act on the release;
     * repeats and all other keys go to the host's default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isListEnabled() && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // only track the back press here, it is handled on key up
            event.startTracking();
            return true;
        }
        return getListHost().defaultKeyDown(keyCode, event);
    }

    /**
     * Acts only on a back release that onKeyDown tracked and that was not canceled; anything else
     * falls through to the host.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isListEnabled() && keyCode == KeyEvent.KEYCODE_BACK
                && event.isTracking() && !event.isCanceled()) {
            performBack();
            return true;
        }
        return getListHost().defaultKeyUp(keyCode, event);
    }

    protected void setAdapter(ListAdapter adapter) {
        getListHost().setListAdapter(adapter);
    }

    /**
     * Asks before leaving the list (the quit dialog), unless quit confirmation is turned off.
     */
    private void performBack() {
        // Outside list mode this does nothing, which is why onBackPressed handles that case
        // itself.
        if (isListEnabled()) {
            if (!Preferences.getInstance().isDisableQuitConfirm()) {
                showQuitDialog();
            } else {
                getListHost().exitList();
            }
        }
    }

    public void onOptionSelected(int id) {
    }

    /**
     * Outside list mode, back leaves at once through exitList; in list mode it goes through the
     * same quit check as the back key.
     */
    public void onBackPressed() {
        if (!isListEnabled()) {
            getListHost().exitList();
        } else {
            performBack();
        }
    }

    /**
     * Request 1000 comes from startOffersActivity, which sets offersCallback before starting it.
     * The success notice is shown only while offersPending is true, which it then resets.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and any result but OK, leave the callback unrun and offersPending
        // as it was.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                if (offersPending) {
                    offersPending = false;
                    showNotice(R.string.get_offers_success);
                }
                offersCallback.execute();
            }
        }
    }

    public void onListItemClick(ListView l, View v, int position, long id) {

    }

    public View getContentView() {
        return null;
    }

    /**
     * Each item appears only when its condition holds, so the menu can be empty; returning true
     * still lets it be shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        if (AdsManager.getInstance().shouldShowOffers()) {
            menu.add(0, MSG_RECOMMEND_APPS, 0, R.string.recommend);
        }
        if (AppManager.getInstance().isDebugMode()) {
            menu.add(0, MSG_LOG, 0, "Log");
        }
        if (isListEnabled()) {
            menu.add(0, MSG_QUIT, 0, R.string.quit);
        }
        return true;
    }

    /**
     * Ids not in the switch are still reported as handled by the true return.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case MSG_LOG:
            startIntent(new Intent(getActivity(), AppManager.getInstance().getLogActivity()));
            break;
        case MSG_RECOMMEND_APPS:
            AdsManager.getInstance().showOffers(getActivity());
            break;
        case MSG_QUIT:
            finishActivity();
            break;
        }
        return true;
    }

    public void onCreateActivity(Bundle icicle) {
        AppManager.getInstance().onActivityCreate(activity, isListEnabled());
        // Registration here must be matched by onDestroy, which unregisters under the same
        // isListEnabled test.
        if (isListEnabled()) {
            IntentFilter filter = new IntentFilter();
            // Must match the action BrightnessReceiver compares against.
            filter.addAction("org.welsalor.base.ACION_SET_BRIGHTNESS");
            registerReceiver(brightnessReceiver, filter);
        }
    }

    /** Hosts call this from onPostCreate, where pages set their titles. */
    public void onPostCreate(Bundle savedInstanceState) {
    }

    protected void showMessage(String message) {
        AppManager.getInstance().showToast(message);
    }

    public void startOffersActivity(String offersPointName, int showValue,
            QuestionCallback callback) {
        // Runs the callback at once when offers are off or the user already has showValue points;
        // only otherwise is the offers screen started and the callback deferred.
        if (!AdsManager.getInstance().isOffersEnabled()
                || AppManager.getInstance().hasEnoughPoints(getActivity(), showValue)) {
            callback.execute();
            return;
        }
        offersPending = true;
        offersCallback = callback;
        Intent intent = new Intent(getActivity(), NeedOffersActivity.class);
        intent.putExtra("_value_", showValue);
        intent.putExtra("_title_", offersPointName);
        // Started from the raw activity with request code 1000, the code onActivityResult looks
        // for.
        activity.startActivityForResult(intent, 1000);
    }

    public void showQuitDialog() {
        AppManager.getInstance().showQuitDialog(getActivity());
    }

    /** Hosts call this from onPause. */
    public void onPause() {
        AppManager.getInstance().onActivityPause(activity, isListEnabled());
    }

    /** Hosts call this from onResume. */
    public void onResume() {
        AppManager.getInstance().onActivityResume(activity, isListEnabled());
    }

    public void onStop() {
        // Like onPause and onResume, this only passes the event and list mode on to AppManager.
        AppManager.getInstance().onActivityStop(activity, isListEnabled());
    }

    public void onDestroy() {
        AppManager.getInstance().onActivityDestroy(activity, isListEnabled());
        if (isListEnabled()) {
            // Only a registered receiver can be unregistered, so list mode must be the same here
            // as it was in onCreateActivity.
            unregisterReceiver(brightnessReceiver);
        }
    }

    /**
     * Hosts call this from onRestart, when the user comes back to the screen. Subclasses returning
     * true from skipLeaveCheck skip the leave notification.
     */
    public void onRestart() {
        if (skipLeaveCheck() == false) {
            AppManager.getInstance().onActivityRestart(activity, isListEnabled());
        }
    }

    protected boolean skipLeaveCheck() {
        return false;
    }

    public Dialog createDialog(int id) {
        // The default creates no dialog for any id.
        return null;
    }

    protected void showSaveDialog(DialogInterface.OnClickListener exitListener) {
        AppManager.getInstance().showSaveDialog(getActivity(), exitListener);
    }

    protected void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        AppManager.getInstance().showConfirmDialog(getActivity(), message, listener);
    }

    protected void showOkDialog(String message, DialogInterface.OnClickListener listener) {
        AppManager.getInstance().showAlert(activity, message, listener);
    }

    protected void startIntent(Intent intent) {
        activity.startActivity(intent);
    }

    public Resources getAppResources() {
        return activity.getResources();
    }

    protected ListHost getListHost() {
        // The cast holds only for activities that implement ListHost; isListEnabled tests that
        // before calling it.
        return (ListHost) activity;
    }

    protected boolean isListEnabled() {
        // Activities that are not a ListHost are never in list mode, so no cast is attempted for
        // them.
        if (!(activity instanceof ListHost))
            return false;
        return getListHost().isListMode();
    }

    protected Intent getLaunchIntent() {
        return activity.getIntent();
    }

    protected void setTitle(String string) {
        activity.setTitle(string);
    }

    protected void finishActivity() {
        activity.finish();
    }

    protected LayoutInflater getInflater() {
        return activity.getLayoutInflater();
    }

    protected View findView(int id) {
        return activity.findViewById(id);
    }

    protected void setTitleRes(int titleResId) {
        activity.setTitle(titleResId);
    }

    protected void sendBroadcastIntent(Intent intent) {
        activity.sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver,
            IntentFilter filter) {
        activity.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        activity.unregisterReceiver(receiver);
    }

    protected ListView getListView() {
        return getListHost().getListView();
    }

    protected void registerContextMenu(View view) {
        activity.registerForContextMenu(view);
    }

    protected String getStringRes(int stringId) {
        return activity.getString(stringId);
    }

    protected Context getAppContext() {
        return activity.getApplicationContext();
    }

    protected Object getSystemService(String service) {
        return activity.getSystemService(service);
    }

    protected CharSequence getTextRes(int resId) {
        return activity.getText(resId);
    }

    protected String getStringWithArgs(int stringId, Object... args) {
        // The args fill the string's format placeholders, as with Context.getString.
        return activity.getString(stringId, args);
    }

    protected void showToastRes(int resId) {
        AppManager.getInstance().showToast(resId);
    }

    protected void showToastText(String text) {
        AppManager.getInstance().showToast(text);
    }

    protected void showNotice(int id) {
        // Long toast, unlike showToastRes and showToastText.
        AppManager.getInstance().showLongToast(id);
    }

    protected String getAppPackage() {
        return activity.getPackageName();
    }

    protected void manageCursor(Cursor cursor) {
        // The activity then manages the cursor along with its lifecycle; loadBackups relies on
        // this for the backup list.
        activity.startManagingCursor(cursor);
    }
}
