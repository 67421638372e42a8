/*
 * A tapped tile in the main screen's category grid opens the category tab screen, passing that
 * category's id as an extra.
 */
package org.welsalor.fb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.welsalor.fmbase.adapter.CategoryAdapter;
import org.welsalor.fmbase.category.CategoryModel;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	CategoryItemClickListener(MainActivity activity, CategoryAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		// The item is read from the stored adapter by position, not from the parent, so this
		// adapter must be the one backing the grid.
		CategoryModel category = (CategoryModel) adapter.getItem(position);
        Intent intent = new Intent(activity, CategoryMainActivity.class);
        intent.putExtra("_category_index_", category.getCategoryId());
        activity.startActivity(intent);
	}

	final CategoryAdapter adapter;
	final MainActivity activity;
}
