/*
 * Dismiss handler for the override prompt: unless a button set answered, which happens before
 * dismissal, it cancels the archiver and closes the progress dialog.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ConflictDismissListener implements DialogInterface.OnDismissListener {
    final CompressHandler owner;

    ConflictDismissListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        if (!owner.compressor.answered) {
            owner.compressor.archiver.cancel();
            owner.compressor.progressDialog.dismiss();
        }
    }
}
