/*
 * List screen shell on GreenDroid's list activity that forwards lifecycle, menu, key, dialog, list
 * click and action bar events to an EmptyViewListPage controller. onCreate takes the controller
 * from createController, or a plain EmptyViewListPage on null, and then calls its
 * onCreateActivity. It follows the same ordering and fallback rules as BaseActivity. It leaves
 * back presses, getListView and setListAdapter to the list activity base, so the controller works
 * with the real list.
 */
package org.welsalor.gdbase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import org.welsalor.base.activity.EmptyViewListPage;
import org.welsalor.base.activity.ListHost;
import org.welsalor.gdbase.Layout;

/**
 * List variant of the forwarding shell. The controller is an EmptyViewListPage, and the layout
 * comes from createLayout().
 */
public class BaseListActivity extends greendroid.app.GDListActivity implements ListHost {
    /**
     * Set in onCreate and never null afterwards; every forwarding method below dereferences it.
     */
    protected EmptyViewListPage controller;

    @Override
    public int createLayout() {
        return Layout.list_with_empty_view;
    }

    /**
     * Subclasses return their page here; null gives a plain EmptyViewListPage.
     */
    protected EmptyViewListPage createController() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // The list base handles the click first, then the controller receives the same view,
        // position and id.
        super.onListItemClick(listView, view, position, id);
        controller.onListItemClick(listView, view, position, id);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        controller.onConfigChanged(configuration);
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // The controller gets the first chance, and items it does not handle fall through to the
        // platform.
        if (controller.onContextItemSelected(menuItem)) {
            return true;
        }
        return super.onContextItemSelected(menuItem);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Built after super.onCreate has set up the list base; a null result falls back to
        // EmptyViewListPage, so no forwarding call meets a null controller.
        controller = createController();
        if (controller == null) {
            controller = new EmptyViewListPage(this);
        }
        // There is no setupContentView step here; the layout comes from createLayout() instead.
        controller.onCreateActivity(bundle);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        controller.onContextMenuCreated(contextMenu, view, contextMenuInfo);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // A null dialog means the controller does not own this id, so the platform default is
        // used.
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
        controller.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As in BaseActivity, key events reach the platform only if the controller calls
        // defaultKeyDown or defaultKeyUp.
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
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        controller.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        controller.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    public boolean onHandleActionBarItemClick(greendroid.widget.ActionBarItem item, int position) {
        // Action bar clicks reach the controller only as a position and are always reported as
        // handled.
        controller.onOptionSelected(position);
        return true;
    }


    @Override
    public boolean defaultKeyDown(int keyCode, KeyEvent event) {
        // Calls super directly, because onKeyDown would route the event back to the controller and
        // loop.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean defaultKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean isListMode() {
        return false;
    }

    @Override
    public void exitList() {
        // Calls the platform back behaviour directly, because this class does not route back
        // presses through the controller.
        super.onBackPressed();
    }

    @Override
    public CharSequence getListTitle() {
        return null;
    }

}
