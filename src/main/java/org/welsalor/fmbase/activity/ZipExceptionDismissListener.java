/*
 * Cancels the archiver when the 40000 prompt closes and OK did not set answered.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class ZipExceptionDismissListener implements DialogInterface.OnDismissListener {
	final CompressHandler owner;
	
	ZipExceptionDismissListener(CompressHandler chandler){
		owner = chandler;
	}
	@Override
	public void onDismiss(DialogInterface arg0) {
        if (!owner.compressor.answered)
        	owner.compressor.archiver.cancel();
	}
}
