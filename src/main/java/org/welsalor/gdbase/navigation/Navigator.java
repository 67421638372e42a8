/*
 * Abstract AppManager that binds the shared app logic to this package's screens. Each getter
 * returns the activity class for one role, such as login, offers, backup, change password, log,
 * forgotten password or privacy settings. Ads, sync and the password requirement are turned off,
 * and the app key is null. When an activity is first attached, a title click listener that opens
 * AboutActivity is added to its action bar.
 */
package org.welsalor.gdbase.navigation;

import android.app.Activity;

import greendroid.app.GDTabActivity;

import org.welsalor.base.AppManager;
import org.welsalor.gdbase.activity.BackupActivity;
import org.welsalor.gdbase.activity.ChangePasswordActivity;
import org.welsalor.gdbase.activity.ForgetPasswordActivity;
import org.welsalor.gdbase.activity.LogActivity;
import org.welsalor.gdbase.activity.LoginActivity;
import org.welsalor.gdbase.activity.OffersTestActivity;
import org.welsalor.gdbase.activity.PrivacySettingsActivity;

public abstract class Navigator extends AppManager {

    @Override
    public boolean isAdsEnabled() {
        return false;
    }

    @Override
    protected Class getLoginActivity() {
        return LoginActivity.class;
    }

    @Override
    public Class getOffersActivity() {
        return OffersTestActivity.class;
    }

    @Override
    public Class getBackupActivity() {
        return BackupActivity.class;
    }

    @Override
    public Class getChangePasswordActivity() {
        return ChangePasswordActivity.class;
    }

    @Override
    public Class getLogActivity() {
        return LogActivity.class;
    }

    @Override
    public Class getForgetPasswordActivity() {
        return ForgetPasswordActivity.class;
    }

    @Override
    public Class getPrivacySettingsActivity() {
        return PrivacySettingsActivity.class;
    }

    @Override
    public void onActivityAttached(Activity activity, boolean create) {
        super.onActivityAttached(activity, create);

        // Listeners are set only when the activity is created, not on later attaches; each
        // instanceof check casts to its own class to reach getGDActionBar.
        if (create) {
            if (activity instanceof greendroid.app.GDActivity) {
                ((greendroid.app.GDActivity) activity).getGDActionBar().setOnTitleViewClickListener(new ActionBarAboutListener(this, activity));
            }

            if (activity instanceof GDTabActivity) {
                ((GDTabActivity) activity).getGDActionBar().setOnTitleViewClickListener(new TitleBarAboutListener(this, activity));
            }
        }
    }

    @Override
    public boolean isSyncEnabled() {
        return false;
    }

    @Override
    protected boolean isPasswordRequired() {
        return false;
    }

    @Override
    public String getAppKey() {
        return null;
    }
}
