/*
 * Reports the space left where a file will be written, as bytes or as readable text.
 */
package org.welsalor.fmbase.activity;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

import org.welsalor.fmbase.util.FileUtils;

/**
 * The free space of the storage that a path (an archive or a file to be written) goes to.
 */
class StorageInfo {
	private final Context context;

	StorageInfo(Context context) {
		this.context = context;
	}

	long getAvailable(File path) {
		// Queries the parent folder, because the path itself may not exist yet.
		return new StatFs(path.getParent()).getAvailableBytes();
	}

	String formatSize(File path) {
		return FileUtils.formatSize(context, getAvailable(path));
	}
}
