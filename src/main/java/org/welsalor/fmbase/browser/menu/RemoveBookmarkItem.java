/*
 * Remove-bookmark entry, the counterpart of AddBookmarkItem: the same conditions, except that the
 * folder's absolute path must already be in BookmarkTable.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;
import org.welsalor.fmbase.database.BookmarkTable;

/**
 * Removes the bookmark of the folder shown; offered while it is bookmarked.
 */
public class RemoveBookmarkItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 112;
    }

    @Override
    public boolean matches( MenuState state ) {
        // The null check guards getAbsolutePath() on start lists, and the table is queried only
        // once the cheaper state checks pass.
        return super.matches( state ) && !state.isBusy() && !state.isSearching() && state.getFile() != null
                && BookmarkTable.getInstance().containsPath( state.getFile().getAbsolutePath() );
    }

    @Override
    public int getTitleResId() {
        return Strings.remove_bookmark;
    }

    @Override
    public int getIconResId() {
        return 0;
    }
}
