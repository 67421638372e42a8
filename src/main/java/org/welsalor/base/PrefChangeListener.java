/*
 * Callback for Preferences.notifyListeners, which passes a key and its new value as text.
 */
package org.welsalor.base;

public abstract interface PrefChangeListener {
	public abstract void onPrefChanged(String key, String value);
}
