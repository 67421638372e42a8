/*
 * No button of the conflict prompt: marks it answered, declines overwriting, sets the archiver's
 * overwriteConfirmed and stores dialogResult 2, so the dismiss handler leaves the work running.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

import org.welsalor.fmbase.util.DebugLog;

class ConflictNoListener implements DialogInterface.OnClickListener {
    final CompressHandler owner;

    ConflictNoListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.compressor.answered = true;
        owner.compressor.overwrite = false;
        owner.compressor.archiver.overwriteConfirmed = true;
        owner.compressor.dialogResult = 2;
        // Read from the checkbox that handleMessage reset to unchecked when it built this prompt.
        owner.compressor.overwriteChecked = owner.compressor.checkBox.isChecked();

        DebugLog.debug(FileCompressor.TAG, "checkbox in nau is "
                + owner.compressor.checkBox.isChecked() + owner.compressor.overwriteChecked);
    }
}
