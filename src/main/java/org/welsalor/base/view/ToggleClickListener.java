/*
 * Click listener for the header arrow icon that toggles its CollapsibleListView host's collapsed
 * state.
 */
package org.welsalor.base.view;

import android.view.View;

class ToggleClickListener implements View.OnClickListener
{
	final CollapsibleListView host;

	 ToggleClickListener( CollapsibleListView host )
	{
		this.host = host;
	}

	@Override
	public void onClick( View view )
	{
		host.toggle();
	}

}
