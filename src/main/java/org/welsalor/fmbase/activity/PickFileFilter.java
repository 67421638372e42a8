/*
 * Filters pick mode's list by MIME type while keeping folders, so the user can still browse.
 */
package org.welsalor.fmbase.activity;

import java.io.File;
import java.io.FileFilter;

import org.welsalor.fmbase.util.FileUtils;

/**
 * Filter of pick mode: folders, and the files of the MIME type asked for; a type ending in "/*"
 * takes its whole group, and no type takes every file.
 */
class PickFileFilter implements FileFilter {
	private final String type;

	PickFileFilter(String type) {
		this.type = type;
	}

	public boolean accept(File f) {
		if (f.isDirectory() || type == null || type.equals("*/*"))
			return true;
		String mime = FileUtils.getMimeType(f);
		// When the file's type is unknown it is excluded, unless no type was asked for.
		if (mime == null)
			return false;
		if (type.endsWith("/*"))
			return mime.startsWith(type.substring(0, type.length() - 1));
		return mime.equals(type);
	}
}
