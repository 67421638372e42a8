/*
 * Checked-change listener that does nothing, for controls that need a listener but take no action
 * when toggled.
 */
package org.welsalor.base;

import android.widget.CompoundButton;

class EmptyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AppManager owner;

    EmptyCheckedListener(AppManager owner) {
        this.owner = owner;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
