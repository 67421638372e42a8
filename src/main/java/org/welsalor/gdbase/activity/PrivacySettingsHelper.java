/*
 * Adapts a PrivacyPreferencesPage to PrivacySettingsMainActivity: preferences are loaded into that
 * activity, the base page gets the activity argument, and ChangePasswordActivity is named as the
 * privacy activity class.
 */
package org.welsalor.gdbase.activity;

import android.app.Activity;

import org.welsalor.base.activity.PrivacyPreferencesPage;
import org.welsalor.gdbase.Xml;

class PrivacySettingsHelper extends PrivacyPreferencesPage
{
    /**
     * Receives the preferences in addPreferences; set once in the constructor.
     */
    final PrivacySettingsMainActivity settingsActivity;

    public PrivacySettingsHelper(PrivacySettingsMainActivity settingsActivity, Activity activity)
    {
        super( activity );
        this.settingsActivity = settingsActivity;
    }

    @Override
    protected Class getPrivacyActivityClass()
    {
        return ChangePasswordActivity.class;
    }

    @Override
    protected void addPreferences()
    {
        // Preferences go into settingsActivity, loaded from the privacy_preference resource.
        settingsActivity.addPreferencesFromResource( Xml.privacy_preference );
    }
}
