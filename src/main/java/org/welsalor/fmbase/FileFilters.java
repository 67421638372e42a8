/*
 * Lazy singleton behind a synchronized getInstance; the context argument is not used.
 */
package org.welsalor.fmbase;

import android.content.Context;

import java.io.File;

/**
 * Rules on folders shared by the browser screens.
 */
public class FileFilters {
	private static FileFilters instance;

	public static synchronized FileFilters getInstance(Context context) {
		if (instance == null)
			instance = new FileFilters();
		return instance;
	}

	/**
	 * Whether browsing may not go up from this folder: it is the file system root or the root
	 * folder of the FileBrowser settings.
	 */
	public boolean isTopFolder(File dir) {
		// The null context relies on FileBrowser already existing, since getInstance only uses the
		// context on its first call.
		String root = FileBrowser.getInstance(null).getRootPath();
		// A root such as / has no parent, so it is always top. With root /sdcard, /sdcard is top
		// and /sdcard/a is not.
		return dir.getParentFile() == null || (root != null && new File(root).equals(dir));
	}
}
