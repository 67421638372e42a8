/*
 * Positive-button handler of the save dialog opened by FormPage.cancelOrConfirm. Invalid input
 * shows the error toast and saves nothing. Otherwise it saves the same way FormPage.saveAndFinish
 * does: in the background through ConfirmSaveTask, or inline.
 */
package org.welsalor.base.activity;

import android.content.DialogInterface;

import org.welsalor.base.AppManager;

class ConfirmSaveListener implements DialogInterface.OnClickListener {
	final FormPage owner;

	ConfirmSaveListener(FormPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.validate(false, false)) {
			if (owner.needsConfirm()) {
				owner.runInBackground(new ConfirmSaveTask(this));
			} else {
				owner.persist();
				AppManager.getInstance().notifyAppChanged(owner.getAppContext());
				owner.onSaved();
			}
		}
	}

}
