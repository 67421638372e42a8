/*
 * Settings page hosted in a PreferenceActivity. It loads the preference XML, attaches listeners to
 * the privacy, auto-backup and reminder preferences, and removes entries that do not apply. Each
 * preference is looked up by key and skipped if absent; addPreferences and getPrivacyActivityClass
 * are protected hooks. The remove-ads entry is refreshed on create and on every resume, since the
 * offer balance can change in between.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import org.welsalor.base.AdsManager;
import org.welsalor.base.AppManager;
import org.welsalor.base.Preferences;
import org.welsalor.base.R;

public class PrivacyPreferencesPage extends ActivityBase {

	public PrivacyPreferencesPage(Activity activity) {
		super(activity);
	}

	protected void addPreferences() {
		getPreferenceActivity().addPreferencesFromResource(R.xml.preference);
	}

	protected PreferenceActivity getPreferenceActivity() {
		// The host activity must be a PreferenceActivity; any other host makes this cast throw
		// ClassCastException.
		return (PreferenceActivity) getActivity();
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		// Preferences must be loaded before the lookups below, or every findPreference call
		// returns null.
		addPreferences();
		updateRemoveAdsPref();
		CheckBoxPreference preference = (CheckBoxPreference) getPreferenceActivity().findPreference(
				"setting_enable_privacy");
		if (preference != null)
			preference.setOnPreferenceChangeListener(new PrivacyChangeListener(this));
		Preference autoBackupPref = getPreferenceActivity().findPreference("setting_auto_backup");
		if (autoBackupPref != null)
			autoBackupPref.setOnPreferenceChangeListener(new AutoBackupChangeListener(this));
		ListPreference listPref = (ListPreference) getPreferenceActivity()
				.findPreference("setting_remind_in");
		if (listPref != null) {
			// The summary is the label at the stored interval index, so interval 2 shows the third
			// entry of remind_in_labels; RemindInChangeListener keeps it in step afterwards.
			listPref.setSummary(getAppResources().getStringArray(R.array.remind_in_labels)[Preferences.getInstance()
					.getRemindInterval()]);
			listPref.setOnPreferenceChangeListener(new RemindInChangeListener(this));
		}
        // When updates are disabled, the check-update entry is removed from the screen altogether.
        if(AppManager.getInstance().isUpdateDisabled()) {
            Preference pref = getPreferenceActivity().findPreference("setting_check_update");
            if(pref != null) getPreferenceActivity().getPreferenceScreen().removePreference(pref);
        }

	}
	
	protected Class getPrivacyActivityClass() {
		return AppManager.getInstance().getChangePasswordActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateRemoveAdsPref();
	}

	@Override
	protected boolean skipLeaveCheck() {
		return false;
	}

	private void updateRemoveAdsPref() {
		Preference removeAdsPref = getPreferenceActivity().findPreference("setting_remove_ads");
		// The entry shows the balance only while offers are shown and ads are not hidden;
		// otherwise it is removed, and later lookups then return null, so later resumes leave it
		// alone.
		if (AdsManager.getInstance().shouldShowOffers() && !AdsManager.getInstance().shouldHideAds()) {
			if (removeAdsPref != null)
				removeAdsPref.setSummary(getStringWithArgs(R.string.current_offers,
						AdsManager.getInstance().getOfferCount(getActivity())));
		} else {
			if (removeAdsPref != null)
				getPreferenceActivity().getPreferenceScreen().removePreference(removeAdsPref);
		}
	}
}
