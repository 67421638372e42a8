// Stand-in for the GreenDroid UI library's action-bar item, written for this
// project: an item knows its context, its bar, its view and its label; the bar creates the view
// with createItemView() and prepares it with prepareItemView() when the item is added.
package greendroid.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ActionBarItem {

    /**
     * The stock item types; each type is shown as a plain text item with its label.
     */
    public enum Type {
        Refresh("Refresh"),
        Trashcan("Clear"),
        SortBySize("Filter");

        final String label;

        Type(String label) {
            this.label = label;
        }
    }

    protected Context mContext;
    protected ActionBar mActionBar;
    protected View mItemView;
    protected CharSequence mContentDescription;

    public ActionBarItem() {
    }

    /**
     * Creates the item view. The default is a plain text view; prepareItemView() puts the label
     * in it.
     */
    protected View createItemView() {
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 0, 20, 0);
        view.setTextColor(0xFFFFFFFF);
        return view;
    }

    /**
     * Prepares the item view right after createItemView() created it.
     */
    protected void prepareItemView() {
        if (mItemView instanceof TextView) {
            ((TextView) mItemView).setText(mContentDescription);
        }
        mItemView.setContentDescription(mContentDescription);
    }

    /**
     * Called when the label changed after the view was created.
     */
    protected void onContentDescriptionChanged() {
        mItemView.setContentDescription(mContentDescription);
    }

    /**
     * Sets the label from a string resource. Before the item is added the view does not exist
     * yet, so the label is simply kept for prepareItemView().
     */
    public ActionBarItem setContentDescription(int stringResId) {
        mContentDescription = mContext.getText(stringResId);
        if (mItemView != null) {
            onContentDescriptionChanged();
        }
        return this;
    }
}
