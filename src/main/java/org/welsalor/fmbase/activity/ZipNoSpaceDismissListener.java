/*
 * Cancels the archiver when mode 6's ZIP no-space prompt closes without OK having set answered.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ZipNoSpaceDismissListener implements DialogInterface.OnDismissListener {

    final CompressHandler owner;

    ZipNoSpaceDismissListener(CompressHandler chandler) {
        owner = chandler;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        if (!owner.compressor.answered)
            owner.compressor.archiver.cancel();
    }
}
