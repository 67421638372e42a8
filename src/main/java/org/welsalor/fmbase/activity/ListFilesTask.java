/*
 * Lists the current directory and hands the array to onFilesListed, applying the file filter only
 * in pick mode. The loading state is completed afterwards even when no directory is set.
 */
package org.welsalor.fmbase.activity;

import android.content.Context;

import java.io.File;

class ListFilesTask extends PrefChangeListener {
	final FileBrowserActivity fileMan;

	ListFilesTask(FileBrowserActivity fileMan, Context context) {
		super(fileMan, context);
		this.fileMan = fileMan;
	}

	public void run() {
        fileMan.listing = true;
        File[] items = null;
        // listFiles may return null, for example for an unreadable directory, and that null is
        // passed on unchanged.
        if (fileMan.currentDir != null) {
            if (fileMan.pickMode) {
                items = fileMan.currentDir.listFiles(fileMan.fileFilter);
            } else {
            	items = fileMan.currentDir.listFiles();
            }
            fileMan.onFilesListed(items);
        }
        
        if (fileMan.loadingState != null) {
        	fileMan.loadingState.complete();
        }
    }
}
