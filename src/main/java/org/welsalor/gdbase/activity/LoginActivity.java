/*
 * Security screen whose behaviour comes entirely from a LoginPage controller.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.ActivityBase;
import org.welsalor.base.activity.LoginPage;

public class LoginActivity extends SecurityActivity {

    @Override
    protected ActivityBase createController() {
        return new LoginPage(this);
    }
}
