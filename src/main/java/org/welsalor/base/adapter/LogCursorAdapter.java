/*
 * Binds rows of a log cursor to log_item views. Column 1 fills the content text and column 2 the
 * clz view. Column 3, read as a long, is formatted as date and time, and column 4 selects the text
 * colour.
 */
package org.welsalor.base.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import org.welsalor.base.R;
import org.welsalor.base.util.DateFormatter;

public class LogCursorAdapter extends CursorAdapter {

	/**
	 * Created on the first newView call and reused for later rows.
	 */
	private LayoutInflater inflater;

	public LogCursorAdapter(Context context, Cursor c) {
		super(context, c);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView tv = (TextView) view.findViewById(R.id.content);
		int type = cursor.getInt(4);
		// entries of type 5 are shown in red
		if (type == 5) {
			tv.setTextColor(Color.RED);
		} else {
			// Black is set explicitly because CursorAdapter recycles views, which may still be red
			// from an earlier row.
			tv.setTextColor(Color.BLACK);
		}
		tv.setText(cursor.getString(1));
		tv = (TextView) view.findViewById(R.id.clz);
		tv.setText(cursor.getString(2));
		tv = (TextView) view.findViewById(R.id.time);
		tv.setText(DateFormatter.formatDateTime(cursor.getLong(3)));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		if (inflater == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		return inflater.inflate(R.layout.log_item, null);
	}

}
