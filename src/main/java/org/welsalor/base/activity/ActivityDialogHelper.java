package org.welsalor.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import org.welsalor.base.dialog.CheckBoxItem;
import org.welsalor.base.dialog.ClickableItem;
import org.welsalor.base.dialog.EditTextItem;
import org.welsalor.base.dialog.SettingItem;
import org.welsalor.base.dialog.SettingList;

/**
 * Helper that builds setting items and progress dialogs for an activity.
 */
public class ActivityDialogHelper {
    protected Activity activity;
    private ProgressDialog progressDialog;

    public ActivityDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds a clickable item.
     * 
     * @param textId
     *            the text id
     * @param listener
     *            the click listener
     */
    public ClickableItem addButton(int textId, View.OnClickListener listener) {
        return addButton(textId, listener, false);
    }

    /**
     * Every add method passes the new item to onViewAdded so subclasses can place it; this one
     * forwards hideDivider straight to ClickableItem.
     */
    public ClickableItem addButton(int textId, View.OnClickListener listener, boolean hideDivider) {
        ClickableItem item = new ClickableItem(getActivity(), textId, listener, hideDivider);
        onViewAdded(item);
        return item;
    }

    /**
     * Adds a CheckBox item.
     * 
     * @param resId
     *            checkbox label resource id
     */
    public CheckBoxItem addCheckBox(boolean checked, int resId) {
        return addCheckBox(checked, resId, false);
    }

    /**
     * Resolves the label from resources; the boolean reaches the String overload as its third
     * argument.
     */
    public CheckBoxItem addCheckBox(boolean checked, int resId, boolean hideDivider) {
        return addCheckBox(checked, activity.getString(resId), hideDivider);
    }

    /**
     * Adds a CheckBox item.
     * 
     * @param label
     *            the label
     */
    public CheckBoxItem addCheckBox(boolean checked, String label, boolean hideDivider) {
        CheckBoxItem item = new CheckBoxItem(getActivity(), checked, label, hideDivider);
        onViewAdded(item);
        return item;
    }

    /**
     * Shorthand for a single-line item that keeps its divider.
     */
    public EditTextItem addEditText(int resId, String text) {
        return addEditText(activity.getString(resId), text, true, false);
    }

    /**
     * Adds an edit text item.
     * 
     * @param labelResId
     *            the label resource
     * @param text
     *            the default text
     */
    public EditTextItem addEditText(int labelResId, String text, boolean singleLine,
            boolean hideDivider) {
        return addEditText(activity.getString(labelResId), text, singleLine,
                hideDivider);
    }

    /**
     * Adds an edit text item.
     * 
     * @param label
     *            the label
     * @param text
     *            the default text
     */
    public EditTextItem addEditText(String label, String text, boolean singleLine,
            boolean hideDivider) {
        EditTextItem item = new EditTextItem(getActivity(), label, text, singleLine, hideDivider);
        onViewAdded(item);
        return item;
    }

    /**
     * Unlike the add methods, the list is attached to the given layout directly at full width and
     * wrapped height, and onViewAdded is not called.
     */
    public SettingList addListItem(ViewGroup layout) {
        SettingList item = new SettingList(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(item, lp);
        return item;
    }

    /**
     * Each call replaces the field, so dismissProgress closes only the latest dialog. The back key
     * can cancel it, a touch outside cannot.
     */
    public void showProgress(String message) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * The task shows a progress dialog before doWork and dismisses it on the UI thread afterwards.
     */
    public void runInBackground(BackgroundTask bgTask) {
        new HelperTask(this, bgTask).execute();
    }

    /**
     * Hook that receives each item built by the add methods; does nothing here.
     */
    protected void onViewAdded(SettingItem view) {

    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected Activity getActivity() {
        return activity;
    }

    /**
     * Returned unattached; the caller adds it to a layout.
     */
    public ViewGroup createScrollView() {
        ScrollView sv = new ScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        sv.setBackgroundColor(Color.parseColor("#E3E3E3"));
        return sv;
    }
}
