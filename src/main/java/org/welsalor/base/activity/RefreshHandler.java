/*
 * Handler that drives the log page's auto-refresh: scheduleRefresh queues message 0 after a delay,
 * and each delivery refreshes the list and queues the next one 5000 ms later, until cancelRefresh
 * removes it.
 */
package org.welsalor.base.activity;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    RefreshHandler(CursorListPage owner) {
        this.owner = owner;
    }

    public void cancelRefresh() {
        removeMessages(0);
    }

    public void scheduleRefresh(int delayMS) {
        // Removing first keeps at most one refresh pending.
        removeMessages(0);
        sendMessageDelayed(obtainMessage(0), delayMS);
    }

    @Override
    public void handleMessage(Message msg) {
        owner.refreshList();
        scheduleRefresh(5000);
    }

    final CursorListPage owner;
}
