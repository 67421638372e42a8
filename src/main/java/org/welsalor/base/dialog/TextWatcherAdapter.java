/*
 * Adapts TextWatcher to EditTextItem: only onTextChanged is passed on, and the before and after
 * callbacks do nothing.
 */
package org.welsalor.base.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each text change on to the owner.
 */
class TextWatcherAdapter implements TextWatcher {
	final EditTextItem owner;

	TextWatcherAdapter(EditTextItem owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// start, before and count are dropped, so the owner sees just the current text.
		owner.onTextChanged(s);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
