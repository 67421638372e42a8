/*
 * Callback that receives the new segment index and a flag for notifying content change.
 */
package org.welsalor.base.widget.segmentbar;

public interface OnSegmentChangeListener
{

	void onSegmentChanged( int segmentIndex,boolean notifyContentChange);

}
