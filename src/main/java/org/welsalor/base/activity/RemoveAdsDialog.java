/*
 * Opens the offers screen and finishes at once. A Handler on the current thread runs
 * RemoveAdsTipRunnable one second later.
 */
package org.welsalor.base.activity;

import android.os.Bundle;
import android.os.Handler;

import org.welsalor.base.AdsManager;

public class RemoveAdsDialog extends DelegateActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Handler().postDelayed(new RemoveAdsTipRunnable(this), 1000);
		AdsManager.getInstance().showOffers(this);
		finish();
	}
}
