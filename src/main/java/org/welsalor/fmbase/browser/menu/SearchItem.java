/*
 * Menu entry with id 101, offered for type-1 states that pass the base check and are neither busy
 * nor already searching.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.Drawables;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;

public class SearchItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 101;
    }

    @Override
    public boolean matches( MenuState state ) {
        return super.matches( state )
                && !state.isBusy() && !state.isSearching()
                && state.getType() == 1;
    }

    @Override
    public int getTitleResId() {
        return Strings.menu_search;
    }

    @Override
    public int getIconResId() {
        return Drawables.search;
    }

}
