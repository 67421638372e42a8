/*
 * Creates the t_backup table for BackupDao and upgrades older schemas by adding the columns that
 * later versions need.
 */
package org.welsalor.base.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库Helper类
 */
class BackupDbHelper extends DatabaseHelper {
	final BackupDao dao;

	public BackupDbHelper(BackupDao dao, Context context, String name,
			int version, boolean enableLog) {
		super(context, name, null, version, enableLog);
		this.dao = dao;
	}

	protected void createTable(SQLiteDatabase db) {
		String sql = "Create Table t_backup (_id INTEGER PRIMARY KEY AUTOINCREMENT,backupPath Text,backupDir Text,backupDate Long,backupAuto Integer,comment Text);";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The steps are cumulative. Going from 1 to 3 runs both ALTERs, and going from 2 to 3 runs
		// only the second, so a table at any older version ends with the same columns that
		// createTable builds.
		if (oldVersion <= 1 && newVersion >= 2) {
			String sql = "ALTER TABLE t_backup ADD COLUMN backupAuto Integer";
			db.execSQL(sql);
		}
		if (oldVersion <= 2 && newVersion >= 3) {
			String sql = "ALTER TABLE t_backup ADD COLUMN backupDir Text";
			db.execSQL(sql);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

}
