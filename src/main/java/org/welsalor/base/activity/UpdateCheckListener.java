/*
 * Receives the update check result for CheckUpdateActivity. It reveals the OK button, logs the
 * type and shows the matching message, plus the update dialog when a new version exists. A type
 * outside 0 to 3 leaves the message unchanged.
 */
package org.welsalor.base.activity;

import android.view.View;

import org.welsalor.base.R;
import org.welsalor.base.util.Logger;

// Receives the result of the update check
class UpdateCheckListener implements com.umeng.update.UmengUpdateListener {
	final CheckUpdateActivity activity;

	UpdateCheckListener(CheckUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updatetype, com.umeng.update.UpdateResponse updateInfo) {
		// Revealed for every result, so the screen can be closed whatever the check returned.
		activity.findViewById(R.id.ok).setVisibility(View.VISIBLE);
		Logger.debugObject(this, "Check update " + updatetype);
		{
			switch (updatetype) {
			case 0: // has update
				com.umeng.update.UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
				activity.messageView.setText(R.string.has_new_version);
				break;
			case 1: // has no update
				activity.messageView.setText(R.string.current_is_latest);
				break;
			case 2: // none wifi
				activity.messageView.setText(R.string.update_no_wifi);
				break;
			case 3: // time out
				activity.messageView.setText(R.string.update_time_out);
				break;
			}
		}
	}

}
