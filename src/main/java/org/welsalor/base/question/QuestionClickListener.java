/*
 * Handles a pick in the security question dialog by putting the chosen question into the button's
 * text and then closing the dialog.
 */
package org.welsalor.base.question;

import android.content.DialogInterface;

import org.welsalor.base.R;

class QuestionClickListener implements DialogInterface.OnClickListener
{
	final SecurityQuestionButton button;
	
	QuestionClickListener( SecurityQuestionButton button ) {
		this.button = button;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		// which is used as an index into security_question_list, so index 0 gives the first
		// question in that array.
		button.setText( button.getResources().getStringArray( R.array.security_question_list )[which] );
		dialog.dismiss();
	}
}
