/*
 * Confirmation step for the row restore button: it reaches the screen through the button listener
 * and its adapter, then restores from that button's type and path.
 */
package org.welsalor.base.activity;

import android.content.DialogInterface;

class RestoreConfirmListener implements DialogInterface.OnClickListener {
    final RestoreButtonListener owner;

    RestoreConfirmListener(RestoreButtonListener restoreButtonListener) {
        this.owner = restoreButtonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.owner.restoreFrom(owner.restoreType, owner.backupPath);
    }
}
