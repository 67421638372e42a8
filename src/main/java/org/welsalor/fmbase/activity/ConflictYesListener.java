/*
 * Yes button of the conflict prompt: marks it answered, chooses overwriting, sets the archiver's
 * overwriteConfirmed and stores dialogResult 1, so the dismiss handler leaves the work running.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

import org.welsalor.fmbase.util.DebugLog;

class ConflictYesListener implements DialogInterface.OnClickListener {
    final CompressHandler owner;

    ConflictYesListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.compressor.answered = true;
        owner.compressor.overwrite = true;
        owner.compressor.archiver.overwriteConfirmed = true;
        owner.compressor.dialogResult = 1;
        // Copies the checkbox state as it stands when the button is pressed.
        owner.compressor.overwriteChecked = owner.compressor.checkBox.isChecked();

        DebugLog.debug(FileCompressor.TAG, "checkbox in positive is "
                + owner.compressor.checkBox.isChecked() + owner.compressor.overwriteChecked);
    }
}
