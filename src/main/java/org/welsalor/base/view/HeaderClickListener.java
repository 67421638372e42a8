/*
 * Click listener for the header spacer that toggles its CollapsibleListView host's collapsed
 * state.
 */
package org.welsalor.base.view;

import android.view.View;

class HeaderClickListener implements View.OnClickListener
{

	final CollapsibleListView host;

	 HeaderClickListener( CollapsibleListView host )
	{
		this.host = host;
	}

	@Override
	public void onClick( View view )
	{
		host.toggle();
	}

}
