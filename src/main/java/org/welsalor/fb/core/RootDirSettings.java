/*
 * FileBrowser whose root path is set to the filesystem root on construction.
 */
package org.welsalor.fb.core;

import android.content.Context;

import org.welsalor.fmbase.FileBrowser;

public class RootDirSettings extends FileBrowser {
	public RootDirSettings( Context ctx ) {
    	super( ctx );
		setRootPath( "/" );
	}

}
