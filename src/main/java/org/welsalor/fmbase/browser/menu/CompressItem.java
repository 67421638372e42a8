/*
 * Compress entry with its own id and title; matches() and the icon come from CopyItem, so it
 * appears exactly when Copy does.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.Strings;

/**
 * Compress the selected files into a zip in the folder shown. Offered while files are selected, like Copy.
 */
public class CompressItem extends CopyItem {

    @Override
    public int getId() {
        return 108;
    }

    @Override
    public int getTitleResId() {
        return Strings.menu_compress;
    }
}
