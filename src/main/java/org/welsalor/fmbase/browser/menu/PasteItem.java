/*
 * Paste entry, offered when a folder is open, the browser is idle and the shared clipboard reports
 * itself active.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.FileClipboard;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;

/**
 * Copy or move the clipboard's files into the folder shown; offered while the clipboard holds some.
 */
public class PasteItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 107;
    }

    @Override
    public boolean matches( MenuState state ) {
        FileClipboard clipboard = FileClipboard.getInstance();
        // Unlike CopyItem it asks isActive() instead of testing emptiness and mode, so which
        // clipboard states allow pasting is decided inside FileClipboard.
        return super.matches( state ) && !state.isBusy() && state.getFile() != null
                && clipboard.isActive();
    }

    @Override
    public int getTitleResId() {
        return Strings.menu_paste;
    }

    @Override
    public int getIconResId() {
        return 0;
    }
}
