package org.welsalor.base.activity;

class PrivacyToggleListener implements org.welsalor.base.dialog.CheckListener {

    PrivacyToggleListener(LoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        owner.setPasswordVisible(isChecked);
    }

    final LoginPage owner;
}
