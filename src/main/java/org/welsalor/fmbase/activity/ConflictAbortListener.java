/*
 * Abort button of the conflict prompt: cancels the archiver and stores dialogResult 3, so
 * ResetStateOnDismissListener does not cancel again on dismissal.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ConflictAbortListener implements DialogInterface.OnClickListener {
    final CompressHandler owner;

    ConflictAbortListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.compressor.archiver.cancel();
        owner.compressor.dialogResult = 3;
    }
}
