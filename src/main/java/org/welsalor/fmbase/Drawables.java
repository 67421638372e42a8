/*
 * Mirrors drawable ids from org.welsalor.fb.R under the same names, copied when the class
 * initialises. A drawable renamed or removed in R needs its field here changed too, or this class
 * stops compiling.
 */
package org.welsalor.fmbase;

import org.welsalor.fb.R;

/** Drawable resource ids of the file-manager screens. */
public final class Drawables {
    public static final int apk = R.drawable.apk;
    public static final int archive = R.drawable.archive;
    public static final int bookmark1 = R.drawable.bookmark1;
    public static final int custom_category = R.drawable.custom_category;
    public static final int document = R.drawable.document;
    public static final int file = R.drawable.file;
    public static final int folder = R.drawable.folder;
    public static final int history = R.drawable.history;
    public static final int history_clear = R.drawable.history_clear;
    public static final int music = R.drawable.music;
    public static final int newfile = R.drawable.newfile;
    public static final int picture = R.drawable.picture;
    public static final int search = R.drawable.search;
    public static final int selected = R.drawable.selected;
    public static final int sort = R.drawable.sort;
    public static final int unselected = R.drawable.unselected;
    public static final int up = R.drawable.up;
    public static final int video = R.drawable.video;
}
