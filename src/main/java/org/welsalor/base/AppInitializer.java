package org.welsalor.base;

import android.app.Application;
import android.util.Log;

public class AppInitializer {

    private Application application;

    public AppInitializer(Application application) {
        this.application = application;
    }

    /**
     * The application must implement InitCallback. onAppCreated runs before AppConfig.init, and
     * initialized is set only after onFirstRun returns.
     */
    public void initialize() {

        ((InitCallback) application).onAppCreated();

        Log.d(AppManager.getInstance().getLogTag(), "Finsish born all");

        AppConfig.getInstance().init(this.application.getApplicationContext());

        Log.d(AppManager.getInstance().getLogTag(), "Finsish init config");
        if (!AppConfig.getInstance().isInitialized()) {
            AppConfig.getInstance().setFirstRun(true);
            ((InitCallback) application).onFirstRun();
            Log.d(AppManager.getInstance().getLogTag(), "Finsish first time init");
            AppConfig.getInstance().setInitialized(true);
        } else {
            AppConfig.getInstance().setFirstRun(false);
        }
    }
}
