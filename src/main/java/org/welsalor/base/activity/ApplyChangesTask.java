/*
 * Background save job for FormPage.saveAndFinish. doWork persists the form and notifies
 * AppManager, and onWorkFinished calls onSaved once the base class has finished.
 */
package org.welsalor.base.activity;

import org.welsalor.base.AppManager;

class ApplyChangesTask extends BackgroundTask {
	final FormPage owner;

	ApplyChangesTask(FormPage owner) {
		this.owner = owner;
	}

	@Override
	protected void doWork() {
		owner.persist();
		AppManager.getInstance().notifyAppChanged(owner.getAppContext());
	}

	@Override
	protected void onWorkFinished() {
		super.onWorkFinished();
		owner.onSaved();
	}

}
