/*
 * Click listener bound to one segment index. It either restores the current segment's check mark
 * or asks the bar to select this segment with notification.
 */
package org.welsalor.base.widget.segmentbar;

import android.view.View;
import android.widget.CheckBox;

class SegmentClickListener implements View.OnClickListener
{
	final SegmentedBar segmentBar;
	private final int index;
	
	SegmentClickListener( SegmentedBar segmentbar, int index )
    {
		segmentBar=segmentbar;
        this.index = index;
        
    }

	// re-checks the current segment if it was unchecked, otherwise selects this one
	@Override
	public void onClick( View view )
	{
		// The current segment's view is cast to CheckBox, so every segment view the bar returns
		// must be a CheckBox.
		CheckBox check = (CheckBox)segmentBar.getSegment( segmentBar.currentIndex );
		if(index==segmentBar.currentIndex&&!check.isChecked())
			check.setChecked( true );
		else
			segmentBar.selectSegment( index, true );
	}
	
}
