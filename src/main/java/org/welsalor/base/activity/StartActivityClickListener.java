/*
 * Click handler that starts whichever activity class the feedback panel names as its target,
 * building the intent from the panel's application context and launching it through the panel.
 */
package org.welsalor.base.activity;

import android.view.View;

class StartActivityClickListener implements android.view.View.OnClickListener {

    StartActivityClickListener(FeedbackPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        android.content.Intent intent = new android.content.Intent(
                owner.getAppContext(), owner.getTargetActivityClass());
        owner.startIntent(intent);
    }

    final FeedbackPanel owner;
}
