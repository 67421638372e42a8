/*
 * Shows categories in a grid and, when one is tapped, replaces the same screen with a list of that
 * category's files. historyState.loaded tells the two modes apart: loadHistory sets it and builds
 * the grid, and refreshCategoryFiles clears it and lists files through setUpViews and
 * onFilesListed. Context menus, scan callbacks and view recreation all branch on it. lastMode == 3
 * marks the file list so Up and refresh relist it, while Back from the list goes home to the grid.
 * Long-pressing a custom category offers edit and delete backed by CategoryTable, and dialog 100
 * creates or edits a category.
 */
package org.welsalor.fmbase.activity;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import org.welsalor.base.AdsManager;
import org.welsalor.base.alert.AlertDialogBuilder;
import org.welsalor.fmbase.AppSettings;
import org.welsalor.fmbase.Layouts;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.ViewIds;
import org.welsalor.fmbase.adapter.CategoryAdapter;
import org.welsalor.fmbase.category.CategoryModel;
import org.welsalor.fmbase.category.CustomCategory;
import org.welsalor.fmbase.category.FileCategory;
import org.welsalor.fmbase.category.NullCategory;
import org.welsalor.fmbase.category.ScanCallback;
import org.welsalor.fmbase.database.CategoryTable;

import java.io.File;
import java.util.ArrayList;

public class CategoryBrowseActivity extends HistoryBrowseActivity
        implements AdapterView.OnItemClickListener, ScanCallback {

    /**
     * The category whose files are listed; onItemClick sets it, and refreshCategoryFiles casts it
     * to FileCategory.
     */
    protected CategoryModel category;
    /**
     * Created in restoreState; loadHistory, onItemClick and the context menu all read it, so it
     * must exist before the grid is shown.
     */
    protected CategoryAdapter adapter;

    protected GridView gridView;

    /**
     * Database id of the custom category last long-pressed; -1 means no existing category, as when
     * a new one is being created.
     */
    protected long selectedItemId = -1;

    @Override
    protected Cursor queryHistoryCursor() {
        return null;
    }

    /** Whether the grid reloads its counts when it is shown; Back on the grid clears it. */
    private boolean countsStale = true;

    /**
     * Feeds loadHistory's choice to call adapter.refreshAll(). Nothing here sets the flag back to
     * true, so once clearHistoryState clears it, every later grid shows the adapter's data without
     * a refresh.
     */
    @Override
    protected boolean canClearHistory() {
        return countsStale;
    }

    @Override
    protected void clearHistoryState() {
        countsStale = false;
    }

    @Override
    protected int getTitleResId() {
        return Strings.category;
    }

    @Override
    protected int getHistoryMenuId() {
        return 4;
    }

    @Override
    public int getLayoutMode() {
        return 4;
    }

    /**
     * Switches to the file list of category. The grid loses its context menu, loaded is cleared
     * and lastMode set to 3 before setUpViews, then the category's current files are copied into
     * an array and handed to onFilesListed.
     */
    protected void refreshCategoryFiles() {
        unregisterForContextMenu(gridView);
        historyState.loaded = false;
        // onUpAction and onRefreshAction test lastMode == 3 to relist this category instead of
        // using the base navigation.
        lastMode = 3;
        // the file list takes the grid's place
        setUpViews();
        ArrayList<File> files = category.getFiles();
        // files that a running scan still has to find are listed when it ends (onScanComplete);
        // a listed category is never the add cell (NullCategory)
        ((FileCategory) category).setFilesListener(this);
        // The array length comes from getCount(), not files.size(); the loop fills it in the
        // list's order.
        File[] array = new File[category.getCount()];
        int i = 0;
        for (File f : files) {
            array[i++] = f;
        }
        onFilesListed(array);
        refreshTitle();
        onReloadStart();
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onScanComplete() {
        // Relists only while the file list is shown and the activity is not finishing; in grid
        // mode a finished scan changes nothing here.
        if (!historyState.loaded && !isFinishing())
            refreshCategoryFiles();
    }

    /**
     * Builds the grid screen from scratch: content view, background colour from AppSettings, and
     * context-menu registration. loadHistory and onViewRecreated both call it, so anything the
     * grid needs on every rebuild belongs here.
     */
    protected void setUpGridView() {
        setContentView(Layouts.file_category_grid);
        getWindow().getDecorView().setBackgroundColor(AppSettings.getInstance().getBackgroundColor());

        gridView = (GridView) findViewById(ViewIds.categoryGrid);

        // Routes long presses to onCreateContextMenu; refreshCategoryFiles undoes this when the
        // grid is replaced.
        registerForContextMenu(gridView);
    }

    @Override
    protected void loadHistory(boolean scrollToTop) {
        // Set before the grid is built so the context menu and onViewRecreated already see grid
        // mode.
        historyState.loaded = true;
        Log.d("CCC", "Browse true");
        setUpGridView();

        gridView.setOnItemClickListener(this);

        // Counts are reloaded only while countsStale holds; after clearHistoryState the adapter's
        // current data is shown as is.
        if (canClearHistory()) {
            adapter.refreshAll();
        }

        // Bound after the optional refreshAll, so the grid starts from the refreshed data.
        gridView.setAdapter(adapter);

        refreshView();
    }

    @Override
    protected void onViewRecreated() {
        // Only grid mode needs the grid rebuilt; in the file list nothing is done here.
        if (historyState.loaded)
            setUpGridView();
    }

    @Override
    protected void onUpAction() {
        // lastMode 3 means the file list was shown. Relisting it, clearing the selection and
        // setting currentMode to 3 keeps Up inside the category.
        if (lastMode == 3) {
            refreshCategoryFiles();
            selectedIndex = -1;
            currentMode = lastMode;
            viewHelper.refresh();
        } else {
            super.onUpAction();
        }
    }

    @Override
    protected boolean canGoBack() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate returns, so the activity starts in grid mode whatever the base
        // class set.
        historyState.loaded = true;
    }

    @Override
    protected boolean canGoUp() {
        return false;
    }

    @Override
    public void onMenuAction(int id) {
        // 117 (new category) opens the dialog as the grid's add cell does
        if (id == 117) {
            selectedItemId = -1;
            showDialog(100);
        } else
            super.onMenuAction(id);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // selectedItemId was stored by onCreateContextMenu when the menu was built; the chosen
        // item only carries 100 (edit) or 101 (delete).
        switch (item.getItemId()) {
            case 100:
                Bundle data = new Bundle();
                // Column 0 fills the name field and column 1 the extension field. If no row
                // matches, the empty bundle is still passed, so onPrepareDialog takes its args
                // branch.
                Cursor cursor = CategoryTable.getInstance().queryNames(selectedItemId);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        data.putString("_name_", cursor.getString(0));
                        data.putString("_ext_", cursor.getString(1));
                    }
                }

                // Closed on both paths, whether or not a row was read.
                if (cursor != null) {
                    cursor.close();
                }
                showDialog(100, data);
                return true;
            case 101:
                // The row is removed from the table first, then the same id is dropped from the
                // adapter so the grid no longer shows it.
                CategoryTable.getInstance().deleteById(selectedItemId);
                adapter.removeCustomCategory(selectedItemId);
                return true;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Outside grid mode the base class builds the menu for the file list.
        if (!historyState.loaded) {
            super.onCreateContextMenu(menu, v, menuInfo);
        } else {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            // the first six categories are built in and cannot be edited
            if (info.position >= 6) {
                CategoryModel cat = (CategoryModel) adapter
                        .getItem(info.position);
                // The add cell gets no menu; any other category at these positions is cast to
                // CustomCategory to read its database id.
                if (!(cat instanceof NullCategory)) {
                    menu.add(0, 100, 0, Strings.menu_edit);
                    menu.add(0, 101, 0, Strings.menu_delete);
                    // Stored now because onContextItemSelected only receives the chosen item, not
                    // the grid position.
                    selectedItemId = ((CustomCategory) cat)
                            .getDbId();
                }
            }
        }
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected void onBackAction() {
        // a category's files have no folder to go back to: Back returns to the grid
        if (!isHistoryMode() && navigation.isEmpty()) {
            // Both modes are reset to 0 before onHomeAction, so lastMode no longer routes Up and
            // refresh to the file list.
            lastMode = currentMode = 0;
            onHomeAction();
        } else
            super.onBackAction();
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog;

        // Android's managed dialogs build this once per id and reuse it, so per-showing field
        // values are set in onPrepareDialog. The title reads new_category for edits too.
        if (id == 100) {
            LayoutInflater factory = getLayoutInflater();
            final View addEditView = factory.inflate(Layouts.category_edit, null);

            dialog = new AlertDialogBuilder(this)
                    .setTitle(Strings.new_category)
                    .setView(addEditView)
                    .setPositiveButton(Strings.alert_dialog_ok, new CreateCategoryListener(this))
                    .setNegativeButton(Strings.alert_dialog_cancel, new CategoryCancelListener(this)).create();
            // Opens the keyboard together with the dialog so the name can be typed at once.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            dialog = super.onCreateDialog(id, args);
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        if (id == 100) {
            final EditText nameEditText = (EditText) dialog.findViewById(ViewIds.name);
            final EditText extEditText = (EditText) dialog.findViewById(ViewIds.file_ext);

            // Edit passes a bundle and a new category passes none. The fields are blanked in that
            // case so text from an earlier edit does not carry over into the reused dialog.
            if (args != null) {
                nameEditText.setText(args.getString("_name_"));
                extEditText.setText(args.getString("_ext_"));
            } else {
                nameEditText.setText("");
                extEditText.setText("");
            }
        }
        super.onPrepareDialog(id, dialog, args);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsManager.getInstance().updateAdsView(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
        CategoryModel cat = (CategoryModel) adapter.getItem(position);

        if (cat instanceof NullCategory) {
            // a new category, not the one last long-pressed
            selectedItemId = -1;
            showDialog(100);
        } else {
            // Must be set before refreshCategoryFiles, which casts it and lists its files.
            category = cat;

            // Leaving grid mode: loaded is cleared, history mode turned off and skipReload reset
            // before the list is built.
            historyState.loaded = false;
            setHistoryMode(false);
            skipReload = false;

            refreshCategoryFiles();
            refreshView();
        }
    }

    @Override
    protected void saveState() {
        super.saveState();
        // Persists the current sort and order; restoreState reads them back into savedSort and
        // savedOrder.
        AppSettings.getInstance().saveSort(savedSort);
        AppSettings.getInstance().saveOrder(savedOrder);

    }

    @Override
    protected void restoreState() {
        super.restoreState();

        // A fresh adapter on every restore; loadHistory and the context menu depend on it
        // existing.
        adapter = new CategoryAdapter(this);

        savedSort = AppSettings.getInstance().loadSort();
        savedOrder = AppSettings.getInstance().loadOrder();
    }

    @Override
    protected void onRefreshAction() {
        // If either mode is 3, the file list is showing; it is relisted from the category rather
        // than refreshed by the base class.
        if (lastMode == 3 || currentMode == 3) {
            refreshCategoryFiles();
        } else {
            super.onRefreshAction();
        }
    }
}
