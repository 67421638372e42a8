/*
 * Turns horizontal flings into tab switches on a BaseTabActivity, wrapping at either end; it reads
 * that activity's swipeDistance and tabHost and stores the new index in its selectedTab.
 */
package org.welsalor.gdbase.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TabSwipeListener extends GestureDetector.SimpleOnGestureListener
{
    final BaseTabActivity activity;

    TabSwipeListener(BaseTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
    {
        // Only flings with more x than y travel count.
        if ( Math.abs( e1.getX() - e2.getX() ) > Math.abs( e1.getY() - e2.getY() ) )
        {
            // E.g. start 100, end 300 gives -200: a rightward swipe, taken if swipeDistance is at
            // most 200.
            if ( e1.getX() - e2.getX() <= -activity.swipeDistance )
            { // right
                activity.selectedTab = activity.tabHost.getCurrentTab() - 1;
                // Going back from tab 0 wraps to the last tab.
                if ( activity.selectedTab < 0 )
                    activity.selectedTab = activity.tabHost.getTabWidget().getTabCount() - 1;
                activity.tabHost.setCurrentTab( activity.selectedTab );
                return true;
            }
            else if ( e1.getX() - e2.getX() >= activity.swipeDistance )
            {// left
                activity.selectedTab = activity.tabHost.getCurrentTab() + 1;
                if ( activity.selectedTab >= activity.tabHost.getTabWidget().getTabCount() )
                    activity.selectedTab = 0;
                activity.tabHost.setCurrentTab( activity.selectedTab );
                return true;
            }
        }
        // Short or mostly vertical flings are reported as not consumed.
        return false;
    }

}
