/*
 * Quit-dialog confirm listener that saves the "disable quit confirm" preference when the dialog's
 * checkbox is ticked, then finishes the activity. The dialog must contain a view with id
 * disableQuitConfirm.
 */
package org.welsalor.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

class QuitConfirmListener implements DialogInterface.OnClickListener {
    final AppManager owner;
    final Activity activity;

    QuitConfirmListener(AppManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        CheckBox disableQuitConfirm =
                ((CheckBox) ((Dialog) dialog).findViewById(R.id.disableQuitConfirm));
        if (disableQuitConfirm.isChecked()) {
            Preferences.getInstance().setDisableQuitConfirm(true);
        }
        activity.finish();
    }
}
