/*
 * Check-change listener bound to one segment index. When that segment becomes checked, it makes
 * the segment the bar's current one; unchecking is ignored.
 */
package org.welsalor.base.widget.segmentbar;

import android.widget.CompoundButton;

class SegmentCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final SegmentedBar segmentBar;
	private final int index;
    
	SegmentCheckListener( SegmentedBar segmentbar, int index )
    {
		segmentBar = segmentbar;
        this.index = index;
    }
	
    @Override
    public void onCheckedChanged( CompoundButton button, boolean isChecked )
    {
        if( isChecked )
            segmentBar.setCurrentSegment( index );
    }
}
