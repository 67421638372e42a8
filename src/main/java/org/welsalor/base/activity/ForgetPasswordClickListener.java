package org.welsalor.base.activity;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppHelper;

class ForgetPasswordClickListener implements View.OnClickListener {

    ForgetPasswordClickListener(LoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.startIntent(new Intent(owner.getActivity(),
                AppHelper.getInstance().getForgetPasswordActivityClass()));
    }

    final LoginPage owner;
}
