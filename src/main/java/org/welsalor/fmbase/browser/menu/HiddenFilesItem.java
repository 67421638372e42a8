/*
 * Hidden-files toggle entry, offered whenever a folder is shown and the browser is not busy.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;

/**
 * Show or hide the dot-files; offered while a folder is shown.
 */
public class HiddenFilesItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 116;
    }

    @Override
    public boolean matches( MenuState state ) {
        // Unlike the bookmark entries it ignores isSearching(), so it stays offered during a
        // search.
        return super.matches( state ) && !state.isBusy() && state.getFile() != null;
    }

    @Override
    public int getTitleResId() {
        return Strings.hidden_files;
    }

    @Override
    public int getIconResId() {
        return 0;
    }
}
