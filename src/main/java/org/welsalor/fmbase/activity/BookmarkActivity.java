/*
 * Reuses HistoryBrowseActivity's start list with bookmarks in place of history. The rows come from
 * BookmarkTable, clearing is never offered and does nothing, and the menu id and history type are
 * both 3, which getLayoutMode passes on as the menu type.
 */
package org.welsalor.fmbase.activity;

import android.database.Cursor;

import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.database.BookmarkTable;

/**
 * File browser whose start screen is the list of bookmarks (type 3), the counterpart of
 * HistoryActivity.
 */
public class BookmarkActivity extends HistoryBrowseActivity {
	@Override
	protected int getEmptyTextResId() {
		// Only the bookmark list gets its own empty text; folder views keep the parent's text.
		return isHistoryMode() ? Strings.no_favorate : super.getEmptyTextResId();
	}

	@Override
	protected int getTitleResId() {
		return Strings.bookmark_window;
	}

	@Override
	protected Cursor queryHistoryCursor() {
		return BookmarkTable.getInstance().queryAll();
	}

	@Override
	protected boolean canClearHistory() {
		return false;
	}

	@Override
	protected void clearHistoryState() {
	}

	@Override
	protected int getHistoryMenuId() {
		return 3;
	}

	@Override
	public int getHistoryType() {
		return 3;
	}
}
