// Stand-in for the GreenDroid UI library's list activity, written for this
// project: the action-bar activity whose content is the layout from createLayout(), holding the
// ListView android.R.id.list; list item clicks go to onListItemClick(ListView, View, int, long).
package greendroid.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import greendroid.widget.ActionBarItem;

public class GDListActivity extends GDActivity {
    private ListView listView;

    /**
     * The layout shown in the content area. It must hold a ListView with id android.R.id.list.
     */
    public int createLayout() {
        // This is fixed at 0 here, unlike GreenDroid, which returns a default list layout. A
        // subclass must override it, because inflating resource id 0 throws.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarContentView(createLayout());
        listView = findViewById(android.R.id.list);
        View empty = findViewById(android.R.id.empty);
        if (empty != null) {
            listView.setEmptyView(empty);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(listView, view, position, id);
            }
        });
    }

    /**
     * Called when a list item is clicked.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
    }

    public void setListAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Adds a stock item to the action bar.
     */
    public ActionBarItem addActionBarItem(ActionBarItem.Type type) {
        return addActionBarItem(getGDActionBar().newActionBarItem(type));
    }
}
