/*
 * Copy entry; CutItem and CompressItem reuse its matches() and icon unchanged, so a change here
 * changes when all three are offered.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.FileClipboard;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;

/**
 * Put the selected files on the clipboard to copy them; offered while files are selected.
 */
public class CopyItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 105;
    }

    @Override
    public boolean matches( MenuState state ) {
        FileClipboard clipboard = FileClipboard.getInstance();
        // Offered only when a folder is shown, the browser is idle, and the shared clipboard
        // already holds files in mode 0; the result therefore depends on what earlier actions left
        // in the clipboard singleton.
        return super.matches( state ) && !state.isBusy() && state.getFile() != null
                && !clipboard.isEmpty() && clipboard.getMode() == 0;
    }

    @Override
    public int getTitleResId() {
        return Strings.menu_copy;
    }

    @Override
    public int getIconResId() {
        return 0;
    }
}
