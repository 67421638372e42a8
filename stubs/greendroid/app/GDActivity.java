// Stand-in for the GreenDroid UI library's action-bar activity, written for
// this project: the window is an action bar (title + added items) over a content area; item clicks
// come back through onHandleActionBarItemClick(item, position).
package greendroid.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;

public class GDActivity extends Activity {
    private ActionBar actionBar;
    private FrameLayout contentArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentArea = new FrameLayout(this);
        actionBar = ActionBar.showAbove(this, contentArea);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Shows the view in the content area, below the action bar.
     */
    public void setActionBarContentView(View view) {
        contentArea.removeAllViews();
        contentArea.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Inflates the layout into the content area, below the action bar.
     */
    public void setActionBarContentView(int layoutResId) {
        contentArea.removeAllViews();
        getLayoutInflater().inflate(layoutResId, contentArea, true);
    }

    /** The GreenDroid action bar; Activity.getActionBar() is the platform's own. */
    public ActionBar getGDActionBar() {
        return actionBar;
    }

    public ActionBarItem addActionBarItem(ActionBarItem item) {
        return actionBar.addItem(item);
    }

    /**
     * Called when an action-bar item is clicked; position is its index in the bar.
     */
    public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
        return false;
    }
}
