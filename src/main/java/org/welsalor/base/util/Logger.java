/*
 * Writes class-tagged messages to the Android log under AppManager's tag, gated by AppManager and
 * Preferences flags. In debug mode LogFilterDao can mute a source class. With database logging
 * also on, each source is registered as a filter, and each message is saved through LogDao with
 * its type and time.
 */
package org.welsalor.base.util;

import android.content.Context;
import android.util.Log;

import org.welsalor.base.AppManager;
import org.welsalor.base.Preferences;
import org.welsalor.base.dao.LogDao;
import org.welsalor.base.dao.LogFilterDao;

public class Logger
{
	/**
	 * Converts sp to pixels by passing the font-scaled density to DisplayUtil.dpToPx.
	 */
	public static int spToPx(Context context, int sp) {
		return DisplayUtil.dpToPx(sp, context.getResources().getDisplayMetrics().scaledDensity);
	}

	// type 0 logs as debug, type 5 as error
	private static final void log( Class clazz, int type, String msg )
	{
		if( !AppManager.getInstance().isLoggingEnabled() )
		{
			return;
		}
		String logSource = clazz.getSimpleName();
		// Per-class muting applies only in debug mode; outside it, any class logs once logging is
		// enabled.
		if ( AppManager.getInstance().isDebugMode() && !LogFilterDao.getInstance().isLogEnabled( logSource ) )
			return;
		if ( Preferences.getInstance().isDbLogEnabled() && AppManager.getInstance().isDebugMode() ) {
			LogFilterDao.getInstance().addFilter(logSource);
		}
		// Example: class Foo logging hi prints [Foo]  hi, but the error report and the stored row
		// get msg without the prefix.
		String line = "[" + logSource + "]  " + msg;
		if ( type == 0 ) {
			Log.d( AppManager.getInstance().getTag(), line );
		}
		if ( type == 5 ) {
			Log.e( AppManager.getInstance().getTag(), line );
			if ( AppManager.getInstance().isErrorReportEnabled() )
				AppManager.getInstance().reportError( msg );
		}
		if( Preferences.getInstance().isDbLogEnabled() && AppManager.getInstance().isDebugMode() ) {
			LogDao.getInstance().insertLog(type, logSource, msg, System.currentTimeMillis());
		}
	}

	public static final void debug( Class clazz, String msg )
	{
		log( clazz, 0, msg );
	}

	public static final void debugObject( Object obj, String msg )
	{
		debug( obj.getClass(), msg );
	}
}
