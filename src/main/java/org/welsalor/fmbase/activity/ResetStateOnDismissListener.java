/*
 * Dismiss handler for the conflict prompt: if no button stored a dialogResult, it cancels the
 * archiver and closes the progress dialog. It then always resets dialogResult to 0 so the next
 * prompt starts unanswered.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ResetStateOnDismissListener implements DialogInterface.OnDismissListener {
    final CompressHandler owner;

    ResetStateOnDismissListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 1, 2 and 3 are the answers given by the conflict dialog's buttons
        if (owner.compressor.dialogResult != 1
                && owner.compressor.dialogResult != 2
                && owner.compressor.dialogResult != 3) {
            owner.compressor.archiver.cancel();
            owner.compressor.progressDialog.dismiss();
        }
        owner.compressor.dialogResult = 0;
    }

}
