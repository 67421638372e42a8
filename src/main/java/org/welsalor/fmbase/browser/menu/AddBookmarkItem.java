/*
 * Bookmark entry whose matches() is the exact complement of RemoveBookmarkItem's on the bookmark
 * test, so while a folder is shown, idle and not searching, exactly one of the two is offered.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;
import org.welsalor.fmbase.database.BookmarkTable;

/**
 * Bookmarks the folder shown; offered while it isn't bookmarked yet.
 */
public class AddBookmarkItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 111;
    }

    @Override
    public boolean matches( MenuState state ) {
        // The null check comes before the lookup so start lists never reach getAbsolutePath(); the
        // table is asked by absolute path, so a path stored in another form never matches.
        return super.matches( state ) && !state.isBusy() && !state.isSearching() && state.getFile() != null
                && !BookmarkTable.getInstance().containsPath( state.getFile().getAbsolutePath() );
    }

    @Override
    public int getTitleResId() {
        return Strings.add_bookmark;
    }

    @Override
    public int getIconResId() {
        return 0;
    }
}
