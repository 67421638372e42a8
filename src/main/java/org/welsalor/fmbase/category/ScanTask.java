/*
 * Walks external storage into fresh index maps on a background thread, then runs the queued
 * category jobs from onPostExecute on the main thread.
 */
package org.welsalor.fmbase.category;

import android.os.AsyncTask;
import android.os.Environment;

import java.util.LinkedHashMap;

public class ScanTask extends AsyncTask<Void, Void, Void> {

    protected ScanTask() {
    }

    @Override
    protected Void doInBackground( Void... voids ) {
        // New maps replace the old ones before the walk, so entries never accumulate across scans.
        FileCategory.extensionIndex = new LinkedHashMap();
        FileCategory.mimeIndex = new LinkedHashMap();
        FileCategory.indexFiles(Environment.getExternalStorageDirectory());
        return null;
    }

    @Override
    protected void onPostExecute( Void aVoid ) {
        super.onPostExecute( aVoid );
        FileCategory.notifyCallbacks();
    }
}
