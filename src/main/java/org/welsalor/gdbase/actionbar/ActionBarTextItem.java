package org.welsalor.gdbase.actionbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import greendroid.widget.ActionBarItem;

import org.welsalor.gdbase.Id;
import org.welsalor.gdbase.Layout;

public class ActionBarTextItem extends ActionBarItem {

	@Override
	protected View createItemView() {
		// attachToRoot is false, so the view is returned and not added to mActionBar.
		return LayoutInflater.from(mContext).inflate(Layout.gd_action_bar_item_text, mActionBar, false);
	}
	
	@Override
	protected void prepareItemView() {
		super.prepareItemView();
		final TextView textView = mItemView.findViewById(Id.gd_action_bar_item);
		// The same label is both text and content description, so screen readers announce the visible
		// label.
		textView.setText(mContentDescription);
        textView.setContentDescription(mContentDescription);
	}

	@Override
	protected void onContentDescriptionChanged() {
		super.onContentDescriptionChanged();
        // Reapplies the label as the content description.
        mItemView.findViewById(Id.gd_action_bar_item).setContentDescription(mContentDescription);
	}
	
}
