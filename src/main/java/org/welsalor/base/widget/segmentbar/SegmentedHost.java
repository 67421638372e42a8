/*
 * A vertical layout: the SegmentedBar is rebuilt from the adapter's titles, and the content frame
 * under it holds the single view that setContentView swaps in for a segment.
 */
package org.welsalor.base.widget.segmentbar;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A segmented bar over a content area that shows the adapter's view of the current segment.
 */
public class SegmentedHost extends LinearLayout
{
	private final SegmentAdapter adapter;
	private final FrameLayout content;
	private SegmentedBar bar;

	public SegmentedHost( Context context, SegmentAdapter adapter )
	{
		super( context );
		setOrientation( VERTICAL );
		this.adapter = adapter;
		content = new FrameLayout( context );
		// Starts on segment 0. With an empty adapter nothing is selected and getSelectedSegment
		// returns -1.
		setupSegmentedHost( 0 );
	}

	/** Builds the bar from the adapter and shows the given segment. */
	void setupSegmentedHost( int selected )
	{
		// Clearing first lets setup run again without stacking bars. The content frame is added
		// back with whatever child it holds.
		removeAllViews();
		bar = new SegmentedBar( getContext(), new SegmentSelectionListener( this ) );
		for ( int i = 0; i < adapter.getCount(); i++ )
			bar.addSegment( adapter.getTitle( i ) );
		addView( bar );
		addView( content );
		// selectSegment would look up a missing child when there are no segments, so it is skipped
		// then.
		if ( adapter.getCount() > 0 )
			bar.selectSegment( selected, true );
	}

	int getSelectedSegment()
	{
		return bar.currentIndex;
	}

	void setContentView( int index )
	{
		// Clears the frame so only the given segment's view is shown.
		content.removeAllViews();
		content.addView( adapter.getView( index, content ) );
	}
}
