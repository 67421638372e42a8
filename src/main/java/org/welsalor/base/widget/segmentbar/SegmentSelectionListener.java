/*
 * Forwards each segment change by passing the index to host.setContentView; the
 * notifyContentChange flag is ignored.
 */
package org.welsalor.base.widget.segmentbar;

class SegmentSelectionListener implements OnSegmentChangeListener
{

	final SegmentedHost host;

	 SegmentSelectionListener( SegmentedHost host )
	{
		this.host = host;
	}

	@Override
	public void onSegmentChanged( int segmentIndex, boolean notifyContentChange )
	{
			host.setContentView( segmentIndex );
	}
}
