/*
 * Fixes the shared answers for the file manager: statistics on, a license required and checked
 * through its service, and the tag FileBrowser. The per-app choices stay abstract. configInstance
 * must be set before FileBrowser.getInstance first runs, as that call dereferences it.
 */
package org.welsalor.fmbase;

import android.content.Context;

import org.welsalor.gdbase.navigation.Navigator;

/**
 * The file manager's app config; the app's subclass sets both instances.
 */
public abstract class BaseConfig extends Navigator {
    protected static BaseConfig configInstance;

    protected abstract boolean isRootAllowed();

    public abstract boolean isCloudEnabled();

    public abstract boolean isAutoSyncEnabled();

    public abstract String getTitle();

    public abstract boolean isTabletLayout();

    public abstract FileBrowser createFileBrowser(Context context);

    public abstract Class getSettingsActivity();

    @Override
    protected boolean isStatsEnabled() {
        return true;
    }

    @Override
    public boolean requiresLicense() {
        return true;
    }

    @Override
    public String getTag() {
        return "FileBrowser";
    }

    @Override
    public boolean usesLicenseService() {
        return true;
    }
}
