/*
 * Adapter data observer that rebuilds the segmented host whenever data changes, passing back its
 * selected segment; invalidation is ignored.
 */
package org.welsalor.base.widget.segmentbar;

import android.database.DataSetObserver;

class SegmentDataObserver extends DataSetObserver
{
	final SegmentedHost host;
    
	
	SegmentDataObserver( SegmentedHost segmenthost )
    {
		this.host = segmenthost;
    }
	
    @Override
    public void onChanged(  )
    {
    	host.setupSegmentedHost( host.getSelectedSegment() );
    }

    @Override
    public void onInvalidated(  )
    {
    }
}
