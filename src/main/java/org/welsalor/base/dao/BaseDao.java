/*
 * Base for DAOs that share one database. instance, context and dbHelper are static, so every
 * subclass reads and writes through the same LogDbHelper and only supplies its table name through
 * getTableName. initialize records the context and calls the onInitialize hook; the row helpers
 * then run plain insert, update, delete and query calls against that one table. closeDatabase
 * closes the helper for all subclasses at once.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

public abstract class BaseDao {
	protected static BaseDao instance = null;
	protected static Context context = null;
	protected static LogDbHelper dbHelper = null;

	/**
	 * Gives -1 when the query throws, such as when no row matches.
	 */
	protected static long queryForLong(SQLiteDatabase db, String sql,
			String[] bindArgs) {
		long re = -1;
		try {
			re = DatabaseUtils.longForQuery(db, sql, bindArgs);
		} catch (Exception e) {
		}
		return re;
	}

	/**
	 * Throws until some code assigns BaseDao.instance; this class never assigns it.
	 */
	public static BaseDao getInstance() {
		if (BaseDao.instance == null) {
			throw new RuntimeException("BaseDao instance not set!!!");
		}
		return BaseDao.instance;
	}

	public int updateRecords(ContentValues values, String whereClause, String[] whereArgs) {
		return getWritableDb().update(getTableName(), values, whereClause,
				whereArgs);
	}

	public int deleteRecords(String whereClause, String[] whereArgs) {
		return getWritableDb().delete(getTableName(), whereClause, whereArgs);
	}

	public long insertRecord(ContentValues values) {
		return getWritableDb().insert(getTableName(), null, values);
	}

	public Cursor queryRecords(String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return queryRecordsWithLimit(projection, selection, selectionArgs,
				sortOrder, null);
	}

	public Cursor queryRecordsWithLimit(String[] projection, String selection,
			String[] selectionArgs, String sortOrder, String limit) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(getTableName());
		return builder.query(getReadableDb(), projection, selection,
				selectionArgs, null, null, sortOrder, limit);
	}

	public void deleteById(long id) {
		deleteRecords("_id=?", new String[] { String.valueOf(id) });
	}

	public void initialize(Context context, boolean deleteIfUpgrade) {
		BaseDao.context = context;
		onInitialize(context, deleteIfUpgrade);
	}

	/**
	 * Broadcasts a bare Intent carrying the given action through the stored static context, so
	 * initialize must have run first.
	 */
	protected void sendAction(String action) {
		Intent in = new Intent(action);
		BaseDao.context.sendBroadcast(in);

	}

	protected abstract String getTableName();

	protected void onInitialize(Context context, boolean deleteIfUpgrade) {

	}

	public String getDatabaseName() {
		return null;
	}

	public void closeDatabase() {
		BaseDao.dbHelper.close();
	}

	protected SQLiteDatabase getReadableDb() {
		// When no helper exists, this re-runs initialize with the stored context. The base
		// onInitialize does nothing, so dbHelper is only filled if an override assigns it.
		if (BaseDao.dbHelper == null) {
			initialize(context, false);
		}
		return BaseDao.dbHelper.getReadableDatabase();
	}

	protected SQLiteDatabase getWritableDb() {
		if (BaseDao.dbHelper == null) {
			initialize(context, false);
		}
		return BaseDao.dbHelper.getWritableDatabase();
	}

	// Deletes every row of the table and returns the number of rows removed.
	public int clearAll() {
		return deleteRecords(null, null);
	}
}
