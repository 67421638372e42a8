/*
 * Settings screen whose delegate is a PrivacySettingsHelper, returned through the
 * PrivacyPreferencesPage type.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.BaseSettingsActivity;
import org.welsalor.base.activity.PrivacyPreferencesPage;

public class PrivacySettingsMainActivity extends BaseSettingsActivity {

    @Override
    protected PrivacyPreferencesPage createDelegate() {
        return new PrivacySettingsHelper(this, this);
    }
}
