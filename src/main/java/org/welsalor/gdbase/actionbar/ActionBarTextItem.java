package org.welsalor.gdbase.actionbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import greendroid.widget.e;

import org.welsalor.gdbase.Id;
import org.welsalor.gdbase.Layout;

public class ActionBarTextItem extends e {

	@Override
	protected View b() {
		final LayoutInflater inflater = LayoutInflater.from(d_3);
		// attachToRoot is false, so the view is returned and not added to e_3.
		return inflater.inflate(Layout.gd_action_bar_item_text, e_3, false);
	}
	
	@Override
	protected void c() {
		super.c();
		final TextView textView = (TextView) c_3.findViewById(Id.gd_action_bar_item);
		// The same b is both text and content description, so screen readers announce the visible
		// label.
		textView.setText(b);
        textView.setContentDescription(b);
	}

	@Override
	protected void e() {
		super.e();
        // Reapplies b as the content description.
        c_3.findViewById(Id.gd_action_bar_item).setContentDescription(b);
	}
	
}
