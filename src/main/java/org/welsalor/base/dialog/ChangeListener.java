/*
 * Receives a SettingItem's old and new value after each change.
 */
package org.welsalor.base.dialog;

public interface ChangeListener {
	void onValueChanged(SettingItem item, Object oldValue, Object newValue);
}
