/*
 * Installs itself as the shared BaseConfig and fixes the app's settings: root access allowed,
 * debug, cloud, auto-sync and tablet layout off, RootDirSettings as the file browser and
 * BaseSettingsActivity for settings.
 */
package org.welsalor.fb.core;

import android.content.Context;

import org.welsalor.base.activity.BaseSettingsActivity;
import org.welsalor.fmbase.BaseConfig;
import org.welsalor.fmbase.FileBrowser;

@SuppressWarnings("unchecked")
public class FBConfig extends BaseConfig {
    public static void initInstance() {
        // Both the base instance field and configInstance are set to the same object;
        // CoreInitializer calls this first.
        instance = configInstance = new FBConfig();
    }
    
	@Override
	protected boolean isRootAllowed() {
		return true;
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public boolean isCloudEnabled() {
		return false;
	}

	@Override
    public boolean isAutoSyncEnabled() {
        return false;
    }

	@Override
	public String getTitle() {
	    return "";
	}
	
	@Override
	public boolean isTabletLayout() {
		return false;
	}
	
    @Override
    public FileBrowser createFileBrowser( Context context ) {
        // Each call builds a new browser rooted at the filesystem root.
        return new RootDirSettings( context );
    }

    @Override
    public Class getSettingsActivity() {
        return BaseSettingsActivity.class;
    }
}
