/*
 * A vertical container with a card background; addItem stacks each setting item at full width, in
 * the order added.
 */
package org.welsalor.base.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import org.welsalor.base.R;

public class SettingCard extends LinearLayout {

	public SettingCard(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.drawable.shape_bg);
	}
	
	public void addItem(SettingItem item){
		addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

}
