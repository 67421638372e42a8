/*
 * Passes each scroll-state change to the adapter's action mode and stores it in the browser. The
 * stored value is later compared to state 2, the platform's fling state, to detect when a fling
 * ends.
 */
package org.welsalor.fmbase.activity;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
	final FileBrowserActivity fileMan;

	ScrollStateListener(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		fileMan.adapter.setActionMode(scrollState);
		
		// redraw the list once a fling has ended
		if (2 == fileMan.scrollState && 2 != scrollState) {
			fileMan.adapter.notifyDataSetChanged();
		}
		
		// This must be stored after the comparison above, or the previous state would already be
		// overwritten.
		fileMan.scrollState = scrollState;
	}

}
