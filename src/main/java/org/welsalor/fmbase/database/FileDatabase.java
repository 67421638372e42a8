package org.welsalor.fmbase.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.welsalor.base.dao.BaseDao;

/**
 * Shared base for the bookmark, history and category tables. Each one builds its own
 * DatabaseOpenHelper when initialized.
 */
public abstract class FileDatabase extends BaseDao {

    @Override
    protected void onInitialize( Context ctx, boolean readOnly ) {
        this.context = ctx;
        dbHelper = new DatabaseOpenHelper( this, ctx );
    }

    @Override
    protected String getTableName() {
        return null;
    }

    /**
     * The first column of the query's first row as a number (-1 when there is none), or, with no
     * query, the number of rows of the table.
     */
    protected long rawCount( SQLiteDatabase db, String sql, String[] args ) {
        if ( sql == null ) {
            return DatabaseUtils.queryNumEntries( db, getTableName() );
        }
        return queryForLong( db, sql, args );
    }

    /**
     * Passed to LogDbHelper as the version argument. None of the tables shown override it.
     */
    public int getVersion() {
        return 0;
    }

    @Override
    public String getDatabaseName() {
        return null;
    }
}
