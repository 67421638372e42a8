/*
 * Form page that asks for a new password twice and saves it once both entries match. A boolean
 * "_init_" launch extra switches it to first-time setup. In that mode the title and OK label
 * change, and after saving it starts the subclass's next activity with the same flag instead of
 * showing a success toast. The checkbox masks or unmasks both fields through ShowPasswordListener.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import org.welsalor.base.Preferences;
import org.welsalor.base.R;
import org.welsalor.base.dialog.EditTextItem;

public abstract class ChangePasswordDelegate extends FormPage {
	public ChangePasswordDelegate(Activity activity) {
		super(activity);
	}

	private EditTextItem passwordInput;
	private EditTextItem confirmPasswordInput;
	private boolean isInit;
	
	@Override
	public int getOkButtonText() {
		return isInit ? R.string.next_step : R.string.ok;
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		passwordInput = addEditText(R.string.please_input_new_password, null);
		confirmPasswordInput = addEditText(R.string.please_input_new_password_again, null);
		addCheckBox(false, R.string.show_password, true).setListener(new ShowPasswordListener(this));
		
		Intent intent = getLaunchIntent();
		// isInit is set during creation, before onPostCreate reads it for the title; an absent
		// extra means an ordinary password change.
		isInit = intent.getBooleanExtra("_init_", false);

		passwordInput.showKeyboard();
		
		// Both fields start masked, matching the unchecked checkbox added above.
		setShowPassword(false);
	}

	protected void setShowPassword(boolean show) {
		passwordInput.setInputType(show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT
				: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordInput.setInputType(show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT
				: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setTitleRes(isInit ? R.string.init_password : R.string.change_password);
	}
	
	/**
	 * Returns a string resource id for the first problem, or -1 when the input is acceptable. For
	 * example "abc" and "abd" give wrong_new_password, while one empty field gives
	 * please_input_password before any comparison.
	 */
	@Override
	protected int getValidationError() {
		if (passwordInput.isEmpty() || confirmPasswordInput.isEmpty()) {
			return R.string.please_input_password;
		}
		
		if (!passwordInput.getValue().equals(confirmPasswordInput.getValue())) {
			return R.string.wrong_new_password;
		}
		
		return -1;
	}

	@Override
	protected void persist() {
		// Saving the password also turns password protection on, in either mode.
		Preferences.getInstance().setPassword(passwordInput.getValue());
		Preferences.getInstance().setPasswordEnabled(true);
		if (!isInit) {
			showToastRes(R.string.change_password_success);
		} else {
			Intent intent = new Intent(getActivity(), getNextActivity());
			intent.putExtra("_init_", isInit);
			startIntent(intent);
		}
	}
	
	protected abstract Class getNextActivity();
}
