/*
 * Keeps one checked CheckBox among its children as the current segment. addSegment wires each box
 * with listeners carrying its child index. selectSegment checks a box, and setCurrentSegment
 * unchecks the previous box, stores the index and tells the listener.
 */
package org.welsalor.base.widget.segmentbar;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A row of check boxes of which one, the current segment, is checked.
 */
class SegmentedBar extends LinearLayout
{
	/**
	 * -1 while no segment is current, so setCurrentSegment has nothing to uncheck the first time.
	 */
	int currentIndex = -1;
	private final OnSegmentChangeListener listener;

	SegmentedBar( Context context, OnSegmentChangeListener listener )
	{
		super( context );
		this.listener = listener;
	}

	void addSegment( CharSequence title )
	{
		CheckBox segment = new CheckBox( getContext() );
		segment.setText( title );
		// getChildCount() before addView is the new box's index, so the nth segment's listeners
		// carry n.
		segment.setOnCheckedChangeListener( new SegmentCheckListener( this, getChildCount() ) );
		segment.setOnClickListener( new SegmentClickListener( this, getChildCount() ) );
		addView( segment );
	}

	View getSegment( int index )
	{
		return getChildAt( index );
	}

	/** Makes the checked segment the current one and unchecks the one before. */
	void setCurrentSegment( int index )
	{
		// Re-selecting the current segment returns early, so the listener is not told twice.
		if ( index == currentIndex )
			return;
		if ( currentIndex >= 0 )
			( (CheckBox) getSegment( currentIndex ) ).setChecked( false );
		currentIndex = index;
		// The listener always gets true as its second argument here.
		listener.onSegmentChanged( index, true );
	}

	/** Checks the segment; its check listener makes it the current one. */
	void selectSegment( int index, boolean notifyContentChange )
	{
		( (CheckBox) getSegment( index ) ).setChecked( true );
	}
}
