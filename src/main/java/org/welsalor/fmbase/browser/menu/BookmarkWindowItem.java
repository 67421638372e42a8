/*
 * Menu entry with id 114, offered only when the base checks pass, the state has type 3, nothing is
 * busy and a current file is set; its title and icon come from resource ids.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.Drawables;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;

public class BookmarkWindowItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 114;
    }

    @Override
    public boolean matches( MenuState state ) {
        return super.matches( state )
                && state.getType() == 3
                && !state.isBusy() && state.getFile() != null;
    }

    @Override
    public int getTitleResId() {
        return Strings.bookmark_window;
    }

    @Override
    public int getIconResId() {
        return Drawables.bookmark1;
    }
}
