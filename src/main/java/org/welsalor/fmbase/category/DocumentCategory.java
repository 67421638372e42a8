/*
 * Collects text, PDF, Word, Excel and PowerPoint files from the media store's files table when it
 * exists, and otherwise from the shared MIME index. There, completion through onScanComplete
 * updates the count label and the loaded flag.
 */
package org.welsalor.fmbase.category;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class DocumentCategory extends FileCategory implements ScanCallback {

    public DocumentCategory( Context ctx, int iconResId, int titleResId ) {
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
            // Five placeholders for five MIME types. The media scanner records ppt files as
            // application/vnd.ms-powerpoint; the fallback list uses the app's own type for them.
            Cursor c = resolver.query( uri, new String[] { "_data" },
                    "mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=?",
                    new String[] { "text/plain", "application/pdf", "application/msword", "application/vnd.ms-excel", "application/vnd.ms-powerpoint" }, null );
            // Results go into the list that reload cleared, one File for each row's _data path.
            while ( c != null && c.moveToNext() ) {
                files.add( new File( c.getString( 0 ) ) );
            }
            if ( c != null ) c.close();
        } else {
			// Reset before the lookup because an index that is already built calls onScanComplete
			// synchronously, which sets the flag to true again.
			loaded = false;
            addFilesByMime( this, "text/plain", "application/pdf", "application/msword", "application/vnd.ms-excel",
                    "application/mspowerpoint" );
        }
    }

}
