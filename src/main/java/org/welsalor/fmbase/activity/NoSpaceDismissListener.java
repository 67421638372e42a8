/*
 * Cancels the archiver when the no-space prompt closes without its OK button, which would have set
 * answered and cancelled already.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class NoSpaceDismissListener implements DialogInterface.OnDismissListener {
    final CompressHandler owner;

    NoSpaceDismissListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {

        if (!owner.compressor.answered) {
            owner.compressor.archiver.cancel();
        }
    }
}
