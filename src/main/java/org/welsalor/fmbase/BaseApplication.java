/*
 * Maps the base application's hooks to two abstract calls: onAppCreated runs init, onTerminate
 * runs cleanup before the platform's own handling, and first run does nothing.
 */
package org.welsalor.fmbase;

import org.welsalor.base.InitCallback;
import org.welsalor.gdbase.navigation.AppApplication;

/**
 * The file manager's application: init sets up the app's singletons before the settings are
 * initialised; cleanup runs when the application ends.
 */
public abstract class BaseApplication extends AppApplication implements InitCallback {

    public abstract void init();

    public abstract void cleanup();

    @Override
    public void onAppCreated() {
        init();
    }

    @Override
    public void onFirstRun() {
    }

    @Override
    public void onTerminate() {
        cleanup();
        super.onTerminate();
    }
}
