/*
 * Click handler that opens the Umeng feedback screen, building a new FeedbackAgent from the owning
 * panel's activity on every tap.
 */
package org.welsalor.base.activity;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class FeedbackClickListener implements View.OnClickListener {

    FeedbackClickListener(FeedbackPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FeedbackAgent fa = new FeedbackAgent(owner.getActivity());
        fa.startFeedbackActivity();
    }

    final FeedbackPanel owner;
}
