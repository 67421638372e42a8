/*
 * Click handler with an empty body: choosing its button starts no browser action of its own.
 */
package org.welsalor.fmbase.activity;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
	final FileBrowserActivity fileMan;
	
	EmptyClickListener(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}
	public void onClick(DialogInterface dialog, int which) {
	}

}
