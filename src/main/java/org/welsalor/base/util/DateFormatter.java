/*
 * Formats millisecond timestamps as text, building a new SimpleDateFormat in the default locale on
 * each call. The full and short forms use a year-first pattern, or a time-first month/day/year
 * pattern when Preferences reports English.
 */
package org.welsalor.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.welsalor.base.Preferences;

public class DateFormatter
{
	/**
	 * Weekday names, from Sunday at index 0 to Saturday at index 6.
	 */
	static final String[] WEEKDAY_NAMES = new String[] { "星期日", "星期一", "星期二",
			"星期三", "星期四", "星期五", "星期六" };
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss" );
	

	public static String formatDateTime( long time )
	{
		String s = !Preferences.getInstance().isEnglish() ? "yyyy-MM-dd HH:mm:ss"
				: "HH:mm:ss MM/dd/yyyy";
		return format( new Date( time ), s );
	}

	public static String formatDate( long timestamp, String pattern )
	{
		return format( new Date( timestamp ), pattern );
	}

	private static String format( Date dateTime, String pattern )
	{
		String s = "";
		SimpleDateFormat format = new SimpleDateFormat( pattern );
		// Any formatting exception leaves the empty string as the result.
		try
		{
			s = format.format( dateTime );
		}
		catch( Exception e )
		{
		}
		return s;
	}
	
	public static String formatShortDateTime( long datetime )
	{
		String s = !Preferences.getInstance().isEnglish() ? "yyyy-MM-dd HH:mm"
				: "HH:mm MM/dd/yyyy";
		return format( new Date( datetime ), s );
	}
}
