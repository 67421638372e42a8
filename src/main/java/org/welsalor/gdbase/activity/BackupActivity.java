/*
 * List screen for backups, driven by a BackupHelper controller, with text action bar items for
 * import and for locating a backup. The list title comes from the no-backup string.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.EmptyViewListPage;
import org.welsalor.gdbase.Strings;
import org.welsalor.gdbase.actionbar.ActionBarTextItem;

public class BackupActivity extends BaseListActivity {

    @Override
    public CharSequence getListTitle() {
        return getString(Strings.no_backup);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Import and locate-backup items are added. Both reach the controller through
        // onHandleActionBarItemClick, which passes on only the index.
        addActionBarItem(getGDActionBar().newActionBarItem(ActionBarTextItem.class).setContentDescription(Strings.imports));
        // Order matters: the controller tells these two items apart only by position, so swapping
        // the two calls swaps their actions.
        addActionBarItem(getGDActionBar().newActionBarItem(ActionBarTextItem.class).setContentDescription(Strings.locate_backup));
    }

    @Override
    protected EmptyViewListPage createController() {
        return new BackupHelper(this, this);
    }
}
