/*
 * Binds a ChangePasswordDelegate to a ChangePasswordActivity, passing the activity argument to the
 * base delegate and naming ChangeSecurityQuestion as the next activity class.
 */
package org.welsalor.gdbase.activity;

import android.app.Activity;

import org.welsalor.base.activity.ChangePasswordDelegate;

class SecurityQuestionHelper extends ChangePasswordDelegate
{
    final ChangePasswordActivity changePasswordActivity;

    SecurityQuestionHelper( ChangePasswordActivity changePasswordActivity, Activity activity )
    {
        super( activity );
        this.changePasswordActivity = changePasswordActivity;
    }

    @Override
    protected Class getNextActivity()
    {
        return ChangeSecurityQuestion.class;
    }
}
