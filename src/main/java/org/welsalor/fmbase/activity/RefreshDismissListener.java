/*
 * When the loading dialog is dismissed, cancels the browser's loading state if one is set; with
 * none set, the dismissal does nothing further.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class RefreshDismissListener implements DialogInterface.OnDismissListener {
    final FileBrowserActivity fileMan;

    RefreshDismissListener(FileBrowserActivity fileMan) {
			this.fileMan = fileMan;
		}

		public void onDismiss(DialogInterface dialog) {
        if (fileMan.loadingState != null) {
        	fileMan.loadingState.cancel();
        }
    }
}
