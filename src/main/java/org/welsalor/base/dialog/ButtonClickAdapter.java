/*
 * Forwards a click on the button view to its owning ButtonItem's onButtonClick.
 */
package org.welsalor.base.dialog;

import android.view.View;

class ButtonClickAdapter implements View.OnClickListener {
	final ButtonItem owner;

	ButtonClickAdapter(ButtonItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onButtonClick();
	}
}
