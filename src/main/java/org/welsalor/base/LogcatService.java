/*
 * Service that starts LogcatReader in onCreate and stops it by setting stopped in onDestroy.
 * onBind returns null, so it can only be started, not bound. pid is set before the reader starts,
 * so its line filter uses this process's id.
 */
package org.welsalor.base;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class LogcatService extends Service {
    private LogcatReader reader;
    public int pid;
    Handler handler = new LogHandler(this);
    /**
     * Volatile, so the reader thread sees the write made in onDestroy.
     */
    public volatile boolean stopped;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        pid = android.os.Process.myPid();
        reader = new LogcatReader(this);
        reader.start();
        super.onCreate();
    }

    public void onDestroy() {
        super.onDestroy();
        stopped = true;
        reader = null;
    }

}
