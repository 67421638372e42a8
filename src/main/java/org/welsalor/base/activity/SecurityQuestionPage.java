/*
 * A form for setting the security question and answer kept in Preferences. The question starts as
 * the saved one or question_1, and the answer starts as the saved answer. The _init_ extra
 * switches the button text and title between first setup and change. Validation refuses an empty
 * question or answer, and persist writes both values back.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.os.Bundle;

import org.welsalor.base.Preferences;
import org.welsalor.base.R;
import org.welsalor.base.dialog.EditTextItem;
import org.welsalor.base.question.SecurityQuestionButton;

public class SecurityQuestionPage extends FormPage {

	private EditTextItem questionField;
	private EditTextItem answerField;
	private boolean initMode;

	public SecurityQuestionPage(Activity activity) {
		super(activity);
	}

	@Override
	public int getOkButtonText() {
		return initMode ? R.string.finish : R.string.ok;
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		// With no saved question, the question_1 string is used.
		String question = Preferences.getInstance().getSecurityQuestion() != null ? Preferences
				.getInstance().getSecurityQuestion() : getStringRes(
				R.string.question_1);
		questionField = new SecurityQuestionButton(getActivity(),
				R.string.question, question, true, false);
		onViewAdded(questionField);
		answerField = addEditText(R.string.answer,
				Preferences.getInstance().getSecurityAnswer(), true, true);
		// Read after the fields are built. getOkButtonText and the title depend on it.
		initMode = getLaunchIntent().getBooleanExtra("_init_", false);

		answerField.showKeyboard();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setTitleRes(initMode ? R.string.init_security
				: R.string.change_security_question);
	}

	@Override
	protected int getValidationError() {
		// The question is checked first, so when both fields are empty only please_input_question
		// is shown.
		if (questionField.isEmpty())
			return R.string.please_input_question;
		// An empty answer is refused in init mode too: the answer page could never accept it.
		if (answerField.isEmpty())
			return R.string.please_input_answer;
		return -1;
	}

	@Override
	protected void persist() {
		// The answer is written before the question; both come from the current field values.
		Preferences.getInstance().setSecurityAnswer(answerField.getValue());
		Preferences.getInstance().setSecurityQuestion(questionField.getValue());
	}

}
