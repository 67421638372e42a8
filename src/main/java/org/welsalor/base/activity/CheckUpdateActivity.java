/*
 * A title-less screen that starts an update check and shows the outcome. The OK button finishes
 * the activity through CloseClickListener. UpdateCheckListener writes the result into messageView,
 * and UpdateDismissListener finishes the activity when the update dialog's buttons are used.
 */
package org.welsalor.base.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import org.welsalor.base.AppManager;
import org.welsalor.base.R;

public class CheckUpdateActivity extends DelegateActivity {
	/**
	 * Package-visible so UpdateCheckListener can set the result text.
	 */
	TextView messageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The framework requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.check_update);
		messageView = (TextView) findViewById(R.id.msg);
		AppManager.getInstance().bindClick(this, R.id.ok,
				new CloseClickListener(this));

		com.umeng.update.UmengUpdateAgent.a(false);
		com.umeng.update.UmengUpdateAgent.update(this);
		com.umeng.update.UmengUpdateAgent.b(false);
		com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
		com.umeng.update.UmengUpdateAgent.setDialogListener(new UpdateDismissListener(this));
	}
}
