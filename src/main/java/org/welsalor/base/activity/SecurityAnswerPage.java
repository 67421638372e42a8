/*
 * Password-recovery step: it shows the stored security question in a disabled field and asks for
 * the answer; once validation passes, persist opens the change-password activity.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.welsalor.base.AppManager;
import org.welsalor.base.Preferences;
import org.welsalor.base.R;

public class SecurityAnswerPage extends FormPage {

	public SecurityAnswerPage(Activity activity) {
		super(activity);
	}

	@Override
	public int getOkButtonText() {
		return R.string.ok;
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		questionField = addEditText(
				R.string.question, Preferences.getInstance().getSecurityQuestion());
		// The question is shown but cannot be edited.
		questionField.disable();
		answerField = addEditText(R.string.answer, null, true,
				true);
		answerField.showKeyboard();
	}

	@Override
	protected int getValidationError() {
		// Answers match without regard to case, so "Paris" and "paris" both pass; an empty answer
		// is reported before any comparison is made.
		if (answerField.isEmpty())
			return R.string.please_input_answer;
		else if (!answerField.getValue().equalsIgnoreCase(
				Preferences.getInstance().getSecurityAnswer()))
			return R.string.wrong_answer;
		else
			return super.getValidationError();
	}

	@Override
	protected void persist() {
		startIntent(new Intent(getActivity(),
				AppManager.getInstance().getChangePasswordActivity()));
	}

	private org.welsalor.base.dialog.EditTextItem answerField;
	private org.welsalor.base.dialog.EditTextItem questionField;
}
