/*
 * Builds the home screen from four collapsible sections placed in a content container: bookmarks,
 * categories, storage and history, in that order. Clicks in each section go to listeners that hold
 * this activity, and each listener starts a tab screen or opens a file. On the first launch, it
 * bookmarks common media folders on external storage, and creates two folders when none is found.
 * Every resume reloads the three most recent bookmarks and history entries, so the lists follow
 * changes made on other screens. The back key must be pressed twice within two seconds to leave.
 */
package org.welsalor.fb.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import org.welsalor.base.AdsManager;
import org.welsalor.base.Preferences;
import org.welsalor.base.activity.BaseSettingsActivity;
import org.welsalor.base.activity.DelegateActivity;
import org.welsalor.base.util.Logger;
import org.welsalor.base.view.CollapsibleListView;
import org.welsalor.fb.R;
import org.welsalor.fb.core.FixedGridView;
import org.welsalor.fb.storage.StorageAdapter;
import org.welsalor.fmbase.AppSettings;
import org.welsalor.fmbase.adapter.CategoryAdapter;
import org.welsalor.fmbase.adapter.FileItem;
import org.welsalor.fmbase.adapter.FileItemListAdapter;
import org.welsalor.fmbase.category.FileCategory;
import org.welsalor.fmbase.database.BookmarkTable;
import org.welsalor.fmbase.database.HistoryTable;
import org.welsalor.fmbase.util.AppActions;
import org.welsalor.fmbase.util.FileUtils;
import org.welsalor.gdbase.activity.AboutActivity;

public class MainActivity extends DelegateActivity {

  /**
   * Holds the time in milliseconds of the back press that last showed the exit toast. It starts at
   * 0, so the first press always shows the toast.
   */
  private long lastBackPressTime;

  private CollapsibleListView bookmarkSection;

  private CollapsibleListView historySection;

  private CollapsibleListView categorySection;

  private CollapsibleListView storageSection;

  /**
   * Bookmarks the named folder directly under external storage, for example "Download" becomes the
   * storage path plus "/Download". It returns true only when that folder exists, and a missing
   * folder is left alone.
   */
  private boolean bookmarkFolderIfExists(String folder) {
    boolean ret = false;
    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folder;
    if (new File(path).exists()) {
      ret = true;
      BookmarkTable.getInstance().addPath(path);
    }

    return ret;
  }

  /**
   * Fills the bookmark and history sections with three recent entries each. Column 1 of each
   * cursor is read as the file path, and a null cursor gives an empty list. Each cursor is closed
   * once read, as every resume reads them again.
   */
  private void loadRecentFiles() {
    Cursor c = BookmarkTable.getInstance().queryRecent(3);
    ArrayList<FileItem> items = new ArrayList<FileItem>();
    while (c != null && c.moveToNext()) {
      // Entries are not checked for existence here, so a path whose file is gone is still turned
      // into an item.
      File file = new File(c.getString(1));
      Drawable d = FileUtils.getIcon(this, file);
      FileItem item = new FileItem(d, file, FileUtils.getDescription(this, file));
      if (items == null)
        items = new ArrayList<FileItem>();
      items.add(item);
    }
    if (c != null)
      c.close();
    FileItemListAdapter adapter = new FileItemListAdapter(this, items, null);
    adapter.setDisplayFlags(false, true, false, false);
    bookmarkSection.setListAdapter(adapter);
    c = HistoryTable.getInstance().queryRecent(3);
    // A new list is needed because the previous one now backs the bookmark adapter.
    items = new ArrayList<FileItem>();
    while (c != null && c.moveToNext()) {
      File file = new File(c.getString(1));
      Drawable d = FileUtils.getIcon(this, file);
      FileItem item = new FileItem(d, file, FileUtils.getDescription(this, file));
      items.add(item);
    }
    if (c != null)
      c.close();
    adapter = new FileItemListAdapter(this, items, null);
    adapter.setDisplayFlags(false, true, false, false);
    historySection.setListAdapter(adapter);
  }

  @Override
  public boolean isListMode() {
    return true;
  }

  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    com.a.a.d.a(this);

    // Bookmark the common media folders; if none exists, create and bookmark defaults
    boolean needRefresh = false;
    // Runs only when the launch count is exactly 1, so the default bookmarks are made on the first
    // launch alone.
    if (Preferences.getInstance().getLaunchCount() == 1) {
      // The |= keeps needRefresh true once any folder is found, and still makes every call, so all
      // existing folders get bookmarked; || would stop at the first hit.
      needRefresh |= bookmarkFolderIfExists("Document");
      needRefresh |= bookmarkFolderIfExists("Documents");
      needRefresh |= bookmarkFolderIfExists("Download");
      needRefresh |= bookmarkFolderIfExists("Downloads");
      needRefresh |= bookmarkFolderIfExists("Movie");
      needRefresh |= bookmarkFolderIfExists("Movies");
      needRefresh |= bookmarkFolderIfExists("Image");
      needRefresh |= bookmarkFolderIfExists("Images");
      needRefresh |= bookmarkFolderIfExists("Music");
      needRefresh |= bookmarkFolderIfExists("Musics");
      // If none of the folders existed, Document and Downloads are created and bookmarked. If
      // mkdir fails, the folder is still missing and no bookmark is added.
      if (!needRefresh) {
        String docPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Document";
        String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Downloads";
        new File(docPath).mkdir();
        new File(downloadPath).mkdir();
        bookmarkFolderIfExists("Document");
        bookmarkFolderIfExists("Downloads");
      }
    }

    // The layout must be set before the findViewById calls below, which would otherwise find
    // nothing.
    setContentView(R.layout.fb_main);

    final Button searchButton = (Button) findViewById(R.id.button_search);
    searchButton.requestFocus();
    searchButton.setOnClickListener(new SearchClickListener(this));

    ViewGroup contentSection = (ViewGroup) findViewById(R.id.content_section);

    bookmarkSection = new CollapsibleListView(this, "org.welsalor.fb.bookmark");
    bookmarkSection.setEmptyMessage(getString(R.string.no_favorate));
    bookmarkSection.setTitle(R.string.bookmark_tab);
    bookmarkSection.setTitleClickListener(new BookmarkClickListener(this));
    bookmarkSection.setListClickListener(new BookmarkItemClickListener(this));
    contentSection.addView(bookmarkSection);

    historySection = new CollapsibleListView(this, "org.welsalor.fb.history");
    historySection.setEmptyMessage(getString(R.string.no_history));
    historySection.setTitle(R.string.history_tab);
    historySection.setTitleClickListener(new HistoryClickListener(this));
    // The history section is built here but added to the container last, after its padding is set
    // below.
    historySection.setListClickListener(new HistoryItemClickListener(this));

    GridView gridView = new FixedGridView(getApplicationContext());
    gridView.setNumColumns(3);
    gridView.setVerticalSpacing(Logger.spToPx(getApplicationContext(), 10));
    gridView.setHorizontalSpacing(Logger.spToPx(getApplicationContext(), 10));
    CategoryAdapter categoryAdapter = new CategoryAdapter(this);
    if (!FileCategory.isMediaStoreSupported())
      categoryAdapter.setCountOverride(3);
    gridView.setAdapter(categoryAdapter);
    categorySection = new CollapsibleListView(this, "org.welsalor.fb.categoy");
    categorySection.addContentView(gridView);
    categorySection.setTitle(R.string.category_tab);
    categorySection.setContentPadding(Logger.spToPx(getApplicationContext(), 5));
    categorySection.setTitleClickListener(new CategoryClickListener(this));
    // The item listener reads categories from the adapter passed to it, so it must be the same
    // adapter set on the grid above.
    gridView.setOnItemClickListener(new CategoryItemClickListener(this, categoryAdapter));

    contentSection.addView(categorySection);

    storageSection = new CollapsibleListView(this, "org.welsalor.fb.storage");
    storageSection.setEmptyMessage("");
    storageSection.setTitle(R.string.sdcard);
    storageSection.setListClickListener(new SdcardItemClickListener(this));
    StorageAdapter adapter = new StorageAdapter(this);
    storageSection.setListAdapter(adapter);

    contentSection.addView(storageSection);

    historySection.setContentPadding(Logger.spToPx(getApplicationContext(), 5));
    contentSection.addView(historySection);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.fb_main, menu);
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // When the setting is on, history rows for files that no longer exist are removed as the home
    // screen is destroyed, after super.onDestroy has run.
    if (AppSettings.getInstance().shouldCleanHistoryOnExit())
      HistoryTable.getInstance().removeMissingFiles();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Consumes the first back key-down and tracks it, so onKeyUp can act on one complete press.
    // Repeated key-downs from a held key fall through to the default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      event.startTracking();
      return true;
    } else
      return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Acts only on a tracked back release that was not canceled, which onKeyDown sets up. Any
    // other release goes to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
      // A second back press within two seconds exits
      long now = System.currentTimeMillis();
      // Example: a first press at 10000 ms shows the toast and stores about 10000. A press at
      // 11500 ms is 1500 ms later and finishes the activity. A press at 12500 ms instead would
      // show the toast again.
      if (now - lastBackPressTime > 2000) {
        Toast.makeText(this, R.string.press_more_to_exit, Toast.LENGTH_SHORT).show();
        lastBackPressTime = System.currentTimeMillis();
      } else
        finish();
      return true;
    } else
      return super.onKeyUp(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.settings:
        startActivity(new Intent(this, BaseSettingsActivity.class));
        break;
      case R.id.exit:
        AppActions.exitApp();
        finish();
        break;
      case R.id.about:
        startActivity(new Intent(this, AboutActivity.class));
        break;
      case R.id.get_more_credits:
        AdsManager.getInstance().showOfferWall(this);
        break;
      // Ids not listed here go to the superclass and its result is returned. Each handled id
      // returns true.
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // The item at index 1 of the inflated menu is shown only when the ads manager allows offers.
    // It is found by position, so this depends on the item order in the menu file.
    menu.getItem(1).setVisible(AdsManager.getInstance().shouldShowOffers());
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onCreate always runs before the first onResume, so the sections filled here already exist.
    loadRecentFiles();
    AdsManager.getInstance().updateAdsView(this);
  }
}
