/*
 * Immutable snapshot of a browser screen, built once and read by the menu items' matches() checks
 * to decide which entries to offer. Every field is fixed by the constructor except the Category's
 * editable flag, which stays writable through getCategory() because that field is public.
 */
package org.welsalor.fmbase.browser;

import java.io.File;

/**
 * What a browser shows when its menu is built. Types: 1 files, 2 history, 3 bookmarks,
 * 4 categories. getFile() is the folder shown, or null on a start list (history, category grid).
 */
public class MenuState {

    /** The category view of the screen; editable while the category grid is shown. */
    public static class Category {
        public boolean editable;
    }

    private final int type;
    private final boolean busy;
    private final boolean searching;
    private final boolean remote;
    private final File file;
    /**
     * Each state creates and owns its own Category, so getCategory() never returns null and a
     * change to editable affects only this state.
     */
    private final Category category = new Category();

    public MenuState( int type, boolean busy, boolean searching, boolean remote, File file, boolean editable ) {
        this.type = type;
        this.busy = busy;
        this.searching = searching;
        this.remote = remote;
        this.file = file;
        this.category.editable = editable;
    }

    public int getType() {
        return type;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isSearching() {
        return searching;
    }

    public boolean isRemote() {
        return remote;
    }

    public File getFile() {
        return file;
    }

    /** Never null. */
    public Category getCategory() {
        return category;
    }
}
