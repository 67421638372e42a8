/*
 * Background thread that clears the logcat buffer and then follows logcat at error priority,
 * keeping lines that contain this process's id followed by ")". Each kept line is stored as a log
 * entry once Preferences is initialized, and is sent to the service's handler in every case.
 * stopped is checked only after a line is read, so the loop exits at the next line after it is
 * set, or when logcat ends. The logcat process is then destroyed.
 */
package org.welsalor.base;

import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.welsalor.base.dao.LogDao;
import org.welsalor.base.dao.LogFilterDao;
import org.welsalor.base.util.Logger;

class LogcatReader extends Thread {
    final LogcatService service;

    LogcatReader(LogcatService service) {
        this.service = service;
    }

    public void run() {
        try {
            // Clearing first drops errors logged before the service started, so only new lines are
            // read.
            Runtime.getRuntime().exec(new String[]{"logcat", "-c"});
            // "*:E" sets every tag's minimum priority to error.
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "*:E"});
            String logLine;
            BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(process.getInputStream()));
            while (!service.stopped) {
                logLine = bufferedReader.readLine();
                if (logLine != null) {
                    // only error lines written by this process
                    if (logLine.indexOf(service.pid + ")") > 0) {
                        // Lines are stored only once Preferences is initialized. They are passed to
                        // the handler either way.
                        if (Preferences.getInstance().isInitialized()) {
                            // the log screen lists only sources that have a filter
                            LogFilterDao.getInstance().addFilter("Error");
                            // Stored under the source "Error", the same name the filter was added
                            // under.
                            LogDao.getInstance().insertLog(5, "Error", logLine, System.currentTimeMillis());
                        }
                        // Message.obtain reuses a pooled message instead of allocating one per
                        // line.
                        Message msg = Message.obtain();
                        msg.obj = logLine;
                        service.handler.sendMessage(msg);
                    }
                } else {
                    // logcat has ended
                    break;
                }
            }
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugObject(this, "Logging error:" + e.getLocalizedMessage());
        }
    }
}
