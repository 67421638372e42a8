/*
 * Posted by EditTextItem.showKeyboard; when it runs, it asks the input method manager to show the
 * soft keyboard for that item's text field.
 */
package org.welsalor.base.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
	final EditTextItem owner;

	ShowKeyboardTask(EditTextItem owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(owner.editText, 0);
	}
}
