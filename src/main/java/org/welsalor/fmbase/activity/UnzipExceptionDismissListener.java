/*
 * Cancels the archiver when the 50000 prompt is dismissed without OK having set answered first.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class UnzipExceptionDismissListener implements DialogInterface.OnDismissListener {

    final CompressHandler owner;

    UnzipExceptionDismissListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        if (!owner.compressor.answered)
            owner.compressor.archiver.cancel();
    }
}
