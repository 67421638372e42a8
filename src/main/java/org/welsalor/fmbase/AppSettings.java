/*
 * Typed getters and setters over the base Preferences under fixed keys. historyDirty is the one
 * value kept only in memory and is never written to preferences.
 */
package org.welsalor.fmbase;

import android.graphics.Color;

import org.welsalor.base.Preferences;

/**
 * The file manager's settings, read from the preferences that the settings screen writes. init
 * makes the instance; the preferences are readable once the base config has been initialised.
 */
public class AppSettings extends Preferences {
    private boolean historyDirty;

    public static void init() {
        // Sets the instance inherited from Preferences, so getInstance's cast yields an
        // AppSettings only after init has run.
        instance = new AppSettings();
    }

    public static AppSettings getInstance() {
        return (AppSettings) Preferences.getInstance();
    }

    @Override
    protected void onConfigInit() {
    }

    public boolean shouldCleanHistoryOnExit() {
        return getBool("setting_clean_history", false);
    }

    public int getHistoryLimit() {
        // Stored as a string, with 50 when unset. A non-numeric value makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(getString("setting_history_limit", "50"));
    }

    /** Whether history changed since the history list was last loaded. */
    public boolean isHistoryDirty() {
        return historyDirty;
    }

    public void setHistoryDirty(boolean historyDirty) {
        this.historyDirty = historyDirty;
    }

    public boolean isHideHidden() {
        // Hidden files are hidden unless the setting says otherwise.
        return getBool("setting_hide_hidden", true);
    }

    public void setHideHidden(boolean hideHidden) {
        saveBoolean("setting_hide_hidden", hideHidden);
    }

    public boolean isThumbnailEnabled() {
        return getBool("setting_show_thumbnail", true);
    }

    public int getBackgroundColor() {
        // Both colors are fixed and not read from preferences.
        return Color.WHITE;
    }

    public int getTextColor() {
        return Color.BLACK;
    }

    public void saveSort(int sort) {
        saveInt("setting_sort", sort);
    }

    public int loadSort() {
        // Both default to 0 when unset. FileBrowserActivity passes sort and order to
        // FileItemComparator.
        return getInt("setting_sort", 0);
    }

    public void saveOrder(int order) {
        saveInt("setting_order", order);
    }

    public int loadOrder() {
        return getInt("setting_order", 0);
    }
}
