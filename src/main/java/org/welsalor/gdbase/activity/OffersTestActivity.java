/*
 * Screen driven by an OffersPage controller that shows a fixed layout resource instead of the
 * controller's content view.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.ActivityBase;
import org.welsalor.base.activity.OffersPage;
import org.welsalor.gdbase.Layout;

public class OffersTestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ActivityBase createController() {
        return new OffersPage(this);
    }

    @Override
    protected void setupContentView() {
        setActionBarContentView(Layout.offers_test);
    }
}
