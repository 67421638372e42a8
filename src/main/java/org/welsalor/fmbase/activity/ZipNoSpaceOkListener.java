/*
 * OK on the ZIP no-space prompt: sets answered so the dismiss handler skips its cancel, then
 * cancels the archiver and closes the progress dialog.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ZipNoSpaceOkListener implements DialogInterface.OnClickListener {

    final CompressHandler owner;

    ZipNoSpaceOkListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.compressor.answered = true;
        owner.compressor.archiver.cancel();
        owner.compressor.progressDialog.dismiss();
    }
}
