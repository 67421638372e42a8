/*
 * Passes editor actions from the text field to its EditTextItem; the returned flag tells the
 * TextView whether the action was handled.
 */
package org.welsalor.base.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionAdapter implements TextView.OnEditorActionListener {
	final EditTextItem owner;

	EditorActionAdapter(EditTextItem owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return owner.onEditorAction(actionId);
	}
}
