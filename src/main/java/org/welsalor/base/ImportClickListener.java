/*
 * Dialog click listener that opens AppManager's backup activity with the boolean extra "_import_"
 * set to true.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ImportClickListener implements DialogInterface.OnClickListener {
    final AppManager owner;
    final Activity activity;

    ImportClickListener(AppManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        // Started from the activity itself, so no new-task flag is needed.
        Intent intent = new Intent(activity, owner.getBackupActivity());
        intent.putExtra("_import_", true);
        activity.startActivity(intent);
    }
}
