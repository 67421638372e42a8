/*
 * A setting row with a label on the left and a check image on the right that toggles on each
 * click. Every change updates the image, tells the optional CheckListener, saves the value under
 * defaultKey when one is set, and passes the old and new values to the ChangeListeners.
 */
package org.welsalor.base.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welsalor.base.R;

/**
 * checked is the initial state; it is loaded from Preferences only when applyDefault
 * runs.
 */
public class CheckBoxItem extends SettingItem {
	public CheckBoxItem(Context context, boolean checked,
			String titleLabel, boolean hideDivider) {
		super(context, hideDivider);
		setClickable(true);
		defaultValue = checked;
		val = defaultValue;
		RelativeLayout row1 = new RelativeLayout(context);
		TextView label1 = createLeftLabel(context, titleLabel);
		row1.addView(label1);
		checkImage = new ImageView(context);
		int checkSize = toPixels(32);
		RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(
				checkSize, checkSize);
		layout2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout2.addRule(RelativeLayout.CENTER_VERTICAL);
		layout2.rightMargin = padding;
		row1.addView(checkImage, layout2);
		addRow(context, row1);
		addDivider(context);
		updateImage();
	}

	private boolean defaultValue;
	private boolean val;

	private ImageView checkImage;

	private void applyChange() {
		updateImage();
		if (listener != null) {
			listener.onCheckChanged(val);
		}
		this.saveAndNotify(defaultValue, val);
	}

	private void updateImage() {
		checkImage.setImageResource(val ? R.drawable.cb_checked
				: R.drawable.cb_checked_disable);
	}

	public boolean getValue() {
		return val;
	}

	private CheckListener listener;

	public void setListener(CheckListener listener) {
		this.listener = listener;
	}
	public boolean isModified(){
		return !(defaultValue == val);
	}
	
	public String getValueString(){
		return String.valueOf(getValue());
	}
	
	protected void applyDefault() {
		// Saves and notifies even though the old and new values are equal here.
		defaultValue = getDefaultBoolean();
		val = defaultValue;
		applyChange();
	}
	@Override
	public boolean performClick() {
		boolean re = super.performClick();
		fireBeforeChange();
		// defaultValue is reused to hold the value before the click. Starting checked, a click
		// leaves defaultValue true and val false and notifies (true, false), so isModified reads
		// true after any click.
		defaultValue = val;
		val = !val;
		applyChange();
		return re;
	}
}
