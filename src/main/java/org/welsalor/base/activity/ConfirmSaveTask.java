/*
 * Background save started by ConfirmSaveListener. doWork persists the form and notifies
 * AppManager, then onWorkFinished calls onSaved on the listener's owner page.
 */
package org.welsalor.base.activity;

import org.welsalor.base.AppManager;

class ConfirmSaveTask extends BackgroundTask {
	final ConfirmSaveListener owner;

	ConfirmSaveTask(ConfirmSaveListener owner) {
		this.owner = owner;
	}

	@Override
	protected void doWork() {
		owner.owner.persist();
		AppManager.getInstance().notifyAppChanged(owner.owner.getAppContext());
	}

	@Override
	protected void onWorkFinished() {
		super.onWorkFinished();
		owner.owner.onSaved();
	}

}
