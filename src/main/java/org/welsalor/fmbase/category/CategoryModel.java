/*
 * Contract the category screens use: id, icon, title, file list and count, plus reload, a loaded
 * flag, a scan-needed flag and a view that shows the count.
 */
package org.welsalor.fmbase.category;

import android.widget.TextView;

import java.util.ArrayList;

public interface CategoryModel {

    public int getCategoryId();

    public void setCategoryId( int id );

    public void bindCountView( TextView cntView );

    public boolean isCustom();

    public boolean needsScan();

    public ArrayList getFiles();

    public void reload();

    public boolean isLoaded();

    public int getIconResId();

    public String getTitle();

    public int getCount();
}
