/*
 * Dialog click listener that does nothing, for buttons that need no action.
 */
package org.welsalor.base;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    final AppManager owner;

    EmptyClickListener(AppManager owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int id) {
    }
}
