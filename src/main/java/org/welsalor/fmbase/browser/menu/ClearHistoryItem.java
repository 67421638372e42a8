/*
 * Menu entry with id 118, offered for type-2 states with no current file and nothing busy, and
 * only while the history table holds at least one row.
 */
package org.welsalor.fmbase.browser.menu;

import android.database.Cursor;

import org.welsalor.fmbase.Drawables;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;
import org.welsalor.fmbase.database.HistoryTable;

public class ClearHistoryItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 118;
    }

    @Override
    public boolean matches( MenuState state ) {
        // Unlike most entries this skips super.matches. The history query runs only after the
        // cheap state tests pass, and the finally block closes the cursor even when moveToNext
        // throws.
        if ( state.getType() == 2 && state.getFile() == null && !state.isBusy() ) {
            Cursor c = HistoryTable.getInstance().queryAll();
            try {
                return c != null && c.moveToNext();
            } finally {
                if ( c != null ) {
                    c.close();
                }
            }
        }
        return false;
    }

    @Override
    public int getTitleResId() {
        return Strings.clear_history;
    }

    @Override
    public int getIconResId() {
        return Drawables.history_clear;
    }
}
