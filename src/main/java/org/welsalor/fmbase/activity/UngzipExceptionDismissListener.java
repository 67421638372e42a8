/*
 * Cancels the archiver on dismissal unless answered is set; the 100000 branch does not clear
 * answered before showing this prompt.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class UngzipExceptionDismissListener implements DialogInterface.OnDismissListener {

    final CompressHandler owner;

    UngzipExceptionDismissListener(CompressHandler chandler){
        owner = chandler;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        if (!owner.compressor.answered)
            owner.compressor.archiver.cancel();
    }
}
