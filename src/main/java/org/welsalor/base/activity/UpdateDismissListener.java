/*
 * Finishes CheckUpdateActivity when the update dialog reports a button press, whatever the arg
 * value.
 */
package org.welsalor.base.activity;

class UpdateDismissListener implements com.umeng.update.UmengDialogButtonListener {
	final CheckUpdateActivity activity;

	UpdateDismissListener(CheckUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int arg) {
		activity.finish();

	}

}
