/*
 * Dialog confirm listener that hands the callback the whole items list it was built with, not only
 * the entries the user selected.
 */
package org.welsalor.base;

import android.content.DialogInterface;

import java.util.ArrayList;

class ListConfirmListener implements DialogInterface.OnClickListener {
    final AppManager owner;
    final ListCallback callback;
    final ArrayList items;

    ListConfirmListener(AppManager owner, ListCallback callback, ArrayList items) {
        this.owner = owner;
        this.callback = callback;
        this.items = items;
    }

    public void onClick(DialogInterface dialog, int id) {
        callback.onItemsSelected(items);
    }
}
