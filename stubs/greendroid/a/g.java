// Stand-in for the GreenDroid UI library's list activity (obfuscated name g), written for this
// project: the action-bar activity whose content is the layout from b(), holding the ListView
// android.R.id.list; list item clicks go to a(ListView, View, int, long).
package greendroid.a;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import greendroid.widget.e;

public class g extends a {
    private ListView listView;

    /**
     * The layout shown in the content area. It must hold a ListView with id android.R.id.list.
     */
    public int b() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(b());
        listView = (ListView) findViewById(android.R.id.list);
        View empty = findViewById(android.R.id.empty);
        if (empty != null) {
            listView.setEmptyView(empty);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                a(listView, view, position, id);
            }
        });
    }

    /**
     * Called when a list item is clicked.
     */
    protected void a(ListView l, View v, int position, long id) {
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
    public e a(greendroid.widget.g type) {
        return a(h().a(type));
    }
}
