/*
 * Guards the auto backup switch. Turning it off, or on once AppManager allows
 * need_offer_auto_backup, goes through. Otherwise the change is refused and NeedOffersActivity is
 * started with the key, the auto backup title and 50.
 */
package org.welsalor.base.activity;

import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

import org.welsalor.base.AppManager;
import org.welsalor.base.R;

/**
 * Lets auto backup be switched on once it is paid for with offer points. While the points are
 * short it opens the screen that asks for them, which pays as soon as they suffice.
 */
class AutoBackupChangeListener implements OnPreferenceChangeListener {

	AutoBackupChangeListener(PrivacyPreferencesPage owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Returning true lets the preference store newValue; returning false keeps the old value,
		// so the switch stays off until the feature is allowed.
		if (!(Boolean) newValue
				|| AppManager.getInstance().canUseFeature(owner.getActivity(), "need_offer_auto_backup")) {
			return true;
		}
		Intent intent = new Intent(owner.getActivity(), NeedOffersActivity.class);
		intent.putExtra("_name_", "need_offer_auto_backup");
		intent.putExtra("_title_", owner.getStringRes(R.string.auto_backup));
		// the threshold AppManager keeps for need_offer_auto_backup
		intent.putExtra("_value_", 50);
		owner.startIntent(intent);
		return false;
	}

	final PrivacyPreferencesPage owner;
}
