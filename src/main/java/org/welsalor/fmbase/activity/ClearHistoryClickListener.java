package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

import org.welsalor.fmbase.database.HistoryTable;

class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    final HistoryActivity activity;

    ClearHistoryClickListener(HistoryActivity historyActivity) {
		this.activity = historyActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
        HistoryTable.getInstance().clearAll();
        // Routed through onHistoryCleared so an open history list reloads and shows as empty.
        this.activity.onHistoryCleared();
    }
}
