/*
 * Singleton access to the t_bookmark table of path strings: add, remove and test paths, read them
 * newest first or in stored order, and drop rows whose files no longer exist.
 */
package org.welsalor.fmbase.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookmarkTable extends FileDatabase {

    private BookmarkTable() {
    }

    @Override
    protected String getTableName() {
        return "t_bookmark";
    }

    /**
     * There is no duplicate check, so the same path can be stored twice; removePath deletes every
     * row with that path.
     */
    public long addPath( String path ) {
        ContentValues values = new ContentValues();
        values.put( "path", path );
        return insertRecord( values );
    }

    public void removePath( String path ) {
        deleteRecords( "path=?", new String[] { path } );
    }

    public boolean containsPath( String path ) {
        // The query selects _id, so the tested value is the first matching id. AUTOINCREMENT ids
        // start at 1, so any match passes.
        long count = rawCount( getReadableDb(), "select _id from " + getTableName() + " where path=?", new String[] { path } );
        return count > 0;
    }

    public Cursor queryRecent( int num ) {
        return queryRecordsWithLimit( new String[] { "_id", "path" }, null, null, "_id desc", String.valueOf( num ) );
    }

    public Cursor queryAll() {
        return queryRecords( new String[] { "_id", "path" }, null, null, null );
    }

    private static BookmarkTable me = null;

    public static BookmarkTable getInstance() {
        if ( me == null ) {
            me = new BookmarkTable();
        }
        return me;
    }

    public void removeMissingFiles(){
        // Paths are collected and the cursor closed before any delete, so no rows are removed
        // while the cursor reads them; column 1 is path in this projection.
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
