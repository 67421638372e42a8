/*
 * Work that HelperTask runs off the UI thread, with an optional finish hook that runs back on the
 * UI thread.
 */
package org.welsalor.base.activity;

public abstract class BackgroundTask {

    protected abstract void doWork();

    protected void onWorkFinished() {

    }
}
