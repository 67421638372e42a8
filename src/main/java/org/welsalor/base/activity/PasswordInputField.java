/*
 * Password field for LoginPage that logs in as soon as the typed text equals the stored password,
 * and on the keyboard's action key runs the page's validation and saves if it passes.
 */
package org.welsalor.base.activity;

import android.content.Context;

import org.welsalor.base.Preferences;
import org.welsalor.base.dialog.EditTextItem;

class PasswordInputField extends EditTextItem {

    PasswordInputField(LoginPage owner, Context context, int textRes,
            String value, boolean allowBlank, boolean editInDialog) {
        super(context, textRes, value, allowBlank, editInDialog);
        this.owner = owner;
    }

    @Override
    protected void onTextChanged(CharSequence cs) {
        // Each change compares the whole text, so login happens the moment the last correct
        // character is typed, saving the weak-privacy box just as persist does.
        if(Preferences.getInstance().getPassword()
        .equals(String.valueOf(cs))) {
            Preferences.getInstance().setLoggedIn(true);
			Preferences.getInstance().setWeakPrivacy(owner.privacyCheck.getValue());
            owner.finishActivity();
        }
    }

    @Override
    protected boolean onEditorAction(int actionId) {
        if(owner.validate(false, false)) {
            owner.saveAndFinish();
        }
        // Returning true marks the editor action as handled even when validation fails.
        return true;
    }

    final LoginPage owner;
}
