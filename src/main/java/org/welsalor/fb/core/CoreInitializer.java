/*
 * Creates the config, ad-provider and database singletons in order, then initializes AppSettings.
 */
package org.welsalor.fb.core;

import org.welsalor.fmbase.AppSettings;

public class CoreInitializer {
    public static void initAll() {
        FBConfig.initInstance();
        FBProviderConfig.initInstance();
        FBDatabaseConfig.initInstance();
        AppSettings.init();
    }
}
