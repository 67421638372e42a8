/*
 * Click listener that Navigator sets on the action bar title of each GDTabActivity. A click starts
 * AboutActivity from the activity it was created with.
 */
package org.welsalor.gdbase.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.welsalor.gdbase.activity.AboutActivity;

class TitleBarAboutListener implements View.OnClickListener {

    final Navigator navigator;
    final Activity activity;

    TitleBarAboutListener(Navigator navigator, Activity activity) {
        this.navigator = navigator;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
