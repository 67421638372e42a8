/*
 * Binds rows of the backup query to backup_item views, reading columns by position: 0 row id, 1
 * time in millis, 2 comment, 3 restore path, 4 restore type. Each bind sets the date and comment
 * texts and attaches new delete and restore listeners that capture that row's values, so a reused
 * view never acts on an earlier row.
 */
package org.welsalor.base.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import org.welsalor.base.R;
import org.welsalor.base.util.DateFormatter;

class BackupCursorAdapter extends CursorAdapter {
    private LayoutInflater inflater;
    final BackupRestoreBase owner;

    public BackupCursorAdapter(BackupRestoreBase owner, Context context,
            Cursor cur) {
        super(context, cur);
        this.owner = owner;
    }

    @Override
    public void bindView(View v, Context context, Cursor cursor) {
        TextView time = (TextView) v.findViewById(R.id.date);
        time.setText(DateFormatter.formatShortDateTime(cursor.getLong(1)));

        String comment = cursor.getString(2);
        // Rows are reused, so a backup without a comment clears the one shown before.
        TextView commentTxt = (TextView) v.findViewById(R.id.comment);
        commentTxt.setText(comment);

        // Copied out now so the listeners keep this row's values after the cursor moves on.
        final long rowId = cursor.getLong(0);
        final String restorePath = cursor.getString(3);
        final String restoreType = cursor.getString(4);
        v.findViewById(R.id.delete)
                .setOnClickListener(
                        new DeleteClickListener(this, rowId, restorePath));
        v.findViewById(R.id.restoreBtn).setOnClickListener(
                new RestoreButtonListener(this, restoreType, restorePath));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The inflater is looked up once, on the first new view, and then reused.
        if (inflater == null) {
            inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View v = inflater.inflate(R.layout.backup_item, null);
        return v;
    }
}
