/*
 * Question callback that opens the app's default activity class from the owning privacy offers
 * activity, then finishes that activity so it is not left on the back stack.
 */
package org.welsalor.base.activity;

import android.content.Intent;

import org.welsalor.base.AppManager;
import org.welsalor.base.question.QuestionCallback;

class ContinueAfterPrivacyListener implements
		QuestionCallback {

	ContinueAfterPrivacyListener(PrivacyCostOffersActivity owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(owner,
				AppManager.getInstance().getDefaultClass());
		owner.startActivity(intent);
		owner.finish();
	}

	final PrivacyCostOffersActivity owner;
}
