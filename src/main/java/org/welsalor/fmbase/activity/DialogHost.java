/*
 * Bound to the main looper, so a message posted from a worker runs handleMessage on the UI thread,
 * where dialogs can be built. Every message inflates a fresh conflict layout.
 */
package org.welsalor.fmbase.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import org.welsalor.base.alert.AlertDialogBuilder;
import org.welsalor.fmbase.Layouts;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.ViewIds;

/**
 * Shows the prompts of the browser's file operation on the UI thread. A message carries the name
 * that exists already; the buttons answer the activity's pasteOperation: overwrite, skip or cancel,
 * with "apply to all".
 */
class DialogHost extends Handler {
	final FileBrowserActivity activity;

	DialogHost(FileBrowserActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		View layout = LayoutInflater.from(activity).inflate(Layouts.dlg_content_conflict, null);
		// Replaces the activity's checkBox on each prompt, so the button listeners read the box of
		// the dialog currently shown.
		activity.checkBox = (CheckBox) layout.findViewById(ViewIds.dlg_conflict_cb);
		// setTitle returns a plain AlertDialog.Builder, so the chain continues with Builder
		// methods and show(), which builds and shows in one step. msg.obj is printed as text, and
		// a null obj appears as null.
		Dialog dialog = new AlertDialogBuilder(activity).setTitle(Strings.menu_paste)
				.setMessage(msg.obj + "\n" + activity.getString(Strings.override)).setView(layout)
				.setPositiveButton(Strings.alert_dialog_on_samefile_yes, new CheckOnClickListener(this))
				.setNeutralButton(Strings.alert_dialog_on_samefile_no, new CheckOffClickListener(this))
				.setNegativeButton(Strings.alert_dialog_on_samefile_abort,
						new RunCancelClickListener(this)).show();
		// a prompt closed without an answer cancels the operation
		dialog.setOnDismissListener(new StateResetDismissListener(this));
	}
}
