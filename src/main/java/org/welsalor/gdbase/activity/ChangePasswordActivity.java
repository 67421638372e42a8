/*
 * Security screen driven by a SecurityQuestionHelper controller, which receives this activity for
 * both constructor arguments.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.ActivityBase;

public class ChangePasswordActivity extends SecurityActivity {
    @Override
    protected ActivityBase createController() {
        return new SecurityQuestionHelper(this, this);
    }
}
