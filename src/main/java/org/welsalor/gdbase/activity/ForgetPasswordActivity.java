/*
 * Security screen driven by a SecurityAnswerPage controller; all other behaviour is inherited from
 * SecurityActivity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.ActivityBase;
import org.welsalor.base.activity.SecurityAnswerPage;

public class ForgetPasswordActivity extends SecurityActivity {
    @Override
    protected ActivityBase createController() {
        return new SecurityAnswerPage(this);
    }
}
