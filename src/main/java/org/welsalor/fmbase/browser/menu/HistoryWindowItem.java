/*
 * Menu entry with id 113 for type-2 states that have a current file and are not busy. With the
 * same type but no file, the clear-history entry's test applies instead.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.Drawables;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;

public class HistoryWindowItem extends BrowserMenuItem{

    @Override
    public int getId() {
        return 113;
    }

    @Override
    public boolean matches( MenuState state ) {
        return super.matches( state )
                && state.getType() == 2
                && !state.isBusy() && state.getFile() != null;
    }

    @Override
    public int getTitleResId() {
        return Strings.history_window;
    }

    @Override
    public int getIconResId() {
        return Drawables.history;
    }

}
