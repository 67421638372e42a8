/*
 * Mirrors view ids from org.welsalor.fb.R. FileBrowserActivity looks up breadcrumbView, fileList,
 * emptyView, commandBar and select_mode in its layout, and DialogHost looks up dlg_conflict_cb. A
 * renamed id in a layout must be renamed here as well.
 */
package org.welsalor.fmbase;

import org.welsalor.fb.R;

/** View ids of the file-manager layouts. */
public final class ViewIds {
    public static final int add_label = R.id.add_label;
    public static final int categoryGrid = R.id.categoryGrid;
    public static final int checkbox = R.id.checkbox;
    public static final int commandBar = R.id.commandBar;
    public static final int count = R.id.count;
    public static final int dlg_conflict_cb = R.id.dlg_conflict_cb;
    public static final int file_ext = R.id.file_ext;
    public static final int icon = R.id.icon;
    public static final int left = R.id.left;
    public static final int middle = R.id.middle;
    public static final int name = R.id.name;
    public static final int query = R.id.query;
    public static final int right = R.id.right;
    public static final int searchLocal = R.id.searchLocal;
    public static final int select_mode = R.id.select_mode;
    public static final int top = R.id.top;
    public static final int breadcrumbView = R.id.breadcrumbView;
    public static final int fileList = R.id.fileList;
    public static final int emptyView = R.id.emptyView;
}
