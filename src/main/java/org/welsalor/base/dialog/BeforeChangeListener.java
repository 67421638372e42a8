/*
 * Callback that a SettingItem runs just before its value changes.
 */
package org.welsalor.base.dialog;

public interface BeforeChangeListener {
	void onBeforeChange();
}
