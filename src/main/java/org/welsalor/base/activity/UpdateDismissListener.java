package org.welsalor.base.activity;

class UpdateDismissListener implements com.umeng.b.a {
	final CheckUpdateActivity activity;

	UpdateDismissListener(CheckUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int arg) {
		// Ends the screen whatever arg is.
		activity.finish();

	}

}
