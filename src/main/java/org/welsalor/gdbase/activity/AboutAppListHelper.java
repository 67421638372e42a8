/*
 * Feedback panel controller for the about screen that names AppListActivity as its target class
 * and stores the owning AboutActivity next to the activity handed to the superclass.
 */
package org.welsalor.gdbase.activity;

import android.app.Activity;

import org.welsalor.base.activity.FeedbackPanel;

class AboutAppListHelper extends FeedbackPanel {

    final AboutActivity aboutActivity;

    AboutAppListHelper(AboutActivity aboutActivity, Activity activity) {
        super(activity);
        this.aboutActivity = aboutActivity;
    }

    @Override
    protected Class getTargetActivityClass() {
        return AppListActivity.class;
    }
}
