/*
 * Tab screen shell that builds category tabs, keeps tab badges in sync and forwards the remaining
 * events to an ActivityBase controller. onCreate loads the tabs and registers a receiver for
 * category changes. When gestures are on, it also adds a swipe detector and an optional count
 * receiver. It then restores the last selected tab from Preferences, and only after that creates
 * the controller. Category broadcasts either rebuild the tabs at once or set needsRefresh, which
 * onResume acts on later. onDestroy unregisters the receivers and saves the current tab index.
 * Subclasses steer it through hooks such as useGestures, useCountUpdates, createCategoryIntent and
 * getTabBadgeCount.
 */
package org.welsalor.gdbase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.welsalor.base.Preferences;
import org.welsalor.base.activity.ActivityBase;
import org.welsalor.base.activity.ListHost;
import org.welsalor.base.dao.CategoryDao;
import org.welsalor.gdbase.Layout;

public class BaseTabActivity extends greendroid.app.GDTabActivity implements ListHost {
    protected ActivityBase controller;
    /**
     * Maps each category tab's load order, counted from 0, to its category id; it is cleared and
     * refilled with the tabs in resetTabs.
     */
    protected Map categoryIds = new LinkedHashMap();
    /**
     * Tab chosen in onCreate from the saved index; stays 0 when there are no tabs at that point.
     */
    public int selectedTab;
    private CountUpdateReceiver countReceiver;
    /**
     * Set by CategoryReceiver for a change that is not forced, and cleared once onResume has
     * rebuilt the tabs.
     */
    public boolean needsRefresh;
    private CategoryReceiver categoryReceiver;
    public TabHost tabHost;
    private GestureDetector gestureDetector;
    /**
     * Set to 60 in onCreate only when gestures are enabled; otherwise it stays 0.
     */
    int swipeDistance;

    /**
     * Clears all tabs and their category ids before reloading, so category tabs are not duplicated
     * on refresh. onTabsLoaded runs after the new tabs exist.
     */
    final void resetTabs() {
        tabHost.clearAllTabs();
        categoryIds.clear();
        loadCategoryTabs();
        onTabsLoaded();
    }

    /**
     * Defaults to true, so gestures are on for every subclass that does not override it, even
     * though useGestures defaults to false.
     */
    protected boolean allowGestures() {
        return true;
    }

    /**
     * Content intent for a category tab; the default null is passed straight to addTab.
     */
    protected Intent createCategoryIntent(long categoryId) {
        return null;
    }

    @Override
    public int createLayout() {
        // Delegates to getLayoutResId, so subclasses change the layout by overriding that method.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return Layout.tab_content;
    }

    /**
     * The default 0 means no badge, so setTabBadge strips any count from the label.
     */
    protected int getTabBadgeCount(int position) {
        return 0;
    }

    /**
     * Badges live as a "(n)" suffix on the tab text, and any old suffix is cut at the first "("
     * before the new one is added. Example: "Inbox(3)" with count 5 becomes "Inbox(5)", and with
     * count 0 it becomes "Inbox". A "(" at index 0 is not treated as a suffix, because the test is
     * indexOf > 0. The tab view must be a TextView for the cast; a missing view is skipped.
     */
    protected void setTabBadge(int position, int count) {
        View view = tabHost.getTabWidget().getChildTabViewAt(position);
        if (view != null) {
            TextView text = (TextView) view;
            String oriText = text.getText().toString();
            if (oriText.indexOf("(") > 0) {
                oriText = oriText.substring(0, oriText.indexOf("("));
            }
            if (count > 0) {
                text.setText(oriText + "(" + count + ")");
            } else {
                text.setText(oriText);
            }
        }
    }

    @Override
    public boolean defaultKeyDown(int keyCode, KeyEvent event) {
        // Gives no platform fallback, unlike the other shells: a key the controller hands back
        // stays unhandled.
        return false;
    }

    @Override
    public boolean onHandleActionBarItemClick(greendroid.widget.ActionBarItem item, int position) {
        controller.onOptionSelected(position);
        return true;
    }


    @Override
    public boolean defaultKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean isListMode() {
        return false;
    }

    @Override
    public void exitList() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Uses the same condition as onCreate, which guarantees gestureDetector exists here. When
        // the detector consumes a gesture, the event becomes a cancel before normal dispatch, so
        // the views underneath drop the touch instead of treating it as a tap.
        if ((useGestures() || allowGestures()) && gestureDetector.onTouchEvent(event)) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    protected boolean useGestures() {
        return false;
    }

    protected boolean useCategoryReceiver() {
        return true;
    }

    @Override
    public ListView getListView() {
        return null;
    }

    protected boolean useCountUpdates() {
        return false;
    }

    /**
     * Asks getTabBadgeCount for each tab position and applies the result; with the default hook
     * this clears every badge.
     */
    protected void updateTabBadges() {
        int count = tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < count; i++) {
            setTabBadge(i, getTabBadgeCount(i));
        }
    }

    @Override
    public CharSequence getListTitle() {
        return null;
    }

    protected ActivityBase createController() {
        return null;
    }

    /**
     * Category tabs load only when useGestures is true, so with the default false no tab is added
     * here. In each cursor row, column 0 is the category id and column 1 is the tab label. The tab
     * tag is "CATEGORY_" plus the id, for example "CATEGORY_7". startManagingCursor ties the
     * cursor to the activity's lifecycle.
     */
    protected void loadCategoryTabs() {
        if (useGestures()) {
            Cursor cursor = CategoryDao.getInstance().queryAllCategories();
            startManagingCursor(cursor);

            int i = 0;
            while (cursor != null && cursor.moveToNext()) {
                long categoryId = cursor.getLong(0);
                Intent intent = createCategoryIntent(categoryId);
                addTab("CATEGORY_" + categoryId, cursor.getString(1), intent);
                // The key is the running index i, boxed as an Integer, so the first category tab
                // maps under 0.
                categoryIds.put(i++, categoryId);
            }
        }
    }

    /**
     * Hook run after every tab reload, both in onCreate and on each refresh.
     */
    protected void onTabsLoaded() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Unlike BaseActivity, the platform back runs first and the controller is told afterwards.
        super.onBackPressed();
        controller.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        controller.onConfigChanged(configuration);
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        if (controller.onContextItemSelected(menuItem)) {
            return true;
        }
        return super.onContextItemSelected(menuItem);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        tabHost = getTabHost();
        // Tabs must exist before the restore below, which takes the saved index modulo the tab
        // count.
        resetTabs();

        // The receiver is kept in a field so onDestroy can unregister it; the null check there
        // covers subclasses that turn this off.
        if (useCategoryReceiver()) {
            categoryReceiver = new CategoryReceiver(this);
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("org.welsalor.base.ACTION_CATEGORY_ADD");
            intentfilter.addAction("org.welsalor.base.ACTION_CATEGORY_DELETE");
            intentfilter.addAction("org.welsalor.base.ACTION_CATEGORY_UPDATE");
            intentfilter.addAction("org.welsalor.base.ACION_RESTORE");
            registerReceiver(categoryReceiver, intentfilter);
        }

        if (useGestures() || allowGestures()) {
            gestureDetector = new GestureDetector(new TabSwipeListener(this));

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            swipeDistance = 60;

            // Count updates are wired only inside the gesture branch, so useCountUpdates takes
            // effect only when gestures are enabled. Badges are filled once here, and the receiver
            // keeps them current after that.
            if (useCountUpdates()) {
                countReceiver = new CountUpdateReceiver(this);
                IntentFilter countFilter = new IntentFilter();
                countFilter.addAction("org.welsalor.base.ACTION_COUNT_UPDATE");
                registerReceiver(countReceiver, countFilter);
                updateTabBadges();
            }
        }

        // The saved index wraps with modulo so it stays in range if the tab count has shrunk: a
        // saved 5 with 3 tabs selects tab 2.
        if (tabHost.getTabWidget().getTabCount() > 0) {
            selectedTab = Preferences.getInstance().getSelectedTabIndex() % tabHost.getTabWidget().getTabCount();
        }
        tabHost.setCurrentTab(selectedTab);

        // The controller is created last, so its onCreateActivity sees the tabs and the restored
        // current tab.
        controller = createController();
        if (controller == null) {
            controller = new ActivityBase(this);
        }
        controller.onCreateActivity(bundle);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        controller.onContextMenuCreated(contextMenu, view, contextMenuInfo);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = controller.createDialog(id);
        if (dialog != null) {
            return dialog;
        }
        return super.onCreateDialog(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return controller.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (categoryReceiver != null) {
            unregisterReceiver(categoryReceiver);
        }

        if (countReceiver != null) {
            unregisterReceiver(countReceiver);
        }

        // Saves the current tab so the next onCreate can restore it.
        Preferences.getInstance().setSelectedTabIndex(tabHost.getCurrentTab());
        controller.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return controller.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return controller.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return controller.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        controller.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applies a deferred category change: the tabs are rebuilt, badges recounted and the flag
        // cleared, all before the controller resumes.
        if (needsRefresh) {
            resetTabs();
            updateTabBadges();
            needsRefresh = false;
        }

        controller.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        controller.onStop();
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
    }

}
