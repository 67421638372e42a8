/*
 * Concrete history screen on top of the history-browsing base. It supplies the history table as
 * the list source, plus the title and empty-text strings. The app setting's history-dirty flag
 * decides whether back reloads the list or leaves the screen. Menu id 118 asks for confirmation
 * before clearing all history.
 */
package org.welsalor.fmbase.activity;

import android.database.Cursor;
import android.os.Bundle;

import org.welsalor.fmbase.AppSettings;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.database.HistoryTable;

public class HistoryActivity extends HistoryBrowseActivity {
	@Override
	public void onMenuAction(int menuId) {
    	switch (menuId) {
    	case 118:
    		showConfirm(getString(Strings.clear_his_tips), new ClearHistoryClickListener(HistoryActivity.this));
    	    break;
    	}
    	// Every menu id, including 118, still reaches the parent handler after the switch.
    	super.onMenuAction(menuId);
	}


	@Override
    protected int getEmptyTextResId() {
    	// Outside history mode the parent's empty text is used instead of the no-history message.
    	return isHistoryMode() ? Strings.no_history : super.getEmptyTextResId();
	}

	@Override
    protected int getTitleResId() {
    	return Strings.history_window;
    }

	@Override
	protected Cursor queryHistoryCursor() {
        return HistoryTable.getInstance().queryAll();
	}
	@Override
	protected boolean canClearHistory() {
        return AppSettings.getInstance().isHistoryDirty();
	}
	@Override
	protected void clearHistoryState() {
        AppSettings.getInstance().setHistoryDirty(false);
	}
	
	@Override
	protected int getHistoryMenuId() {
		return 2;
	}
	
	@Override
	public int getHistoryType() {
		return 2;
	}
	
	@Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
    }
	
	@Override
	protected void onHistoryCleared() {
		// In history mode, the history list is loaded again instead of the folder.
		if (!isHistoryMode())
			super.onHistoryCleared();
		else
			loadHistory(true);
	}

}
