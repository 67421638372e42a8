package org.welsalor.gdbase.activity;

import android.app.Activity;

import org.welsalor.base.activity.ChangePasswordDelegate;

class SecurityQuestionHelper extends ChangePasswordDelegate
{
    final ChangePasswordActivity activity2;

    SecurityQuestionHelper( ChangePasswordActivity activity2, Activity activity )
    {
        super( activity );
        this.activity2 = activity2;
    }

    /**
     * Sends the inherited password-change flow on to ChangeSecurityQuestion as its finish page.
     */
    @Override
    protected Class getNextActivity()
    {
        return ChangeSecurityQuestion.class;
    }
}
