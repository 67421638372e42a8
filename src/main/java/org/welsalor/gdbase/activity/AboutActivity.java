/*
 * Shows the about screen with a fixed layout resource, not the controller's content view, and uses
 * an AboutAppListHelper as the controller. When the app is not the full version, it adds a
 * check-update text item to the action bar.
 */
package org.welsalor.gdbase.activity;

import android.content.Intent;
import android.os.Bundle;

import org.welsalor.base.AppManager;
import org.welsalor.base.activity.ActivityBase;
import org.welsalor.base.activity.CheckUpdateActivity;
import org.welsalor.gdbase.Layout;
import org.welsalor.gdbase.Strings;
import org.welsalor.gdbase.actionbar.ActionBarTextItem;

public class AboutActivity extends BaseActivity {
    @Override
    protected ActivityBase createController() {
        return new AboutAppListHelper(this, this);
    }

    @Override
    protected void setupContentView() {
        setActionBarContentView(Layout.about);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!AppManager.getInstance().isFullVersion()) {
            addActionBarItem(getGDActionBar().newActionBarItem(ActionBarTextItem.class).setContentDescription(Strings.check_update));
        }
    }

    /**
     * Ignores item and position, and skips the controller, so every action bar click on this
     * screen opens CheckUpdateActivity.
     */
    @Override
    public boolean onHandleActionBarItemClick(greendroid.widget.ActionBarItem item, int position) {
        startActivity(new Intent(this, CheckUpdateActivity.class));
        return true;
    }
}
