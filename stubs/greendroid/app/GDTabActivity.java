// Stand-in for the GreenDroid UI library's tab activity, written for this
// project: a TabActivity whose window is an action bar (title + items) over the tab layout from
// createLayout(); tabs get plain text indicators.
package greendroid.app;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;

public class GDTabActivity extends TabActivity {
    private ActionBar actionBar;

    /**
     * The tab layout: a TabHost with ids android.R.id.tabhost, tabs and tabcontent.
     */
    public int createLayout() {
        // This is fixed at 0 here, unlike GreenDroid, which returns a default tab layout. A
        // subclass must override it, because inflating resource id 0 throws.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TabActivity finds android.R.id.tabhost in the new content and sets it up.
        actionBar = ActionBar.showAbove(this, getLayoutInflater().inflate(createLayout(), null));
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /** The tab host of the layout from createLayout(). */
    @Override
    public TabHost getTabHost() {
        return findViewById(android.R.id.tabhost);
    }

    @Override
    public TabWidget getTabWidget() {
        return getTabHost().getTabWidget();
    }

    /** The GreenDroid action bar; Activity.getActionBar() is the platform's own. */
    public ActionBar getGDActionBar() {
        return actionBar;
    }

    /**
     * Adds a tab whose indicator is a TextView showing the label.
     */
    public void addTab(String tag, CharSequence label, Intent content) {
        TextView indicator = new TextView(this);
        indicator.setText(label);
        indicator.setGravity(Gravity.CENTER);
        indicator.setPadding(10, 10, 10, 10);
        TabHost host = getTabHost();
        host.addTab(host.newTabSpec(tag).setIndicator(indicator).setContent(content));
    }

    public void addTab(String tag, int labelResId, Intent content) {
        addTab(tag, getText(labelResId), content);
    }

    /**
     * Called when an action-bar item is clicked; position is its index in the bar.
     */
    public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
        return false;
    }
}
