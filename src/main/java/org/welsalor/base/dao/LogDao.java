/*
 * Writes log entries to t_log and reads back only those whose class is enabled in t_log_filter.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import org.welsalor.base.ColumnNames;

public class LogDao extends BaseDao {
	private static LogDao instance = null;

	private LogDao() {

	}

	public static LogDao getInstance() {
		if (LogDao.instance == null) {
			LogDao.instance = new LogDao();
		}
		return LogDao.instance;
	}

	public void insertLog(int level, String logClass, String msg, long time) {
		ContentValues values = new ContentValues();
		values.put("logLevel", level);
		values.put("logClass", logClass);
		values.put("logContent", msg);
		values.put("logTime", time);
		// The row id from insert, which is -1 on failure, is dropped.
		insertRecord(values);
	}

	@Override
	protected String getTableName() {
		return "t_log";
	}

	public Cursor queryLogs(){
		// A class with no t_log_filter row is left out here, even though LogFilterDao.isLogEnabled
		// treats such a class as enabled.
		String where = "logClass in (select logClass from t_log_filter where logEnable=1)";
		return queryRecords(ColumnNames.logColumns,
				where, null, "_id desc");
	}
}
