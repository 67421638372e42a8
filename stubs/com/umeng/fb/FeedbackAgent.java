// Stand-in for the Umeng feedback agent, written for this project: there is no feedback service,
// so opening the conversation does nothing.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
    public FeedbackAgent(Context context) {
    }

    /**
     * Would open the feedback conversation.
     */
    public void f() {
    }
}
