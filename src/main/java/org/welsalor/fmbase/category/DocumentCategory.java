package org.welsalor.fmbase.category;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class DocumentCategory extends FileCategory implements ScanCallback {

    public DocumentCategory( Context ctx, int titleResId, int title ) {
		super(ctx, titleResId, title);
	}

    @Override
    public boolean needsScan() {
        // A scan is needed only when MediaStore.Files is unavailable.
        return !mediaStoreSupported;
    }
	
	@Override
	public void onScanComplete() {
        // Shows the count first, then marks the category loaded.
        setCountText( files.size() );
		loaded = true;
	}

    @Override
    protected void loadFiles() {
        if ( mediaStoreSupported ) {
            Uri uri = Uri.parse( "content://media/external/file" );
            ContentResolver resolver = context.getContentResolver();
            // Five placeholders for five MIME types. The fallback list below names the same types,
            // so both paths select the same documents.
            Cursor c = resolver.query( uri, new String[] { "_data" },
                    "mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=?",
                    new String[] { "text/plain", "application/pdf", "application/msword", "application/vnd.ms-excel", "application/mspowerpoint" }, null );
            while ( c != null && c.moveToNext() ) {
                files.add( new File( c.getString( 0 ) ) );
            }
        } else {
			loaded = false;
            addFilesByMime( this, "text/plain", "application/pdf", "application/msword", "application/vnd.ms-excel",
                    "application/mspowerpoint" );
        }
    }

}
