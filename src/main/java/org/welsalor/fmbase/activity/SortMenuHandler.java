/*
 * Chooses the new sort order and leaves applying and saving it to the browser.
 */
package org.welsalor.fmbase.activity;

/**
 * Applies a pick in the sort dialog, whose item 0 is the default sort: item n sorts by key n
 * (see FileItemComparator), ascending; picking the item in use again reverses the order.
 */
class SortMenuHandler {
	final FileBrowserActivity fileMan;

	SortMenuHandler(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

	void select(int which) {
		// Example: with savedSort 2 and savedOrder 0, picking 2 gives order 1 (descending), and
		// picking 3 gives order 0.
		int order = which == fileMan.savedSort ? 1 - fileMan.savedOrder : 0;
		fileMan.applySort(which, order);
	}
}
