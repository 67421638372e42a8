package org.welsalor.fmbase.category;

import android.widget.TextView;

import java.util.ArrayList;

/**
 * Empty category: never loaded, title null, resource id 0, count 0, and it ignores ids and views
 * given to it. Its id -1 is no index, so a tap on it opens the category screen on its grid.
 */
public class NullCategory implements CategoryModel {

    @Override
    public int getCategoryId() {
        return -1;
    }

    @Override
    public void setCategoryId( int id ) {
    }

    @Override
    public void bindCountView( TextView cntView ) {
    }

    @Override
    public boolean isCustom() {
        return false;
    }

    @Override
    public boolean needsScan() {
        return false;
    }

    @Override
    public ArrayList getFiles() {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void reload() {
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

}
