/*
 * A ButtonItem for choosing a security question. A click asks AppManager for a single-choice
 * dialog over the security question list, and the QuestionClickListener passed along writes the
 * picked entry into this button's text.
 */
package org.welsalor.base.question;

import android.content.Context;

import org.welsalor.base.AppManager;
import org.welsalor.base.R;
import org.welsalor.base.dialog.ButtonItem;

public class SecurityQuestionButton extends ButtonItem
{

	public SecurityQuestionButton( Context context, int id, String text, boolean oneLine,
			boolean hideDivider )
	{
		super( context, id, text, oneLine, hideDivider );
	}

	@Override
	protected int getButtonText()
	{
		return R.string.common_use;
	}

	@Override
	protected void onButtonClick()
	{
		AppManager.getInstance().showSingleChoiceDialog( getContext(), R.string.question_list,
				R.array.security_question_list, 0, new QuestionClickListener( this ) );
	}

}
