/*
 * Rebuilds the shared file index on the service's worker thread for each intent it handles, so the
 * queued category jobs also run on that thread.
 */
package org.welsalor.fmbase.category;

import android.app.IntentService;
import android.content.Intent;

public class FileCategoryService extends IntentService {

    public FileCategoryService(){
        super("FileCateogryService");
    }

    @Override
    protected void onHandleIntent( Intent intent ) {
        FileCategory.rebuildIndex();
    }
}
