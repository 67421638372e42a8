/*
 * List page that shows log rows from LogDao through a LogCursorAdapter and offers refresh, clear
 * and filter options. refreshList is the single path for querying again: it runs on create, from
 * the clear-confirm and filter listeners, and from RefreshHandler on its timer. The options menu
 * starts and stops that timer, and autoRefresh records which state it is in.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import org.welsalor.base.AppManager;
import org.welsalor.base.adapter.LogCursorAdapter;
import org.welsalor.base.dao.LogDao;
import org.welsalor.base.dao.LogFilterDao;

public class CursorListPage extends EmptyViewListPage {

	public CursorListPage(Activity activity) {
		super(activity);
	}

	void refreshList() {
		// The old cursor is released from activity management before it is closed, so the activity
		// never tries to requery or close it again; on the first call there is no adapter yet, so
		// this is skipped.
		if (cursorAdapter != null) {
			getActivity().stopManagingCursor(cursorAdapter.getCursor());
			cursorAdapter.getCursor().close();
		}
		Cursor cursor = LogDao.getInstance().queryLogs();
		getActivity().startManagingCursor(cursor);
		cursorAdapter = new LogCursorAdapter(getActivity(), cursor);
		setAdapter(cursorAdapter);
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		refreshList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 0, Menu.NONE, "开启定时刷新");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 0:
            if(autoRefresh)
                refreshHandler.cancelRefresh();
            else
                refreshHandler.scheduleRefresh(5000);
            // The flag flips after acting, so it records whether the timer is now running; taps
            // alternate between starting and stopping it.
            autoRefresh = !autoRefresh;
            break;
        }
        return false;
	}

	@Override
	public void onOptionSelected(int optionId) {
		switch (optionId) {
		case 0:
			refreshList();
			break;

		case 1:
			AppManager.getInstance().showConfirmDialog(getActivity(), "清空吗？",
					new ClearConfirmListener(this));
			break;

		case 2:
			Cursor cursor = LogFilterDao.getInstance().queryAll();
			// The filter cursor is handed to manageCursor so the page owns its lifetime while the
			// multi-choice dialog reads from it.
			manageCursor(cursor);
			AppManager.getInstance().showMultiChoice(getActivity(), "Filter",
					cursor, 2, 1, new FilterResultListener(this));
			break;
		}
	}

	private LogCursorAdapter cursorAdapter;
	private boolean autoRefresh;
	private RefreshHandler refreshHandler = new RefreshHandler(this);
}
