/*
 * Abstract source of segments: a count, plus a title and a content view for each position.
 */
package org.welsalor.base.widget.segmentbar;

import android.view.View;
import android.view.ViewGroup;

public abstract class SegmentAdapter
{
	
	public abstract int getCount(  );

	public abstract CharSequence getTitle(int position);

	public abstract View getView( int position, ViewGroup parent );
}
