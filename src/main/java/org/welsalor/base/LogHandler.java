/*
 * Receives error lines posted by LogcatReader and passes each one to AppManager.reportError while
 * error reporting is enabled. It is built with the no-argument constructor, so it runs on the
 * looper of the thread that created the service.
 */
package org.welsalor.base;

import android.os.Handler;
import android.os.Message;

class LogHandler extends Handler {
    final LogcatService service;

    LogHandler(LogcatService service) {
        this.service = service;
    }

    public void handleMessage(Message msg) {
        if (AppManager.getInstance().isErrorReportEnabled()) {
            AppManager.getInstance().reportError((String) msg.obj);
        }
    }
}
