/*
 * Multi-choice dialog listener that copies each toggle into the checked field of the ChoiceItem at
 * the same position, so items must follow the dialog's display order.
 */
package org.welsalor.base;

import android.content.DialogInterface;

import java.util.ArrayList;

class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final AppManager owner;
    final ArrayList items;

    MultiChoiceListener(AppManager owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        ((ChoiceItem) items.get(which)).checked = isChecked;
    }
}
