/*
 * Dialog click listener that finishes the given activity whichever button id is pressed.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final AppManager owner;
    final Activity activity;

    FinishClickListener(AppManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
