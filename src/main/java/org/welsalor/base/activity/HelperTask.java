/*
 * Runs a BackgroundTask through AsyncTask, with a progress dialog from its helper. The dialog
 * shows in onPreExecute, doWork runs in the background, and onPostExecute dismisses the dialog
 * before calling onWorkFinished on the UI thread.
 */
package org.welsalor.base.activity;

import android.os.AsyncTask;

import org.welsalor.base.R;

class HelperTask extends AsyncTask<Void, Void, Void> {
	final BackgroundTask task;
	final ActivityDialogHelper helper;

	HelperTask(ActivityDialogHelper helper, BackgroundTask task) {
		this.helper = helper;
		this.task = task;
	}

	@Override
	protected Void doInBackground(Void... params) {
		task.doWork();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		helper.dismissProgress();

		task.onWorkFinished();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		helper.showProgress(helper.activity.getString(R.string.waiting_in_progress));
	}
}
