// Stand-in for the Umeng feedback agent, written for this project: there is no feedback service,
// so the conversation is only a short notice saying it would open.
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Would open the feedback conversation.
     */
    public void startFeedbackActivity() {
        Toast.makeText(context, "Feedback", Toast.LENGTH_SHORT).show();
    }
}
