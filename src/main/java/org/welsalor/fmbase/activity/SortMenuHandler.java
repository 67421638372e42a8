package org.welsalor.fmbase.activity;

/**
 * Applies a pick in the sort dialog, whose item 0 is the default sort: item n sorts by key n - 1
 * (see FileItemComparator), ascending; picking the key in use again reverses the order.
 */
class SortMenuHandler {
	final FileBrowserActivity fileMan;

	SortMenuHandler(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
	}

	void select(int which) {
		int sort = which - 1;
		int order = sort == fileMan.savedSort ? 1 - fileMan.savedOrder : 0;
		fileMan.applySort(sort, order);
	}
}
