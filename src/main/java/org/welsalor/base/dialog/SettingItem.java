/*
 * Base row for editable settings: a vertical LinearLayout that subclasses fill using the label,
 * icon, row and divider helpers, sized in dp through toPixels. It keeps two lazily created
 * listener lists, fired by fireBeforeChange before a change and by saveAndNotify after one. A
 * Preferences key set through setDefaultValueKey links the item to stored values; the getDefault
 * methods read that key and saveDefaultBoolean writes it. applyDefault only runs from
 * setDefaultValueKey when setApplyDefaultValue(true) was called first.
 */
package org.welsalor.base.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.Preferences;
import org.welsalor.base.R;
import org.welsalor.base.util.DisplayUtil;

/**
 * 可以编辑的一条配置项，有各种子类
 */
abstract public class SettingItem extends LinearLayout {
	public SettingItem(Context context, boolean hideDivider) {
		super(context);
		setOrientation(VERTICAL);
		this.noDivider = hideDivider;
		// Computed here so it is ready when subclass constructors build their rows. It is 6dp
		// scaled by scaledDensity, which also follows the user's font size.
		padding = DisplayUtil.dpToPx(
				6.0F, getResources().getDisplayMetrics().scaledDensity);
	}
	/**
	 * Static and shared by every item, starting at 100; each createIcon call takes the next id,
	 * which is used for RelativeLayout rules.
	 */
	private static int nextId = 100;
	/**
	 * Shared by all items: the label size in sp, plus the text and accent colours.
	 */
	protected static int textSize = 16;
	protected static int textColor = Color.parseColor("#4A4A4A");
	protected static int accentColor = Color.parseColor("#385487");
	protected boolean readOnly;
	protected String defaultKey;
	private List changeListeners;
	private List beforeChangeListeners;
	private boolean applyDefault;
	private boolean noDivider;
	protected int padding;

	public void setApplyDefaultValue(boolean b) {
		applyDefault = b;
	}

	protected void applyDefault() {
	}

	public boolean isEmpty() {
		return false;
	}

	public boolean isModified() {
		return false;
	}

	public String getValueString() {
		return null;
	}

	public void refresh() {
	}

	protected void onReadOnlyChanged(boolean readOnly) {

	}

	public boolean isReadOnly() {
		return false;
	}

	public void setReadOnly(boolean readOnly) {
		// The hook only runs when the flag actually changes.
		if (this.readOnly != readOnly) {
			this.readOnly = readOnly;
			onReadOnlyChanged(this.readOnly);
		}
	}

	public void setVisible(boolean visible) {
		// GONE also removes the space the row took.
		setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public SettingItem addBeforeChangeListener(BeforeChangeListener l) {
		// Null listeners are skipped here, while addChangeListener adds whatever it is given.
		if (null != l) {
			if (beforeChangeListeners == null) {
				beforeChangeListeners = new ArrayList();
			}
			beforeChangeListeners.add(l);
		}
		return this;
	}

	public SettingItem addChangeListener(ChangeListener l) {
		if (changeListeners == null) {
			changeListeners = new ArrayList();
		}
		changeListeners.add(l);
		return this;
	}
	
	public void onActivityResult(int requestCode, Intent data){
		
	}

	protected void addDivider(Context context) {
		if (!noDivider) {
			View line = new View(context);
			line.setBackgroundResource(R.drawable.shape_line);
			addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
		}
	}

	protected void addRow(Context context, ViewGroup row) {
		// Defaults to 8dp above and below, with no side padding.
		addRow(context, row, 8);
	}

	protected void addRow(Context context, ViewGroup row, int spaceDp) {
		addRow(context, row, spaceDp, 0);
	}

	protected void addRow(Context context, ViewGroup row, int spaceDp,
			int sideDp) {
		LayoutParams rowParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int vSpace = toPixels(spaceDp);
		int hSpace = toPixels(sideDp);
		row.setPadding(hSpace, vSpace, hSpace, vSpace);
		addView(row, rowParam);
	}

	protected ImageView createIcon(Context context) {
		ImageView img = new ImageView(context);
		img.setImageResource(R.drawable.into_icon);
		img.setId(nextViewId());
		return img;
	}

	protected TextView createFieldLabel(Context context, String label) {
		TextView tv = createLabel(context, label);
		LayoutParams param = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(param);
		return tv;
	}

	protected ImageView createRightIcon(Context context) {
		ImageView iv = createIcon(context);
		// The icon is 12dp square, right-aligned and vertically centred, with the item padding as
		// its right margin.
		int iconSize = toPixels(12);
		RelativeLayout.LayoutParams ivParam = new RelativeLayout.LayoutParams(
				iconSize,
				iconSize);
		ivParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ivParam.addRule(RelativeLayout.CENTER_VERTICAL);
		ivParam.rightMargin = padding;
		iv.setLayoutParams(ivParam);
		return iv;
	}

	protected TextView createLabel(Context context, int labelId) {
		return createLabel(context, context.getString(labelId));
	}

	protected TextView createLeftLabel(Context context, String label) {
		// Pins the label to the left edge of a RelativeLayout row.
		TextView label1 = createLabel(context, label);
		RelativeLayout.LayoutParams layout1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		label1.setLayoutParams(layout1);
		return label1;
	}

	protected TextView createLabel(Context context, String label) {
		TextView menuItemLabel = new TextView(context);
		menuItemLabel.setText(label);
		menuItemLabel.setTextSize(textSize);
		menuItemLabel.setTextColor(textColor);
		setInputPadding(menuItemLabel);
		return menuItemLabel;
	}

	protected int nextViewId() {
		return nextId++;
	}

	private void notifyChanged(Object oldValue, Object newValue) {
		// Listeners are called in the order they were added.
		if (changeListeners != null) {
			for (Object o : changeListeners) {
				((ChangeListener) o).onValueChanged(this, oldValue, newValue);
			}
		}
	}

	public void setDefaultValueKey(String defaultKey) {
		// With the flag on, setting the key loads and applies the stored value at once; setting
		// the key first and the flag later does not.
		this.defaultKey = defaultKey;
		if (applyDefault) {
			applyDefault();
		}
	}

	protected void fireBeforeChange() {
		if (beforeChangeListeners != null) {
			for (Object o : beforeChangeListeners) {
				((BeforeChangeListener) o).onBeforeChange();
			}
		}
	}

	protected void saveAndNotify(boolean oldValue, boolean newValue) {
		// Stores the new value before the listeners hear of it.
		saveDefaultBoolean(newValue);
		notifyChanged(oldValue, newValue);
	}

	protected void saveDefaultBoolean(boolean newValue) {
		if (defaultKey != null) {
			Preferences.getInstance().saveBoolean(defaultKey, newValue);
		}
	}

	protected int toPixels(int dps) {
		return DisplayUtil.dpToPx(dps,
				getResources().getDisplayMetrics().scaledDensity);
	}

	protected boolean getDefaultBoolean() {
		// Without a key, or with nothing stored, these return false, -1, -1 and null.
		return defaultKey != null ? Preferences.getInstance().getBool(defaultKey, false) : false;
	}

	protected int getDefaultInt() {
		return defaultKey != null ? Preferences.getInstance().getInt(defaultKey, -1) : -1;
	}

	protected long getDefaultLong() {
		return defaultKey != null ? Preferences.getInstance().getLong(defaultKey, -1L) : -1;
	}

	protected String getDefaultString() {
		return defaultKey != null ? Preferences.getInstance()
				.getString(defaultKey, null) : null;
	}

	public boolean isRequired() {
		return false;
	}

	protected void setInputPadding(View v) {
		// The left side gets 4 extra raw pixels: with padding 12, the sides are 16, 12, 12 and 12.
		v.setPadding(padding + 4,
				padding,
				padding,
				padding);
	}

	protected void setInputMargin(LayoutParams params) {
		params.leftMargin = padding;
		params.rightMargin = padding;
	}
}
