/*
 * Collects APK files from the media store's files table, filtered by MIME type, or, where that
 * table is missing, from the shared file index, which may need a scan first.
 */
package org.welsalor.fmbase.category;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class ApkCategory extends FileCategory implements ScanCallback {

    public ApkCategory( Context ctx, int iconResId, int titleResId ) {
        super(ctx, iconResId, titleResId);
    }

    @Override
    public boolean needsScan() {
        return !mediaStoreSupported;
    }
    
	@Override
	public void onScanComplete() {
        setCountText( files.size() );
		loaded = true;
	}

    @Override
    protected void loadFiles() {
        if ( mediaStoreSupported ) {
            Uri uri = Uri.parse( "content://media/external/file" );
            ContentResolver resolver = context.getContentResolver();
            Cursor c = resolver.query( uri, new String[] { "_data" }, "mime_type=?",
                    new String[] { "application/vnd.android.package-archive" }, null );
            while ( c != null && c.moveToNext() ) {
                files.add( new File( c.getString( 0 ) ) );
            }
            if ( c != null ) c.close();
        } else {
			// Cleared before the request because addFilesByMime may call onScanComplete at once
			// when the index is ready, and that sets the flag back to true; clearing afterwards
			// would undo it.
			loaded = false;
            addFilesByMime( this, "application/vnd.android.package-archive" );
        }
    }

}
