/*
 * Passes each check change straight to LoginPage.setPasswordVisible, so a checked box means
 * visible.
 */
package org.welsalor.base.activity;

class LoginShowPasswordListener implements org.welsalor.base.dialog.CheckListener {

    LoginShowPasswordListener(LoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        owner.setPasswordVisible(isChecked);
    }

    final LoginPage owner;
}
