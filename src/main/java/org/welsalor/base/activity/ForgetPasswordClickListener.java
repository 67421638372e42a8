/*
 * Click handler on the login page's forgot-password button that starts the password-recovery
 * activity class named by AppManager, through the owning page's startIntent.
 */
package org.welsalor.base.activity;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppManager;

class ForgetPasswordClickListener implements View.OnClickListener {

    ForgetPasswordClickListener(LoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.startIntent(new Intent(owner.getActivity(),
                AppManager.getInstance().getForgetPasswordActivity()));
    }

    final LoginPage owner;
}
