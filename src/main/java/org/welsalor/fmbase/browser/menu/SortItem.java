/*
 * Menu entry with id 115, offered for local, non-editable categories when the state is idle, not
 * searching and of any type except 2 and 3.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.Drawables;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;

public class SortItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 115;
    }

    @Override
    public boolean matches( MenuState state ) {
        // Every condition must hold. getCategory() is dereferenced for each state that passes the
        // base check, so it must not return null there.
        return super.matches( state )
                && !state.getCategory().editable && !state.isRemote()
                && !state.isBusy() && !state.isSearching()
                && state.getType() != 2
                && state.getType() != 3;
    }

    @Override
    public int getTitleResId() {
        return Strings.sort;
    }

    @Override
    public int getIconResId() {
        return Drawables.sort;
    }


}
