/*
 * Base list page that sets up the list view on create: it registers the list for context menus,
 * attaches the empty view and fills the empty message with the list host's title, then applies the
 * app's list styling.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.welsalor.base.AppManager;
import org.welsalor.base.R;

public class EmptyViewListPage extends ActivityBase {

	public EmptyViewListPage(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		registerContextMenu(getListView());
		View empty = findView(R.id.empty);
		// Layouts may lack either view; each lookup is null-checked and that step is skipped.
		if (empty != null)
			getListView().setEmptyView(empty);
		TextView text = (TextView) findView(R.id.emptyMessage);
		if (text != null)
			text.setText(getListHost().getListTitle());

		AppManager.getInstance().styleList(getListView());
	}

}
