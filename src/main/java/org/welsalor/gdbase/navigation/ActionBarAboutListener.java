/*
 * Click listener that starts AboutActivity from the activity it was created for. Navigator
 * attaches it to the action bar title of each GDActivity.
 */
package org.welsalor.gdbase.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.welsalor.gdbase.activity.AboutActivity;

class ActionBarAboutListener implements View.OnClickListener {

    final Navigator navigator;
    final Activity activity;

    ActionBarAboutListener(Navigator navigator, Activity activity) {
        this.navigator = navigator;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
