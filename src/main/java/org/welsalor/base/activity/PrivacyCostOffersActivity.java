/*
 * Shows the enable_privacy prompt through showWithDelegate, passing 10 and a
 * ContinueAfterPrivacyListener for the next step.
 */
package org.welsalor.base.activity;

import android.os.Bundle;

import org.welsalor.base.R;

public class PrivacyCostOffersActivity extends DelegateActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showWithDelegate(getString(R.string.enable_privacy), 10, new ContinueAfterPrivacyListener(this));
	}

}
