/*
 * List screen driven entirely by an AppListPage controller, using the default empty-view list
 * layout.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.EmptyViewListPage;

public class AppListActivity extends BaseListActivity {
    @Override
    protected EmptyViewListPage createController() {
        return new org.welsalor.base.activity.AppListPage(this);
    }
}
