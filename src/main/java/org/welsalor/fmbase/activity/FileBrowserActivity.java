/*
 * Drives one browsing screen from a few fields. currentDir, searchText and searchDir decide what
 * is listed, navigation keeps the way back, and showHidden, savedSort and savedOrder come from
 * AppSettings. Every change goes through loadHistory, which lists synchronously and sorts into
 * items. refreshView and refreshTitle then redraw the list, the empty text, the command bar and
 * the path bar. The options menu is rebuilt from MENU_ITEMS each time it is prepared, and paste
 * and compress hand the clipboard to a worker task or to FileCompressor.
 */
package org.welsalor.fmbase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.welsalor.base.AppManager;
import org.welsalor.base.alert.AlertDialogBuilder;
import org.welsalor.fmbase.AppSettings;
import org.welsalor.fmbase.BackPressListener;
import org.welsalor.fmbase.BaseFileTask;
import org.welsalor.fmbase.BreadcrumbUpdater;
import org.welsalor.fmbase.CrumbTrail;
import org.welsalor.fmbase.Crumb;
import org.welsalor.fmbase.FileClipboard;
import org.welsalor.fmbase.FileFilters;
import org.welsalor.fmbase.Layouts;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.ViewIds;
import org.welsalor.fmbase.adapter.FileItem;
import org.welsalor.fmbase.adapter.FileItemListAdapter;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;
import org.welsalor.fmbase.browser.menu.AddBookmarkItem;
import org.welsalor.fmbase.browser.menu.BookmarkWindowItem;
import org.welsalor.fmbase.browser.menu.ClearHistoryItem;
import org.welsalor.fmbase.browser.menu.CompressItem;
import org.welsalor.fmbase.browser.menu.CopyItem;
import org.welsalor.fmbase.browser.menu.CutItem;
import org.welsalor.fmbase.browser.menu.HiddenFilesItem;
import org.welsalor.fmbase.browser.menu.HistoryWindowItem;
import org.welsalor.fmbase.browser.menu.HomeItem;
import org.welsalor.fmbase.browser.menu.NewCategoryItem;
import org.welsalor.fmbase.browser.menu.PasteItem;
import org.welsalor.fmbase.browser.menu.RemoveBookmarkItem;
import org.welsalor.fmbase.browser.menu.SearchItem;
import org.welsalor.fmbase.browser.menu.SortItem;
import org.welsalor.fmbase.browser.menu.UpItem;
import org.welsalor.fmbase.command.CommandBar;
import org.welsalor.fmbase.command.FileEntry;
import org.welsalor.fmbase.database.BookmarkTable;
import org.welsalor.fmbase.util.FileUtils;

/**
 * The file browser: a folder's files under a path bar, with Up, Back, search, sort and hidden
 * files. Extras: _DIR_TO_BROWSE_ (start folder; external storage by default, none on screens with
 * a start list of their own), _ROOT_DIR_ (Up stops there), _request_search_ and _search_text_
 * (start with a search under the start folder). Started with ACTION_GET_CONTENT or ACTION_PICK it
 * picks a file: a tap returns the file as the result. Listing runs on the UI thread.
 */
public class FileBrowserActivity extends Activity {
	/**
	 * The order here is the menu order. onPrepareOptionsMenu adds every item whose matches()
	 * accepts the current MenuState.
	 */
	private static final BrowserMenuItem[] MENU_ITEMS = { new HomeItem(), new UpItem(), new SearchItem(),
			new CopyItem(), new CutItem(), new PasteItem(), new CompressItem(),
			new SortItem(), new HiddenFilesItem(), new HistoryWindowItem(), new BookmarkWindowItem(),
			new AddBookmarkItem(), new RemoveBookmarkItem(),
			new NewCategoryItem(), new ClearHistoryItem() };

	/** The files marked in selection mode, shared by all browsers. */
	static FileClipboard clipboard = FileClipboard.getInstance();

	/** The path bar; HistoryBrowseActivity shows its title in it too (titleView). */
	public TextView breadcrumbView;
	protected TextView titleView;
	protected ListView listView;
	protected TextView emptyView;
	protected FileItemListAdapter adapter;
	/**
	 * Cleared and refilled in place by onFilesListed; refreshView hands the same list to the
	 * adapter after each change.
	 */
	protected List<FileItem> items = new ArrayList<FileItem>();

	/** The folder shown; null on a start list. */
	protected File currentDir;
	/**
	 * Fixed in onCreate. The path bar counts folders from it, and a non-local search starts there.
	 */
	private File startDir;
	/**
	 * Up stops at rootDir; when it is null only the FileFilters top-folder test limits Up.
	 */
	private File rootDir;
	/**
	 * Non-null means a search is shown. navigateTo and onBackAction set it back to null.
	 */
	private String searchText;
	private File searchDir;

	protected boolean pickMode;
	protected Uri resultUri;
	/**
	 * Built in onCreate from the intent's MIME type.
	 */
	protected FileFilter fileFilter;

	/** Settings kept in AppSettings: dot-files shown, sort key and order (FileItemComparator). */
	protected boolean showHidden;
	protected int savedSort;
	protected int savedOrder;
	/** A sort index picked in a choice list but not applied (SortChoiceClickListener). */
	protected int sortMode;
	/** Taps mark files in the clipboard instead of opening them (SelectItemClickListener). */
	protected boolean selectMode;
	private CommandBar commandBar;

	/** A paste on a PendingOperationTask: its operation, clipboard mode, folder and dialog. */
	BaseFileTask.OperationListener pendingOperation;
	/**
	 * The clipboard mode when the paste started, with currentPath as the target folder.
	 */
	int pendingFlag;
	String currentPath;
	ProgressDialog progressDialog;
	/** The running task, cancelled when its dialog closes early; there is no second task. */
	BaseFileTask currentTask;
	BaseFileTask secondaryTask;
	Dialog menuDialog;
	boolean resumed;
	/**
	 * The operation's prompts (DialogHost): the operation that waits for the answer, the answer
	 * (1 yes, 2 no, 3 cancel), the "apply to all" checkbox and its value, and the dialog to close.
	 */
	final DialogHost dialogHost = new DialogHost(this);
	PasteOperation pasteOperation;
	int state;
	CheckBox checkBox;
	boolean checkboxChecked;
	Dialog dialog;

	boolean listing;
	LoadingState loadingState;
	/**
	 * Previous folders for Back: navigateTo pushes, onBackAction pops, and getCurrent() gives the
	 * stack of scroll positions that Up pushes.
	 */
	final Navigation navigation = new Navigation();
	int historyPosition;
	int browsePosition;
	int scrollState;
	final SortMenuHandler menuHandler = new SortMenuHandler(this);

	/** The menu type (MenuState.getType()). */
	protected int menuResId;
	/** Whether a subclass's start list is shown (the category grid). */
	protected final HistoryState historyState = new HistoryState();
	/** View modes of subclasses (CategoryBrowseActivity: 3 is a category's file list). */
	protected int lastMode;
	protected int currentMode;
	protected int selectedIndex = -1;
	protected final ViewHelper viewHelper = new ViewHelper(this);
	/** Set to skip the reload of the next onResume. */
	protected boolean skipReload;

	private BreadcrumbUpdater breadcrumb;
	/**
	 * Back is routed through this listener, whose handling lives in BackPressHandler.
	 */
	private final BackPressListener backPressListener = new BackPressHandler(this);

	/**
	 * A mutable holder kept in a final field, so subclasses flip loaded rather than replacing the
	 * object.
	 */
	public static class HistoryState {
		public boolean loaded;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Settings are read before any listing, so the first load already honours the hidden-files
		// and sort choices.
		restoreState();

		Intent intent = getIntent();
		String dir = intent.getStringExtra("_DIR_TO_BROWSE_");
		// An explicit folder wins. Layout mode 1 starts at external storage, and other modes start
		// with currentDir null on their own start list.
		if (dir != null)
			startDir = new File(dir);
		else if (getLayoutMode() == 1)
			startDir = Environment.getExternalStorageDirectory();
		String root = intent.getStringExtra("_ROOT_DIR_");
		if (root != null)
			rootDir = new File(root);
		pickMode = Intent.ACTION_GET_CONTENT.equals(intent.getAction())
				|| Intent.ACTION_PICK.equals(intent.getAction());
		fileFilter = new PickFileFilter(intent.getType());
		currentDir = startDir;
		// The menu type is fixed at creation from the layout mode.
		menuResId = getLayoutMode();

		setUpViews();
		breadcrumb = new BreadcrumbUpdater(this);
		// The onResume that follows onCreate would list a second time; this flag makes it skip
		// that once.
		skipReload = true;

		String text = intent.getStringExtra("_search_text_");
		// A search request needs a start folder; without one the screen loads normally.
		if (intent.getBooleanExtra("_request_search_", false) && currentDir != null) {
			if (text != null && text.length() > 0) {
				// local is false, so the search covers the start folder; currentDir equals
				// startDir here anyway.
				search(text, false);
			} else {
				loadHistory(true);
				showSearchDialog();
			}
		} else {
			loadHistory(true);
		}
	}

	/** Sets the content view and wires the list; ends with onViewRecreated(). */
	void setUpViews() {
		setContentView(Layouts.file_browser);
		breadcrumbView = (TextView) findViewById(ViewIds.breadcrumbView);
		// The title shares the path bar view, so whatever a subclass writes to titleView appears
		// in the breadcrumb.
		titleView = breadcrumbView;
		listView = (ListView) findViewById(ViewIds.fileList);
		emptyView = (TextView) findViewById(ViewIds.emptyView);

		adapter = new FileItemListAdapter(this, items, null);
		adapter.setListener(new SelectionCallbackHandler(this));
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollStateListener(this));
		commandBar = (CommandBar) findViewById(ViewIds.commandBar);
		findViewById(ViewIds.select_mode).setOnClickListener(new SelectModeClickListener(this));
		onViewRecreated();
	}

	/** Called when the content view has been set up again. */
	protected void onViewRecreated() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// lists again on return, as files may have changed meanwhile
		if (skipReload)
			skipReload = false;
		else
			onRefreshAction();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back does only what the listener does, and its return value is
		// ignored.
		backPressListener.onBackPressed(true);
	}

	/** Back goes back a step while there is one, else leaves the browser. */
	void onBackKey() {
		// A search counts as a step back, so Back leaves a search before anything else.
		if (canGoBack())
			onBackAction();
		else
			exitBrowser();
	}

	@Override
	public void finish() {
		// a picked file goes back to the caller
		if (resultUri != null)
			setResult(RESULT_OK, new Intent().setData(resultUri));
		super.finish();
	}

	protected void exitBrowser() {
		// Called when Back has no step left; finish returns a picked file if resultUri was set.
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Items are added in onPrepareOptionsMenu each time the menu opens, so nothing is added
		// here.
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Cleared first, since the set of items depends on the state at this moment.
		menu.clear();
		MenuState state = new MenuState(menuResId, listing, isSearching(), false, currentDir,
				historyState.loaded);
		for (BrowserMenuItem item : MENU_ITEMS) {
			if (!item.matches(state))
				continue;
			MenuItem menuItem = menu.add(Menu.NONE, item.getId(), Menu.NONE, item.getTitleResId());
			// An icon id of 0 means the item has none.
			if (item.getIconResId() != 0)
				menuItem.setIcon(item.getIconResId());
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled, including ids that onMenuAction ignores.
		onMenuAction(item.getItemId());
		return true;
	}

	/**
	 * Handles 101 search, 105/106 copy/cut, 107 paste, 108 compress, 110 up, 111/112 add/remove
	 * the shown folder's bookmark, 113/114 history/bookmark window, 115 sort and 116 hidden files.
	 * Subclasses handle the rest first: 100 home (the app's browsers), 104 and 118 (history),
	 * 117 new category (category screen).
	 */
	public void onMenuAction(int id) {
		switch (id) {
		case 101:
			showSearchDialog();
			break;
		case 105:
		case 106:
			// copy or cut: the selection goes to the clipboard in mode 1 or 2 (cut)
			clipboard.setMode(id == 105 ? 1 : 2);
			// Leaves selection mode without clearing the clipboard, so the marked files stay held
			// for Paste.
			selectMode = false;
			refreshView();
			break;
		case 107:
			paste();
			break;
		case 108:
			compress();
			break;
		case 110:
			onUpAction();
			break;
		case 111:
			// Stores the shown folder's absolute path; the menu is rebuilt so the bookmark items
			// are checked again.
			BookmarkTable.getInstance().addPath(currentDir.getAbsolutePath());
			invalidateOptionsMenu();
			break;
		case 112:
			BookmarkTable.getInstance().removePath(currentDir.getAbsolutePath());
			invalidateOptionsMenu();
			break;
		case 113:
		case 114:
			// these windows are the start lists of the screens that offer them
			onHomeAction();
			break;
		case 115:
			showSortDialog();
			break;
		case 116:
			showHiddenDialog();
			break;
		default:
			break;
		}
	}

	/** Lists the shown folder (or the search) again; force shows it from the top. */
	protected void loadHistory(boolean force) {
		reloadItems(force);
	}

	void reloadItems(boolean force) {
		loadingState = new LoadingState(this, force);
		// A search is walked right here on the calling thread. A folder is listed by calling
		// ListFilesTask's run() directly, not start(), so it too finishes before this returns.
		if (isSearching()) {
			listing = true;
			List<File> found = new ArrayList<File>();
			// The query is lowercased once and findFiles lowercases each name, so the match
			// ignores case; for example, Doc matches report.DOCX.
			findFiles(searchDir, searchText.toLowerCase(), found);
			onFilesListed(found.toArray(new File[found.size()]));
			loadingState.complete();
		} else {
			new ListFilesTask(this, this).run();
		}
	}

	protected void onReloadRequested(boolean force) {
		reloadItems(force);
	}

	protected void onRefreshAction() {
		// Start lists, where currentDir is null, are never reloaded by a refresh.
		if (canRefresh())
			onReloadRequested(false);
	}

	/** Lists again after a change made elsewhere (e.g. a cleared history). */
	protected void onHistoryCleared() {
		onRefreshAction();
	}

	/** Keeps the settings just changed and lists again. */
	void refresh() {
		// Settings are written before the list is redone with them.
		saveState();
		onRefreshAction();
	}

	/** Turns listed files into the items, leaving out dot-files unless shown, and sorts them. */
	protected void onFilesListed(File[] files) {
		items.clear();
		// A null array leaves the list empty.
		if (files != null) {
			for (File f : files) {
				// A name starting with a dot counts as hidden and is skipped while showHidden is
				// false.
				if (!showHidden && f.getName().startsWith("."))
					continue;
				items.add(new FileItem(FileUtils.getIcon(this, f), f));
			}
		}
		// Sorted on every listing, so the saved key and order always apply.
		Collections.sort(items, new FileItemComparator(savedSort, savedOrder));
	}

	/** Shows freshly loaded items from the top. */
	protected void onReloadStart() {
		onListChanged();
		// Jumps to the first row, for loads that should show from the top.
		listView.setSelection(0);
	}

	protected void onListChanged() {
		refreshView();
		refreshTitle();
		invalidateOptionsMenu();
	}

	protected void refreshView() {
		// search results show where each file is
		adapter.setDisplayFlags(selectMode, isSearching(), true, true);
		// The adapter gets the same list back, and notifyDataSetChanged makes it redraw from the
		// refilled items.
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		boolean empty = isListEmpty();
		// getEmptyTextResId is overridable, so subclasses show their own empty message here.
		emptyView.setText(getEmptyTextResId());
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		// FileItemClickListener detaches itself while it navigates
		listView.setOnItemClickListener(selectMode ? new SelectItemClickListener(this)
				: new FileItemClickListener(this));
		// Tells the command bar the layout mode, whether a start list is shown, and whether
		// selection mode is on.
		commandBar.update(new FileEntry(getLayoutMode(), currentDir == null, selectMode));
	}

	/** Shows the start folder, the folders below it and a search in the path bar. */
	void refreshTitle() {
		// A search titles its search folder rather than the folder shown before it.
		File dir = isSearching() ? searchDir : currentDir;
		// Start lists update no trail, so the path bar keeps its previous content.
		if (dir == null)
			return;
		List<File> below = new ArrayList<File>();
		File start = dir;
		// Walks up from dir until startDir. With startDir /sdcard and dir /sdcard/a/b, below
		// becomes [/sdcard/a, /sdcard/a/b] and start stops at /sdcard. With startDir null the walk
		// runs past the root and start ends null.
		while (start != null && !start.equals(startDir)) {
			below.add(0, start);
			start = start.getParentFile();
		}
		CrumbTrail crumbs = new CrumbTrail();
		if (start == null) {
			// outside the start folder: the whole path
			crumbs.add(new Crumb(0, dir.getAbsolutePath(), null));
		} else {
			// Inside the start folder the trail is the start crumb, then one crumb per folder down
			// to dir: /sdcard, /sdcard/a, /sdcard/a/b.
			crumbs.add(new Crumb(0, start.getAbsolutePath(), null));
			for (File f : below)
				crumbs.add(new Crumb(1, f.getAbsolutePath(), null));
		}
		// The search crumb is added last, so the trail's iterator yields it first.
		if (isSearching())
			crumbs.add(new Crumb(2, searchDir.getAbsolutePath(), searchText));
		breadcrumb.updateBreadcrumb(crumbs);
	}

	public boolean isListEmpty() {
		return items.isEmpty();
	}

	protected int getEmptyTextResId() {
		return isSearching() ? Strings.search_no_match : Strings.empty_folder;
	}

	/**
	 * Shows dir (null: the start list). keepTrail lets Back return here; without it the way back
	 * is dropped.
	 */
	void navigateTo(File dir, boolean keepTrail, boolean reload) {
		// Pushes the folder being left, even null for a start list, so Back can return to it.
		if (keepTrail)
			navigation.push(currentDir);
		else
			navigation.reset();
		currentDir = dir;
		// Any search ends, so the new folder is listed plainly.
		searchText = null;
		// With reload false only currentDir moves, and the caller lists later.
		if (reload)
			loadHistory(true);
	}

	File getStartDir() {
		return startDir;
	}

	protected boolean canGoBack() {
		// A search is always one step back from its folder.
		return isSearching() || !navigation.isEmpty();
	}

	protected boolean canGoUp() {
		// Up stays possible during a search, where it ends the search. It stops at rootDir or a
		// FileFilters top folder: with rootDir /sdcard, Up works from /sdcard/a but not from
		// /sdcard.
		return isSearching() || (currentDir != null && !currentDir.equals(rootDir)
				&& !FileFilters.getInstance(this).isTopFolder(currentDir));
	}

	protected boolean canRefresh() {
		return currentDir != null;
	}

	/** Leaves a search for its folder, else returns to the previous folder at its position. */
	protected void onBackAction() {
		if (isSearching()) {
			// The search never changed currentDir, so clearing it shows that folder again.
			searchText = null;
			loadHistory(true);
			return;
		}
		// Takes the position that Up saved when it left that folder, before the folder itself is
		// popped.
		int position = navigation.getCurrent().pop();
		currentDir = navigation.pop();
		loadHistory(true);
		// Set after the reload, so the newly listed rows scroll to the saved position.
		listView.setSelection(position);
	}

	protected void onUpAction() {
		if (isSearching()) {
			onBackAction();
		} else if (canGoUp()) {
			// The first visible row is what Back later scrolls back to.
			navigation.getCurrent().push(listView.getFirstVisiblePosition());
			// keepTrail is true, so Back after Up returns to the child folder.
			navigateTo(currentDir.getParentFile(), true, true);
		}
	}

	/** Returns to the screen's start list; false when it has none or shows it already. */
	protected boolean onHomeAction() {
		// The base browser has no start list, so Home does nothing and reports false.
		return false;
	}

	protected boolean isHistoryMode() {
		return false;
	}

	/** 1 files, 2 history, 3 bookmarks. */
	public int getHistoryType() {
		return 1;
	}

	/** The menu type of the screen: its history type, 4 on the category screen. */
	public int getLayoutMode() {
		return getHistoryType();
	}

	/** FBFileBrowser answers false; the Sort menu (SortItem) doesn't ask. */
	protected boolean isSortable() {
		return true;
	}

	boolean isSearching() {
		return searchText != null;
	}

	/**
	 * Lists the files whose names contain query, in the shown folder and below (local) or under
	 * the start folder.
	 */
	void search(String query, boolean local) {
		// An empty query is ignored and the current view stays.
		if (query.length() == 0)
			return;
		// With startDir /sdcard while in /sdcard/a, a local search covers /sdcard/a and otherwise
		// /sdcard. Screens without a start folder always search the shown one.
		searchDir = local || startDir == null ? currentDir : startDir;
		searchText = query;
		loadHistory(true);
	}

	private void findFiles(File dir, String query, List<File> found) {
		// listFiles is null for unreadable folders, which are then skipped.
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			// A hidden folder is skipped together with everything under it while hidden files are
			// hidden.
			if (!showHidden && f.getName().startsWith("."))
				continue;
			if (f.getName().toLowerCase().contains(query))
				found.add(f);
			// A matching folder is added before its contents, and its contents are still searched.
			if (f.isDirectory())
				findFiles(f, query, found);
		}
	}

	private void showSearchDialog() {
		View view = getLayoutInflater().inflate(Layouts.search_dialog, null);
		new AlertDialogBuilder(this).setTitle(Strings.menu_search).setView(view)
				.setPositiveButton(Strings.alert_dialog_ok, new SearchClickListener(this))
				.setNegativeButton(Strings.alert_dialog_cancel, new EmptyClickListener(this)).show();
	}

	private void showSortDialog() {
		String[] choices = { getString(Strings.sort_default), getString(Strings.sort_name),
				getString(Strings.sort_size), getString(Strings.sort_date), getString(Strings.sort_kind) };
		// The five labels are indexes 0 to 4, with savedSort preselected; ItemChoiceClickListener
		// handles a pick.
		new AlertDialogBuilder(this).setTitle(Strings.sort)
				.setSingleChoiceItems(choices, savedSort, new ItemChoiceClickListener(this)).show();
	}

	private void showHiddenDialog() {
		new AlertDialogBuilder(this).setTitle(Strings.hidden_files)
				.setPositiveButton(Strings.show_hidden, new ShowHiddenOnClickListener(this))
				.setNegativeButton(Strings.hide_hidden, new HideHiddenOnClickListener(this))
				.setNeutralButton(Strings.alert_dialog_cancel, new EmptyClickListener(this)).show();
	}

	/** Sorts the list by key and order (see FileItemComparator) and keeps the choice. */
	void applySort(int sort, int order) {
		savedSort = sort;
		savedOrder = order;
		// Saved before sorting, so the choice outlasts this screen.
		saveState();
		// Sorts the loaded items in place without listing the folder again.
		Collections.sort(items, new FileItemComparator(savedSort, savedOrder));
		onListChanged();
	}

	void resetSort() {
		// 0 and 0 are also what loadSort and loadOrder give when nothing is stored.
		applySort(0, 0);
	}

	protected void saveState() {
		AppSettings settings = AppSettings.getInstance();
		// Stored inverted: the setting records hiding, while the field records showing.
		settings.setHideHidden(!showHidden);
		settings.saveSort(savedSort);
		settings.saveOrder(savedOrder);
	}

	protected void restoreState() {
		AppSettings settings = AppSettings.getInstance();
		showHidden = !settings.isHideHidden();
		savedSort = settings.loadSort();
		savedOrder = settings.loadOrder();
	}

	void showConfirm(String message, DialogInterface.OnClickListener listener) {
		AppManager.getInstance().showConfirmDialog(this, message, listener);
	}

	/** Told when all or none of the list become marked in selection mode. */
	protected void setAllSelected(boolean selected) {
		// Only the menu is rebuilt here; subclasses can act on selected.
		invalidateOptionsMenu();
	}

	protected void setNoneSelected(boolean selected) {
		// Copy, Cut and Compress are offered while files are marked
		invalidateOptionsMenu();
	}

	/** Enters or leaves selection mode; either way the clipboard starts empty. */
	void toggleSelectMode() {
		// Cleared first, so marks from the previous mode are dropped whichever way the mode flips.
		clipboard.clear();
		selectMode = !selectMode;
		refreshView();
		invalidateOptionsMenu();
	}

	/** Pastes the clipboard into the folder shown on a worker, behind a progress dialog. */
	private void paste() {
		// The same operation is kept as pendingOperation and as pasteOperation: the task runs it,
		// and DialogHost's buttons answer its prompts.
		PasteOperation operation = new PasteOperation(this);
		pendingOperation = operation;
		pasteOperation = operation;
		// The clipboard mode, 1 for copy or 2 for cut as set by onMenuAction, is taken before the
		// worker starts.
		pendingFlag = clipboard.getMode();
		// The target folder is fixed when the paste begins.
		currentPath = currentDir.getPath();
		progressDialog = new ProgressDialog(this);
		dialog = progressDialog;
		progressDialog.setTitle(Strings.menu_paste);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The bar's maximum is the operation's size, so progress counts in its steps.
		progressDialog.setMax(operation.size());
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				getString(Strings.alert_dialog_cancel), new PendingOperationClickListener(this));
		// The progress dialog is also kept in dialog, and its dismiss listener handles an early
		// close.
		progressDialog.setOnDismissListener(new FileManDismissListener(this));
		progressDialog.show();
		currentTask = new PendingOperationTask(this, this, operation);
		// Started after the dialog is shown, so progress updates land on a visible dialog.
		currentTask.start();
	}

	/** Compresses the marked files into a zip named after the first one, in the folder shown. */
	private void compress() {
		// A raw List from the clipboard, with each element cast to File.
		List files = clipboard.getFiles();
		String[] paths = new String[files.size()];
		for (int i = 0; i < paths.length; i++)
			paths[i] = ((File) files.get(i)).getPath();
		// The zip is named after the first marked file without its last extension: photo.jpg gives
		// photo.zip, while .bashrc keeps its name and gives .bashrc.zip because its dot sits at
		// index 0.
		String name = ((File) files.get(0)).getName();
		if (name.lastIndexOf('.') > 0)
			name = name.substring(0, name.lastIndexOf('.'));
		// FileCompressor gets the extras toDir, filename and files, which Archiver reads back from
		// its options.
		startActivity(new Intent(this, FileCompressor.class).putExtra("toDir", currentDir.getPath())
				.putExtra("filename", name + ".zip").putExtra("files", paths));
		// Leaves selection mode and empties the clipboard; the paths were already copied into the
		// extras.
		toggleSelectMode();
	}
}
