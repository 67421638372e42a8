/*
 * Caches one list row's child views plus its bound position and FileItem, so
 * FileItemListAdapter.getView can rebind a recycled row without repeated view lookups.
 */
package org.welsalor.fmbase.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public ImageView icon;
	public ImageView checkbox;
	public TextView top;
	public TextView right;
	public TextView left;
	public TextView middle;
	public int position;
	public FileItem item;
	final FileItemListAdapter adapter;

	public ViewHolder(FileItemListAdapter adapter) {
		this.adapter = adapter;
	}
}
