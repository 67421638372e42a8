/*
 * Collects zip and gzip archives from the media store's files table when it exists, and otherwise
 * from the shared file index through an immediate or queued lookup whose completion updates the
 * count and the loaded flag.
 */
package org.welsalor.fmbase.category;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class ArchiveCategory extends FileCategory implements ScanCallback {

    public ArchiveCategory( Context ctx, int iconResId, int titleResId ) {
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
            // The media scanner records zip files as application/zip; the fallback list below
            // uses the app's own type for them.
            Cursor c = resolver.query( uri, new String[] { "_data" }, "mime_type=? or mime_type=?",
                    new String[] { "application/zip", "application/gzip"}, null );
            // Each row's _data column holds a file path, and each path is appended to the list
            // that reload has just cleared.
            while ( c != null && c.moveToNext() ) {
                files.add( new File( c.getString( 0 ) ) );
            }
            if ( c != null ) c.close();
        } else {
			// Must come before addFilesByMime, which can complete synchronously and set the flag
			// to true.
			loaded = false;
            addFilesByMime( this, "compressor/zip", "application/gzip" );
        }
    }

}
