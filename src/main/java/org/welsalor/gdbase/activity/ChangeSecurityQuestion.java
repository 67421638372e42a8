/*
 * Security screen whose controller is a SecurityQuestionPage; everything else is inherited from
 * SecurityActivity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.ActivityBase;
import org.welsalor.base.activity.SecurityQuestionPage;

public class ChangeSecurityQuestion extends SecurityActivity {
    @Override
    protected ActivityBase createController() {
        return new SecurityQuestionPage(this);
    }
}
