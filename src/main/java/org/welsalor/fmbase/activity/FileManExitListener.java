/*
 * Finishes the FileBrowserActivity whichever button it is attached to is pressed; no running task
 * is cancelled here.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class FileManExitListener implements DialogInterface.OnClickListener {
    final FileBrowserActivity owner;

    FileManExitListener(FileBrowserActivity fm) {
        owner = fm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.finish();
    }
}
