/*
 * Checkbox listener that passes the checked state to ChangePasswordDelegate.setShowPassword,
 * unmasking both password fields when checked.
 */
package org.welsalor.base.activity;

import org.welsalor.base.dialog.CheckListener;

class ShowPasswordListener implements CheckListener {
    final ChangePasswordDelegate owner;

    ShowPasswordListener(ChangePasswordDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckChanged(boolean checked) {
        owner.setShowPassword(checked);
    }
}
