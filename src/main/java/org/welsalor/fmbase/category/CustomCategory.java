/*
 * User-defined category whose files are those in the shared index with the extensions listed in a
 * comma-separated string. It always goes through the index and keeps the database row id it came
 * from.
 */
package org.welsalor.fmbase.category;

import android.content.Context;

public class CustomCategory extends FileCategory implements ScanCallback {

    private String extensions;
    private long dbId;

    public CustomCategory( Context ctx, int iconResId, String title, String exts, long dbId ) {
        super(ctx, iconResId, title);
        this.extensions = exts;
        this.dbId = dbId;
    }
    
    public void updateCategory( String name, String exts ){
        this.title = name;
        this.extensions = exts;
        reload();
    }

    @Override
    public boolean isCustom() {
        return true;
    }

    public long getDbId() {
        return this.dbId;
    }

    @Override
    public boolean needsScan() {
        return true;
    }
    
	@Override
	public void onScanComplete() {
        setCountText( files.size() );
		loaded = true;
	}

    @Override
    protected void loadFiles() {
        // split(",") keeps surrounding spaces, so "mp3, ogg" yields the keys "mp3" and " ogg".
        String[] exts = this.extensions.split( "," );
        loaded = false;
        addFilesByExtension( this, exts );
    }

}
