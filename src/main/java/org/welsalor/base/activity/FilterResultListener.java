/*
 * Receives the choices from the filter dialog, saves each item's checked state to LogFilterDao
 * under its text, then refreshes the owning log list so the new filter applies.
 */
package org.welsalor.base.activity;

import java.util.Iterator;
import java.util.List;

import org.welsalor.base.dao.LogFilterDao;

class FilterResultListener implements org.welsalor.base.ListCallback {

    FilterResultListener(CursorListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemsSelected(List items) {
        org.welsalor.base.ChoiceItem item;
        // The update clause runs after each body step, so every item fetched by next() is saved
        // before hasNext is tested again.
        for(Iterator iterator = items.iterator(); iterator.hasNext(); LogFilterDao.getInstance().setEnabled(
                item.text, item.checked))
            item = (org.welsalor.base.ChoiceItem)iterator.next();

        owner.refreshList();
    }

    final CursorListPage owner;
}
