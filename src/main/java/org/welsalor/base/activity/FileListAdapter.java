/*
 * List adapter for the file picker that keeps its own copy of a list of FileEntry rows and builds
 * one row view per position showing the entry's label and icon. Item ids are simply the positions.
 */
package org.welsalor.base.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.R;

class FileListAdapter extends BaseAdapter {

    public FileListAdapter(FilePickerPage owner, List list) {
        this.owner = owner;
        // Because the list is copied, later changes to the caller's list do not reach this
        // adapter; showing them takes a new adapter.
        items = new ArrayList();
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileEntry item = (FileEntry) getItem(position);
        // convertView is not reused, so every call inflates a new row; with a null parent, layout
        // parameters from the row's root are not applied.
        View view = owner.getInflater().inflate(R.layout.file_selector_row,
                null);
        TextView tv = (TextView) view.findViewById(R.id.fdrowtext);
        tv.setText(item.label);
        ImageView iv = (ImageView) view.findViewById(R.id.fdrowimage);
        iv.setImageResource(item.iconRes);
        return view;
    }

    final FilePickerPage owner;
    private List items;
}
