/*
 * Singleton access to t_category, whose rows hold a category name and one text value of file
 * extensions, addressed by _id for update, delete and lookup.
 */
package org.welsalor.fmbase.database;

import android.content.ContentValues;
import android.database.Cursor;

public class CategoryTable extends FileDatabase {

    private CategoryTable() {
    }

    @Override
    protected String getTableName() {
        return "t_category";
    }

    public long insert( String name, String exts ) {
        ContentValues values = new ContentValues();
        values.put( "name", name );
        values.put( "fileExt", exts );
        return insertRecord( values );
    }

    @Override
    public void deleteById( long id ) {
        deleteRecords( "_id=?", new String[] { String.valueOf( id ) } );
    }

    public void update( long id, String name, String exts ) {
        ContentValues values = new ContentValues();
        values.put( "name", name );
        values.put( "fileExt", exts );
        // Both columns are overwritten, so callers must pass the unchanged value too.
        updateRecords( values, "_id=?", new String[] { String.valueOf( id ) } );
    }

    public Cursor queryNames( long id ) {
        // Returns name and fileExt of the row with this _id.
        return queryRecords( new String[] { "name", "fileExt" }, "_id=?", new String[] { String.valueOf( id ) }, null );
    }

    public Cursor queryAll() {
        // Ascending _id returns the categories in the order they were created.
        return queryRecords( new String[] { "_id", "name", "fileExt" }, null, null, "_id asc" );
    }

    private static CategoryTable me = null;

    /**
     * The first call creates the shared instance, and each later call returns that same object.
     */
    public static CategoryTable getInstance() {
        if ( me == null ) {
            me = new CategoryTable();
        }
        return me;
    }
}
