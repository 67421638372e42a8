/*
 * Cancel button of the override prompt: sets answered so ConflictDismissListener does not cancel
 * the work, clears overwrite and sets the archiver's overwriteConfirmed.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class OverrideNoListener implements DialogInterface.OnClickListener {
    final CompressHandler owner;

    OverrideNoListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.compressor.answered = true;
        owner.compressor.overwrite = false;
        owner.compressor.archiver.overwriteConfirmed = true;
    }
}
