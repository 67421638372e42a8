/*
 * A clickable menu row with a label and a right-hand arrow icon; the given listener handles clicks
 * on the whole item.
 */
package org.welsalor.base.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welsalor.base.R;
import org.welsalor.base.util.DisplayUtil;

/**
 * 可点击的菜单，左边有个text，可以限定点击后的点击事件
 */
public class ClickableItem extends SettingItem {
	public ClickableItem(Context context, int keyId,
			OnClickListener listener, boolean hideDivider) {
		super(context, hideDivider);
		setClickable(true);
		setBackgroundResource(R.drawable.list_item_background);
		RelativeLayout menuRow = new RelativeLayout(context);
		ImageView iv = createRightIcon(context);
		menuRow.addView(iv);
		TextView tv = createLabel(context, keyId);
		RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// LEFT_OF needs the icon's id, which createIcon assigns from nextViewId. The icon is added
		// first, and the label sits to its left with a 12dp gap.
		tvParam.addRule(RelativeLayout.LEFT_OF, iv.getId());
		tvParam.rightMargin = DisplayUtil.dpToPx(
				12.0F, getResources().getDisplayMetrics().scaledDensity);
		tv.setLayoutParams(tvParam);
		menuRow.addView(tv, tvParam);
		addRow(context, menuRow);
		addDivider(context);
		setOnClickListener(listener);
	}
}
