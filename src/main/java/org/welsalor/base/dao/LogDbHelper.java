/*
 * Base helper for the shared log database. onCreate adds the t_log and t_log_filter tables when
 * AppManager reports logging as both supported and enabled, then hands off to createTables.
 * onUpgrade hands off to upgradeTables. Subclasses supply those two methods for their own tables.
 */
package org.welsalor.base.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.welsalor.base.AppManager;

/**
 * 数据库Helper类
 * 
 */
public abstract class LogDbHelper extends DatabaseHelper {

	final BaseDao dao;

	private Context context;

	public LogDbHelper(BaseDao dao, Context context, String name, int version,
			boolean enableLog) {
		super(context, name, null, version, enableLog);
		this.dao = dao;
		this.context = context;
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
	}

	protected abstract void createTables(SQLiteDatabase db);

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		upgradeTables(db, oldVersion, newVersion);
	}

	protected abstract void upgradeTables(SQLiteDatabase db, int oldVersion,
			int newVersion);

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both checks must pass when the database is first created; otherwise only the subclass
		// tables are made here.
		if (AppManager.getInstance().isLogSupported()) {
			if (AppManager.getInstance().isLogEnabled()) {
				createLogTable(db);
				createLogFilterTable(db);
			}
		}
		createTables(db);
	}

	protected void createLogTable(SQLiteDatabase db) {
		// logLevel defaults to 0 when an insert omits it.
		String sql = "Create Table t_log (_id INTEGER PRIMARY KEY AUTOINCREMENT,logTime Long,logLevel INTEGER default 0,logContent Text,logClass Text);";
		db.execSQL(sql);
	}

	protected void createLogFilterTable(SQLiteDatabase db) {
		// New filter rows default to logEnable=1, which the queries here read as enabled.
		String sql = "Create Table t_log_filter (_id INTEGER PRIMARY KEY AUTOINCREMENT,logClass Text,logEnable INTEGER default 1);";
		db.execSQL(sql);
	}

}
