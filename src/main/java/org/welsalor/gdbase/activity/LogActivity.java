/*
 * List screen driven by a CursorListPage controller, with refresh, trash and sort action bar
 * items.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.CursorListPage;
import org.welsalor.base.activity.EmptyViewListPage;

public class LogActivity extends BaseListActivity {
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Order matters here, because clicks reach the controller only as positions in the order
        // the items are added.
        addActionBarItem(greendroid.widget.ActionBarItem.Type.Refresh);
        addActionBarItem(greendroid.widget.ActionBarItem.Type.Trashcan);
        addActionBarItem(greendroid.widget.ActionBarItem.Type.SortBySize);
    }

    @Override
    protected EmptyViewListPage createController() {
        return new CursorListPage(this);
    }
}
