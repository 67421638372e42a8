/*
 * Fills the category with every audio file the media store lists on external storage, turning each
 * row's _data path into a File; it never uses the shared index, so needsScan stays false.
 */
package org.welsalor.fmbase.category;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class AudioCategory extends FileCategory {

	public AudioCategory(Context ctx, int iconResId, int titleResId) {
		super(ctx, iconResId, titleResId);
	}

	@Override
	protected void loadFiles() {
		ContentResolver resolver = context.getContentResolver();
		Uri uri = MediaStore.Audio.Media.getContentUri("external");
		Cursor c = resolver.query(uri, new String[] { "_data" }, null, null,
				null);
		while (c != null && c.moveToNext()) {
			files.add(new File(c.getString(0)));
		}
		if (c != null) c.close();
	}

}
