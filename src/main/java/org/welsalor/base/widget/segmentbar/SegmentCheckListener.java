package org.welsalor.base.widget.segmentbar;

import android.widget.CompoundButton;

class SegmentCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final SegmentedBar segmentBar;
	private final int index;
    
	SegmentCheckListener( SegmentedBar segmentbar, int i )
    {
		segmentBar = segmentbar;
        index = i;
    }
	
    @Override
    public void onCheckedChanged( CompoundButton compoundbutton, boolean flag )
    {
        // Only a change to checked selects a segment. Unchecking, such as the previous segment
        // losing its check, does nothing here.
        if( flag )
            segmentBar.setCurrentSegment( index );
    }
}
