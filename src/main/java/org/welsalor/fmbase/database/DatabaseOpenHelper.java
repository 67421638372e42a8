/*
 * Creates and upgrades the SQLite schema behind the bookmark, history and category tables; the
 * database name and version come from the table object that owns the helper.
 */
package org.welsalor.fmbase.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.welsalor.base.dao.LogDbHelper;

public class DatabaseOpenHelper extends LogDbHelper {

    final FileDatabase owner;

    public DatabaseOpenHelper( FileDatabase owner, Context ctx ) {
        super( owner, ctx, owner.getDatabaseName(), owner.getVersion(), false );
        this.owner = owner;
    }

    @Override
    public void onDatabaseOpen( SQLiteDatabase db ) {
    }

    private void createBookmarkTable( SQLiteDatabase db ) {
        // INTEGER PRIMARY KEY AUTOINCREMENT gives rising ids that are never reused, which the
        // newest-first ordering by _id relies on.
        String sql = "Create Table t_bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT,path Text);";
        db.execSQL( sql );
    }

    private void createHistoryTable( SQLiteDatabase db ) {
        String sql = "Create Table t_history (_id INTEGER PRIMARY KEY AUTOINCREMENT,path Text);";
        db.execSQL( sql );
    }

    private void createCategoryTable( SQLiteDatabase db ) {
        String sql = "Create Table t_category (_id INTEGER PRIMARY KEY AUTOINCREMENT,name Text,fileExt Text);";
        db.execSQL( sql );
    }

    @Override
    protected void createTables( SQLiteDatabase db ) {
        // A new database gets all three tables at once.
        createBookmarkTable( db );
        createHistoryTable( db );
        createCategoryTable( db );
    }

    @Override
    protected void upgradeTables( SQLiteDatabase db, int oldVersion, int newVersion ) {
        // Only the target version is checked. Upgrading to version 2 adds t_category, and any
        // other target leaves the schema unchanged.
        switch ( newVersion ) {
            case 2:
                createCategoryTable( db );
                break;
        }
    }
}
