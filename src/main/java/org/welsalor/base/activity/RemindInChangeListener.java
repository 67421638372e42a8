/*
 * Sets the reminder preference's summary to the label for the newly chosen value, which is a
 * string index into remind_in_labels; for example "1" shows the second label.
 */
package org.welsalor.base.activity;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

import org.welsalor.base.R;

class RemindInChangeListener implements OnPreferenceChangeListener {

	RemindInChangeListener(PrivacyPreferencesPage owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		final String val = (String) newValue;
		preference.setSummary(owner.getAppResources().getStringArray(R.array.remind_in_labels)[Integer
				.valueOf(val)]);
		// Returning true lets the new value be stored.
		return true;
	}

	final PrivacyPreferencesPage owner;
}
