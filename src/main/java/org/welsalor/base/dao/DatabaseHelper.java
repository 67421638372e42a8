/*
 * Puts an optional debug log into SQLiteOpenHelper's open callback, then hands the opened database
 * to onDatabaseOpen. Subclasses override onDatabaseOpen rather than onOpen, so the log line is
 * kept.
 */
package org.welsalor.base.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * SQLiteOpenHelper that can log when its database opens. Subclasses get onDatabaseOpen as a hook.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
	private final boolean enableLog;

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, boolean enableLog) {
		super(context, name, factory, version);
		this.enableLog = enableLog;
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		// Logs the database name under the tag DatabaseHelper, only when enabled at construction.
		if (enableLog) {
			Log.d("DatabaseHelper", "open " + getDatabaseName());
		}
		onDatabaseOpen(db);
	}

	/**
	 * Empty by default and called on every open, after the optional log line.
	 */
	public void onDatabaseOpen(SQLiteDatabase db) {
	}
}
