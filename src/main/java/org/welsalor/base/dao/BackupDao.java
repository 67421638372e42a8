/*
 * Stores backup records in the t_backup table of its own database file, backup.db, opened through
 * a BackupDbHelper at schema version 3. One lazily created instance holds the helper. Every
 * insert, delete, update and query goes through getWritableDb or getReadableDb, which ask the
 * helper for a connection on each call. Rows flagged backupAuto=1 mark automatic backups;
 * updateAutoBackup rewrites them in place and hasAutoBackup counts them.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import org.welsalor.base.ColumnNames;
import org.welsalor.base.Preferences;

public class BackupDao {
	private static BackupDao instance;
	protected BackupDbHelper dbHelper = null;

	private BackupDao() {
		// The version 3 here must match the upgrade steps in BackupDbHelper.onUpgrade, which add
		// columns when moving to versions 2 and 3.
		dbHelper = new BackupDbHelper(this, Preferences.getInstance().getContext(), "backup.db",
				3, false);
	}

	/**
	 * Returns -1 instead of throwing when the query fails, for example when it yields no row.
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
	 * Built on the first call; the helper takes its context from Preferences at that moment.
	 */
	public static BackupDao getInstance() {
		if (BackupDao.instance == null) {
			BackupDao.instance = new BackupDao();
		}
		return BackupDao.instance;
	}

	public int deleteWhere(String whereClause, String[] whereArgs) {
		return getWritableDb().delete(getTableName(), whereClause, whereArgs);
	}

	public long insertRecord(ContentValues values) {
		return getWritableDb().insert(getTableName(), null, values);
	}

	public long insertBackupAt(String backupPath, long backupDate) {
		ContentValues values = new ContentValues();
		values.put("backupPath", backupPath);
		values.put("backupDate", backupDate);
		// Fills backupDir with the same path and sets neither comment nor backupAuto, so those two
		// columns stay null.
		values.put("backupDir", backupPath);
		return insertRecord(values);
	}

	public long insertBackup(String backupDir, String backupPath,
			String comment, boolean auto) {
		ContentValues values = new ContentValues();
		values.put("backupPath", backupPath);
		values.put("backupDir", backupDir);
		values.put("comment", comment);
		values.put("backupAuto", auto ? 1 : 0);
		// The row is stamped with the current time in milliseconds, and queryAllBackups sorts on
		// this value, newest first.
		values.put("backupDate", System.currentTimeMillis());
		return insertRecord(values);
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

	protected SQLiteDatabase getWritableDb() {
		return dbHelper.getWritableDatabase();
	}

	public void deleteById(long id) {
		deleteWhere("_id=?", new String[] { String.valueOf(id) });
	}

	protected SQLiteDatabase getReadableDb() {
		return dbHelper.getReadableDatabase();
	}

	public void updateAutoBackup(String comment) {
		// Changes every row with backupAuto=1, not just one; the timestamp is bound as text.
		String sql = "update " + getTableName()
				+ " set comment=? ,backupDate=? where backupAuto=1";
		getWritableDb()
				.execSQL(
						sql,
						new String[] { comment,
								String.valueOf(System.currentTimeMillis()) });
	}

	protected String getTableName() {
		return "t_backup";
	}

	public boolean hasAutoBackup() {
		// A count of 0, or a failed query that gives -1, both make this return false.
		String sql = "select count(*) from " + getTableName()
				+ " where backupAuto=1";
		return queryForLong(getReadableDb(), sql, null) > 0;
	}
	
	public Cursor queryAllBackups(){
		return queryRecords(ColumnNames.backupColumns,
				null, null, "backupDate desc");
	}
}
