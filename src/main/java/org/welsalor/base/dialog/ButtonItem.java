/*
 * Adds a button to the right of an EditTextItem's text field. Clicking it calls onButtonClick, and
 * its label is the string resource returned by getButtonText.
 */
package org.welsalor.base.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import org.welsalor.base.R;

public abstract class ButtonItem extends EditTextItem {

	public ButtonItem(Context context, int keyId, String value,
			boolean oneLine, boolean hideDivider) {
		super(context, keyId, value, oneLine, hideDivider);
	}
	
	/**
	 * Called from EditTextItem's constructor, so getButtonText runs before any subclass fields are
	 * initialised.
	 */
	@Override
	protected void addExtraViews(LinearLayout fieldRow) {
		Button select = new Button(getContext());
		select.setBackgroundResource(R.drawable.background_spinner);
		select.setTextSize(textSize);
		select.setText(getButtonText());
		fieldRow.addView(select, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		select.setOnClickListener(new ButtonClickAdapter(this));
	}
	
	protected abstract void onButtonClick();
	
	protected abstract int getButtonText();
}
