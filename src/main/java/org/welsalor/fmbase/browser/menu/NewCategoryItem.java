/*
 * Menu entry with id 117, shown for type-4 states whose category is editable; it skips the base
 * check.
 */
package org.welsalor.fmbase.browser.menu;

import org.welsalor.fmbase.Drawables;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.browser.BrowserMenuItem;
import org.welsalor.fmbase.browser.MenuState;

public class NewCategoryItem extends BrowserMenuItem {

    @Override
    public int getId() {
        return 117;
    }

    @Override
    public boolean matches( MenuState state ) {
        // The category is read before the type, so getCategory() must return a category for every
        // state, not only type 4.
        return state.getCategory().editable && state.getType() == 4;
    }

    @Override
    public int getTitleResId() {
        return Strings.new_category;
    }

    @Override
    public int getIconResId() {
        return Drawables.newfile;
    }

}
