/*
 * Button handler that cancels a pending operation and then calls its finish method; with nothing
 * pending, the click does nothing.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class PendingOperationClickListener  implements DialogInterface.OnClickListener {
    final FileBrowserActivity fileMan;

    PendingOperationClickListener(FileBrowserActivity fileMan) {
			this.fileMan = fileMan;
		}

		public void onClick(DialogInterface dialog, int which) {
			if (fileMan.pendingOperation != null) {
	            fileMan.pendingOperation.cancel();
	            fileMan.pendingOperation.finish();
			}
        }
}
