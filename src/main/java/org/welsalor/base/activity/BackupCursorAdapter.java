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

/**
 * Expects columns 0 row id, 1 time in millis, 2 comment, 3 path, 4 restore type.
 */
class BackupCursorAdapter extends CursorAdapter {
    private LayoutInflater inflater;
    final BackupRestoreBase owner;

    public BackupCursorAdapter(BackupRestoreBase owner, Context context,
            Cursor cur) {
        super(context, cur);
        this.owner = owner;
    }

    @Override
    public void bindView(View v, Context arg1, Cursor arg2) {
        TextView time = (TextView) v.findViewById(R.id.date);
        time.setText(DateFormatter.formatShortDateTime(arg2.getLong(1)));

        String comment = arg2.getString(2);
        // Rows are reused, so a backup without a comment clears the one shown before.
        TextView commentTxt = (TextView) v.findViewById(R.id.comment);
        commentTxt.setText(comment);

        final long rowId = arg2.getLong(0);
        final String restorePath = arg2.getString(3);
        final String restoreType = arg2.getString(4);
        v.findViewById(R.id.delete)
                .setOnClickListener(
                        new DeleteClickListener(this, rowId, restorePath));
        v.findViewById(R.id.restoreBtn).setOnClickListener(
                new RestoreButtonListener(this, restoreType, restorePath));
    }

    @Override
    public View newView(Context arg0, Cursor arg1, ViewGroup arg2) {
        if (inflater == null) {
            inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Inflated without a parent, so layout params on the item layout's root are not applied.
        View v = inflater.inflate(R.layout.backup_item, null);
        return v;
    }
}
