/*
 * Told the new checked state each time a CheckBoxItem changes.
 */
package org.welsalor.base.dialog;

public interface CheckListener {
	void onCheckChanged(boolean isChecked);
}
