/*
 * Password gate built on FormPage. On create it adds a password field, a show-password check box,
 * a forgot-password button and a weak-privacy check box. Login completes either when validation
 * passes and persist marks the user logged in, or earlier when PasswordInputField sees the stored
 * password typed and finishes the page itself. Pressing back or cancelling records a cancelled
 * login in Preferences.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;

import org.welsalor.base.Preferences;
import org.welsalor.base.R;

public class LoginPage extends FormPage {

	public LoginPage(Activity activity) {
		super(activity);
	}

	@Override
	protected boolean skipLeaveCheck() {
		return true;
	}

	@Override
	protected void cancelOrConfirm() {
		// The cancel flag is stored before the parent handles the button.
		Preferences.getInstance().setLoginCancelled(true);
		super.cancelOrConfirm();
	}
	
	@Override
	protected boolean isConfirmed() {
		return true;
	}


	@Override
	public int getOkButtonText() {
		return R.string.login;
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		passwordField = new PasswordInputField(this,
				getActivity(), R.string.password, null, true,
				false);
		// The hand-built password field is registered through onViewAdded so it joins the form
		// like the other items.
		onViewAdded(passwordField);
		showPasswordCheck = addCheckBox(false, R.string.show_password);
		addButton(R.string.forget_password, new ForgetPasswordClickListener(this));
		privacyCheck = addCheckBox(Preferences.getInstance().isWeakPrivacy(), 
				R.string.weak_privacy_summary);
		showPasswordCheck.setListener(new LoginShowPasswordListener(this));
		setPasswordVisible(false);
		passwordField.showKeyboard();
	}

	protected void setPasswordVisible(boolean visible) {
		// Both variants keep TYPE_CLASS_TEXT; only the variation flag switches between a visible
		// and a masked password.
		passwordField
				.setInputType(visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT
						: InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
	}

	@Override
	public void onResume() {
		super.onResume();
		// If the login was already completed while the page was paused, it closes on return.
		if (Preferences.getInstance().isLoggedIn())
			finishActivity();
	}

	@Override
	public void onBackPressed() {
		Preferences.getInstance().setLoginCancelled(true);
		finishActivity();
	}

	// if there's wrong, display the wrong message
    @Override
    protected int getValidationError() {
        // An empty field is reported before the stored password is compared, and the parent's
        // checks run only once the password matches.
        if(passwordField.isEmpty()) {
            return R.string.please_input_password;
        } else
        if(!Preferences.getInstance().getPassword().equals(passwordField.getValue())) {
            return R.string.wrong_password;
        } else {
            return super.getValidationError();
        }
    }

    @Override
    protected void persist() {
		Preferences.getInstance().setLoggedIn(true);
		Preferences.getInstance().setWeakPrivacy(privacyCheck.getValue());
    }

	/**
	 * Package-visible because PasswordInputField reads it when it completes the login itself.
	 */
	org.welsalor.base.dialog.CheckBoxItem privacyCheck;
    private org.welsalor.base.dialog.EditTextItem passwordField;
    private org.welsalor.base.dialog.CheckBoxItem showPasswordCheck;
}
