/*
 * Mirrors layout ids from org.welsalor.fb.R. FileBrowserActivity inflates file_browser and
 * search_dialog, and DialogHost inflates dlg_content_conflict.
 */
package org.welsalor.fmbase;

import org.welsalor.fb.R;

/** Layout resource ids of the file-manager screens. */
public final class Layouts {
    public static final int category_edit = R.layout.category_edit;
    public static final int dlg_content_conflict = R.layout.dlg_content_conflict;
    public static final int file_category_add = R.layout.file_category_add;
    public static final int file_category_grid = R.layout.file_category_grid;
    public static final int file_category_item = R.layout.file_category_item;
    public static final int file_list_item = R.layout.file_list_item;
    public static final int file_browser = R.layout.file_browser;
    public static final int search_dialog = R.layout.search_dialog;
}
