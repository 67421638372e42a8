package org.welsalor.gdbase.activity;

import android.app.Activity;

import org.welsalor.base.activity.PrivacyPreferencesPage;
import org.welsalor.gdbase.Xml;

class PrivacySettingsHelper extends PrivacyPreferencesPage
{
    final PrivacySettingsMainActivity activity3;

    public PrivacySettingsHelper(PrivacySettingsMainActivity activity3, Activity activity)
    {
        super( activity );
        this.activity3 = activity3;
    }

    @Override
    protected Class getPrivacyActivityClass()
    {
        // The password screen this page uses is ChangePasswordActivity.
        return ChangePasswordActivity.class;
    }

    @Override
    protected void addPreferences()
    {
        // Preferences go into activity3, loaded from the privacy_preference resource.
        activity3.addPreferencesFromResource( Xml.privacy_preference );
    }
}
