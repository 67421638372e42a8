/*
 * Singleton access to t_history, a capped list of visited paths. Adding a path moves it to the
 * newest position, the oldest row is trimmed once the count passes the settings limit, and rows
 * whose files are gone can be swept.
 */
package org.welsalor.fmbase.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.welsalor.fmbase.AppSettings;

public class HistoryTable extends FileDatabase {

    private HistoryTable() {
    }

    @Override
    protected String getTableName() {
        return "t_history";
    }

    public long addPath( String path ) {
        // Deleting earlier rows first keeps each path only once and gives it the highest _id, so
        // it sorts first in queryAll and queryRecent.
        deleteRecords( "path=?", new String[] { path } );

        ContentValues values = new ContentValues();
        values.put( "path", path );
        long id = insertRecord( values );

        // Once the count passes the limit, one oldest row is removed. With limit 50 and count 51,
        // 50 rows remain.
        long count = rawCount( getReadableDb(), null, null );
        int limit = AppSettings.getInstance().getHistoryLimit();
        if ( count > limit ) {
            // min(_id) of a non-empty table is at least 1, since AUTOINCREMENT starts there; the
            // delete itself recomputes the minimum in a subquery.
            long min = rawCount( getReadableDb(), "select min(_id) from " + getTableName(), null );
            if ( min > 0 ) {
                // drop the oldest entry to stay within the limit
                getWritableDb().execSQL( "delete from " + getTableName() + " where _id=(select min(_id) from "
                        + getTableName() + ")" );
            }
        }
        return id;

    }

    public Cursor queryRecent( int num ) {
        return queryRecordsWithLimit( new String[] { "_id", "path" }, null, null, "_id desc", String.valueOf( num ) );
    }

    @Override
    public void deleteById( long id ) {
        deleteRecords( "_id=?", new String[] { String.valueOf( id ) } );
    }

    public Cursor queryAll() {
        // Newest first by _id.
        return queryRecords( new String[] { "_id", "path" }, null, null, "_id desc" );
    }

    private static HistoryTable me = null;

    /**
     * Created on the first call; later calls share it.
     */
    public static HistoryTable getInstance() {
        if ( me == null ) {
            me = new HistoryTable();
        }
        return me;
    }
    
    public void removeMissingFiles(){
        // Paths are gathered and the cursor closed before deleting; column 1 is path, given the
        // projection of queryAll.
        Cursor c = queryAll();

        List<String> missing = new ArrayList<String>();
        while ( c != null && c.moveToNext() ){
            String path = c.getString( 1 );
            File f = new File( path );
            if ( !f.exists() ){
                missing.add( path );
            }
        }
        if ( c != null ){
            c.close();
        }
        
        for ( String path : missing ){
            deleteRecords( "path=?", new String[]{ path } );
        }
        
    }

}
