/*
 * Cancels the archiver when the 10005 prompt closes without its OK button; OK sets answered and
 * cancels by itself.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class SystemDirDismissListener implements DialogInterface.OnDismissListener {

    final CompressHandler owner;

    SystemDirDismissListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!owner.compressor.answered)
            owner.compressor.archiver.cancel();
    }
}
