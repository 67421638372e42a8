/*
 * Home entry; it keeps the base matches(), so only BrowserMenuItem's own check limits it, with no
 * busy, search or folder test.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;

/**
 * Home entry, offered on every screen; the app's browsers return to their home screen on it.
 */
public class HomeItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 100;
    }

    @Override
    public int getTitleResId() {
        return Strings.home;
    }

    @Override
    public int getIconResId() {
        return 0;
    }
}
