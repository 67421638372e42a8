/*
 * Runs application startup: the Application's onAppCreated, then Preferences initialisation, then
 * first-run handling, with firstTimeStart recording which branch ran.
 */
package org.welsalor.base;

import android.app.Application;
import android.util.Log;

public class AppInitializer {

    private Application application;

    public AppInitializer(Application application) {
        this.application = application;
    }

    /**
     * The application must implement InitCallback. onAppCreated runs before Preferences.init, and
     * initialized is set only after onFirstRun returns.
     */
    public void initialize() {

        ((InitCallback) application).onAppCreated();

        Log.d(AppManager.getInstance().getTag(), "Finsish born all");

        Preferences.getInstance().init(this.application.getApplicationContext());

        Log.d(AppManager.getInstance().getTag(), "Finsish init config");
        // If onFirstRun throws, initialized stays false and the first-run branch repeats on the
        // next start.
        if (!Preferences.getInstance().isInitialized()) {
            Preferences.getInstance().setFirstTimeStart(true);
            ((InitCallback) application).onFirstRun();
            Log.d(AppManager.getInstance().getTag(), "Finsish first time init");
            Preferences.getInstance().setInitialized(true);
        } else {
            Preferences.getInstance().setFirstTimeStart(false);
        }
    }
}
