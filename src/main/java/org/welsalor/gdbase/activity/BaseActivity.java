/*
 * Activity shell that hands almost every lifecycle, menu, key, dialog and action bar event to an
 * ActivityBase controller. onCreate builds the controller from createController and falls back to
 * a plain ActivityBase when a subclass returns null. It then sets the content view and calls the
 * controller's onCreateActivity. As a ListHost, it lets the controller reach the platform's own
 * key and back handling through defaultKeyDown, defaultKeyUp and exitList, and it reports that it
 * has no list view.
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
import android.widget.ListAdapter;
import android.widget.ListView;

import org.welsalor.base.activity.ActivityBase;
import org.welsalor.base.activity.ListHost;

public class BaseActivity extends greendroid.app.GDActivity implements ListHost {
    protected ActivityBase controller;

    /**
     * Hook for subclasses; returning null makes onCreate use a plain ActivityBase.
     */
    protected ActivityBase createController() {
        return null;
    }

    /**
     * Runs only once the controller exists, so it can ask the controller for its view; a null view
     * leaves the action bar content unset.
     */
    protected void setupContentView() {
        View contentView = controller.getContentView();
        if (contentView != null) {
            setActionBarContentView(contentView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the controller alone decides what back does; exitList is the
        // route to the platform behaviour.
        controller.onBackPressed();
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
        // Order matters: the controller must exist before setupContentView reads its view, and
        // onCreateActivity runs only after the content view is in place.
        controller = createController();
        if (controller == null) {
            controller = new ActivityBase(this);
        }
        setupContentView();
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
        // Unlike onCreate, the lifecycle callbacks here run the superclass first and then the
        // controller.
        super.onDestroy();
        controller.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go entirely to the controller; it gets platform handling only by calling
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
        // Every action bar click reaches the controller only as its position and is always
        // reported as handled.
        controller.onOptionSelected(position);
        return true;
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
    }


    @Override
    public boolean defaultKeyDown(int keyCode, KeyEvent event) {
        // Calls super directly, because calling onKeyDown would send the event back to the
        // controller and loop.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Calls super directly for the same reason as defaultKeyDown, avoiding a loop through the
     * controller.
     */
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
        // Calls the platform back behaviour directly, because this class's onBackPressed would
        // route back to the controller.
        super.onBackPressed();
    }

    @Override
    public ListView getListView() {
        return null;
    }

    @Override
    public CharSequence getListTitle() {
        return null;
    }

}
