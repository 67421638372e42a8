package org.welsalor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.welsalor.base.AppHelper;
import org.welsalor.base.Preferences;
import org.welsalor.base.R;

public class SecurityAnswerPage extends FormPage {

	public SecurityAnswerPage(Activity activity) {
		super(activity);
	}

	@Override
	public int performBack() {
		return R.string.ok;
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		questionField = addTextField(
				R.string.question, Preferences.getInstance().getSecurityQuestion());
		questionField.disable();
		answerField = addEditField(R.string.answer, null, true,
				true);
		answerField.showKeyboard();
	}

	@Override
	protected int getValidationError() {
		if (answerField.isEmpty())
			return R.string.please_input_answer;
		else if (!Preferences.getInstance().getSecurityAnswer().equalsIgnoreCase(
				answerField.getValue()))
			return R.string.wrong_answer;
		else
			return super.getValidationError();
	}

	@Override
	protected void persist() {
		startIntent(new Intent(getActivity(),
				AppHelper.getInstance().getResetPasswordActivityClass()));
	}

	private org.welsalor.base.dialog.EditTextItem answerField;
	private org.welsalor.base.dialog.EditTextItem questionField;
}
