/*
 * OK button of the override prompt: sets answered so ConflictDismissListener does not cancel the
 * work, then sets overwrite and the archiver's overwriteConfirmed.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class OverrideYesListener implements DialogInterface.OnClickListener {
    final CompressHandler owner;

    OverrideYesListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.compressor.answered = true;
        owner.compressor.overwrite = true;
        owner.compressor.archiver.overwriteConfirmed = true;
    }
}
