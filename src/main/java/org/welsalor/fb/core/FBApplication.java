/*
 * Application subclass whose init sets up FileUtils with the application context before creating
 * every core singleton through CoreInitializer; cleanup does nothing.
 */
package org.welsalor.fb.core;

import org.welsalor.fmbase.BaseApplication;
import org.welsalor.fmbase.util.FileUtils;

public class FBApplication extends BaseApplication {

	public FBApplication() {
	}


	@Override
	public void init() {
		FileUtils.init( getApplicationContext() );
		CoreInitializer.initAll();
	}

	@Override
	public void cleanup() {
	}
}
