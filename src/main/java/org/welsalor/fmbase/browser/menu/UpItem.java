/*
 * Menu entry with id 110 that decides whether going up a level is possible. It needs the base
 * check and an idle state, then accepts any search, a non-editable type-4 category, or a current
 * file that is not a top folder.
 */
package org.welsalor.fmbase.browser.menu;

import java.io.File;

import org.welsalor.fmbase.Drawables;
import org.welsalor.fmbase.FileFilters;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;

public class UpItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 110;
    }

    @Override
    public boolean matches( MenuState state ) {
        boolean can_up = false;
        if ( super.matches( state ) && !state.isBusy() ) {
            if ( state.isSearching() ) {
                can_up = true;
            } else if ( state.getType() == 4 && !state.getCategory().editable ) {
                can_up = true;
            } else {
                // A type-4 state with an editable category also reaches this branch, so it shows
                // the entry only if it has a current file that is not a top folder.
                File curDir = state.getFile();
                // A top folder, which browsing can't go up from, also hides the entry.
                if ( curDir != null && !FileFilters.getInstance( null ).isTopFolder( curDir ) && !state.isBusy() ) {
                    can_up = true;
                }
            }
        }
        return can_up;
    }

    @Override
    public int getTitleResId() {
        return Strings.up;
    }

    @Override
    public int getIconResId() {
        return Drawables.up;
    }

}
