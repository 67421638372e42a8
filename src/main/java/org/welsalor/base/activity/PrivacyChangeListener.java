/*
 * Watches the enable-privacy check box: turning it on while no password is stored opens the page's
 * password setup activity with the _init_ extra set.
 */
package org.welsalor.base.activity;

import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

import org.welsalor.base.Preferences;

class PrivacyChangeListener implements OnPreferenceChangeListener {
	
	PrivacyChangeListener(PrivacyPreferencesPage owner) {
		this.owner = owner;
	}


	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Only switching on with no stored password acts; the change itself is always accepted by
		// returning true.
		if ((Boolean) newValue && Preferences.getInstance().getPassword() == null) {
			Intent intent = new Intent(owner.getActivity(), owner.getPrivacyActivityClass());
			intent.putExtra("_init_", true);
			owner.startIntent(intent);
		}
		return true;
	}
	
	final PrivacyPreferencesPage owner;
}
