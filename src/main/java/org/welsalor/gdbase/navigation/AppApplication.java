/*
 * Application entry point that runs GreenDroid's own setup first, then builds an AppInitializer
 * through the overridable createHelper hook and initializes it.
 */
package org.welsalor.gdbase.navigation;

import org.welsalor.base.AppInitializer;

public class AppApplication extends greendroid.app.GDApplication {
    private AppInitializer helper;

    @Override
    public void onCreate() {
        super.onCreate();
        helper = createHelper();
        helper.initialize();
    }

    protected AppInitializer createHelper() {
        return new AppInitializer(this);
    }
}
