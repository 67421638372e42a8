/*
 * Stacks SettingCards vertically, with 8dp margins around them.
 */
package org.welsalor.base.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import org.welsalor.base.util.DisplayUtil;

public class SettingList extends LinearLayout {

	public SettingList(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
	}
	
	public void addCard(SettingCard card, boolean last){
		int padding = DisplayUtil.dpToPx(8.0F, getResources().getDisplayMetrics().scaledDensity);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.leftMargin = padding;
		layout.rightMargin = padding;
		layout.topMargin = padding;
		// Only the last card gets a bottom margin. With three cards, there is 8dp above each card
		// and 8dp below the third, and no gap is doubled.
		if(last){
			layout.bottomMargin = padding;	
		}
		addView(card, layout);
	}

}
