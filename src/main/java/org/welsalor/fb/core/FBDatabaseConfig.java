/*
 * Registers itself as the FileDatabase singleton and supplies the database file name, schema
 * version 2 and a null table name to the base class.
 */
package org.welsalor.fb.core;

import org.welsalor.fmbase.database.FileDatabase;

public class FBDatabaseConfig extends FileDatabase {
    public static void initInstance() {
        instance = new FBDatabaseConfig();
    }

    @Override
    public String getDatabaseName() {
        return "filemanager.db";
    }

    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    protected String getTableName() {
        return null;
    }
}
