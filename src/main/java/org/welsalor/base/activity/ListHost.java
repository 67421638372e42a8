/*
 * Implemented by activities that host a list page. ActivityBase checks for it and for isListMode
 * before turning on list-only behaviour, and forwards unhandled keys, exit and adapter calls to
 * it.
 */
package org.welsalor.base.activity;

import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

public interface ListHost {
    ListView getListView();

    boolean isListMode();

    boolean defaultKeyUp(int keyCode, KeyEvent event);

    boolean defaultKeyDown(int keyCode, KeyEvent event);

    void exitList();

    void setListAdapter(ListAdapter adapter);

    CharSequence getListTitle();
}
