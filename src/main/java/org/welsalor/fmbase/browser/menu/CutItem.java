/*
 * Cut entry; only the id and title differ from CopyItem, whose matches() and icon it inherits.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.Strings;

/**
 * Put the selected files on the clipboard to move them. Offered while files are selected, like Copy.
 */
public class CutItem extends CopyItem {

    @Override
    public int getId() {
        return 106;
    }

    @Override
    public int getTitleResId() {
        return Strings.menu_cut;
    }
}
