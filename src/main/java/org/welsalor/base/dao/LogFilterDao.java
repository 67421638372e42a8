/*
 * Keeps one enable flag per log class in t_log_filter; LogDao.queryLogs checks this table to hide
 * disabled classes.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

public class LogFilterDao extends BaseDao {
	private static LogFilterDao instance = null;

	private LogFilterDao() {

	}

	public static LogFilterDao getInstance() {
		if (LogFilterDao.instance == null) {
			LogFilterDao.instance = new LogFilterDao();
		}
		return LogFilterDao.instance;
	}

	/**
	 * Only rows that already exist change, so for a class never passed to addFilter this updates
	 * nothing.
	 */
	public void setEnabled(String logClass, boolean enable) {
		String sql = "update " + getTableName()
				+ " set logEnable=? where logClass=?";
		getWritableDb().execSQL(sql,
				new String[] { enable ? "1" : "0", logClass });
	}

	@Override
	protected String getTableName() {
		return "t_log_filter";
	}

	public void addFilter(String logClass) {
		// The hasFilter check keeps it to one row per class.
		if (!hasFilter(logClass)) {
			ContentValues values = new ContentValues();
			values.put("logClass", logClass);
			values.put("logEnable", 1);
			insertRecord(values);
		}
	}

	public Cursor queryAll() {
		return queryRecords(
				new String[] { "_id", "logClass", "logEnable" }, null, null,
				"logClass asc");
	}

	public boolean isLogEnabled(String logClass) {
		// A class with no filter row counts as enabled.
		if (!hasFilter(logClass)) {
			return true;
		} else {
			String sql = "select logEnable from " + getTableName()
					+ " where logClass=?";
			long logEnable = queryForLong(getReadableDb(), sql,
					new String[] { logClass });
			return logEnable == 1;
		}
	}

	public boolean hasFilter(String logClass) {
		// longForQuery reads the first column of the first row, here _id, which AUTOINCREMENT
		// starts at 1. With no row it throws, queryForLong gives -1, and the result is false.
		String sql = "select * from " + getTableName() + " where logClass=?";
		long id = queryForLong(getReadableDb(), sql, new String[] { logClass });
		return id > 0;
	}
}
