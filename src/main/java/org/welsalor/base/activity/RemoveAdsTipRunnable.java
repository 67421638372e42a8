/*
 * Runnable that shows the remove-ads tip as a long toast, using the given RemoveAdsDialog as the
 * toast's context.
 */
package org.welsalor.base.activity;

import android.widget.Toast;

import org.welsalor.base.R;

class RemoveAdsTipRunnable implements Runnable {

	RemoveAdsTipRunnable(RemoveAdsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Toast.makeText(dialog, R.string.remove_ads_tips, Toast.LENGTH_LONG)
				.show();
	}

	final RemoveAdsDialog dialog;
}
