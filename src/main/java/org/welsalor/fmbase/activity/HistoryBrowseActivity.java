/*
 * Adds to the file browser a history mode, in which the list shows stored paths read from a
 * subclass-supplied cursor instead of a folder's contents. The mode is on only while currentDir is
 * null and historyMode is set. Opening a folder turns it off, and onHomeAction clears currentDir
 * to return to it. Back, up, refresh, menu and reload hooks branch on that mode, and the title
 * view is refreshed whenever the history list is rebuilt.
 */
package org.welsalor.fmbase.activity;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import java.io.File;

import org.welsalor.fmbase.adapter.FileItem;
import org.welsalor.fmbase.util.FileUtils;

public abstract class HistoryBrowseActivity extends FileBrowserActivity {
	/**
	 * Only one of two inputs to isHistoryMode; a non-null currentDir overrides it.
	 */
	protected boolean historyMode;

	protected abstract Cursor queryHistoryCursor();
	protected abstract boolean canClearHistory();
	protected abstract void clearHistoryState();
	protected abstract int getTitleResId();

	protected abstract int getHistoryMenuId();
	
	@Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        historyMode = true;
        
        updateTitleView();
    }

	@Override
	protected void onReloadStart() {
		super.onReloadStart();
	}
	
	/**
	 * In history mode back is always allowed, while up and refresh below are refused.
	 */
	@Override
	protected boolean canGoBack() {
		return isHistoryMode() ? true: super.canGoBack();
	}

	@Override
	protected boolean canGoUp() {
		return isHistoryMode() ? false :super.canGoUp();
	}
	@Override
	protected boolean canRefresh() {
		return isHistoryMode() ? false :super.canRefresh();
	}
	@Override
	public boolean isListEmpty() {
		return isHistoryMode() ? items.size() == 0 : super.isListEmpty();
	}
	@Override
	protected void onListChanged() {
		super.onListChanged();
		if (isHistoryMode())
			updateTitleView();
	}
	@Override
	protected boolean isHistoryMode() {
		if (currentDir != null)
			return false;
		return historyMode;
	}
	
	@Override
	public void onMenuAction(int menuId) {
		switch (menuId) {
		case 104:
			if (this.isHistoryMode()) {
		        // Menu 104 in history mode swaps in the subclass's history menu id and redraws
		        // through onListChanged instead of running the parent action.
		        menuResId = getHistoryMenuId();
		        this.onListChanged();
			} else {
				super.onMenuAction(menuId);
			}
			break;
		default:
			super.onMenuAction(menuId);
		}
	}

	@Override
	protected void onBackAction() {
		if (!isHistoryMode())
			super.onBackAction();
		else if (canClearHistory()) {
			// Back in history mode first reloads a dirty history and clears the dirty flag; on
			// a clean one it leaves the screen.
			loadHistory(true);
			setHistoryMode(true);
			clearHistoryState();
		} else
			exitBrowser();
	}
    protected void updateTitleView() {
    	if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(getTitleResId());
    	}
    }
	@Override
	protected void loadHistory(boolean force) {
		// With a folder open, history loading is handed to the parent and the mode flag is
		// cleared.
		if (currentDir != null) {
			this.historyMode = false;
			super.loadHistory(force);
		} else {
			items.clear();
			Cursor c = queryHistoryCursor();
			// A null cursor leaves the list emptied while the mode flag and title stay as they
			// were.
			if (c == null)
				return;
			
			while(c.moveToNext()) {
				// Column 1 of each row is read as the path; each row becomes a FileItem with its
				// icon and description.
				File f = new File(c.getString(1));
				Drawable icon = FileUtils.getIcon(this, f);
				FileItem item = new FileItem(icon, f,
						FileUtils.getDescription(this, f));
				items.add(item);
			}
			c.close();
	        this.historyMode = true;
	        // onReloadStart runs only when forced, and only after the items are rebuilt.
	        if (force) {
	        	onReloadStart();
	        }
	        updateTitleView();
		}
	}

	@Override
	protected void onFilesListed(File[] files) {
		if (!isHistoryMode())
			super.onFilesListed(files);
	}

	@Override
	protected boolean onHomeAction() {
		if (isHistoryMode())
			return false;
		// Clearing currentDir is what lets isHistoryMode return true again; the navigation stack
		// is reset so positions saved while in folders are dropped.
		currentDir = null;
		this.loadHistory(true);
		updateTitleView();
		this.setHistoryMode(true);
		this.navigation.reset();
		return true;
	}
	
	@Override
	protected void onReloadRequested(boolean force) {
		if (!isHistoryMode()) {
			super.onReloadRequested(force);
		} else {
			// reloadItems runs before the history list is rebuilt, so the rebuilt history is what
			// remains in items.
			reloadItems(force);
			this.loadHistory(true);
	        updateTitleView();
		}
	}


	public void setHistoryMode(boolean historyMode) {
		this.historyMode = historyMode;
	}
}
