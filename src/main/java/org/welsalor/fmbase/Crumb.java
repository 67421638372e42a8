/*
 * Immutable once built. refreshTitle passes null as filter for types 0 and 1, and the search text
 * for type 2.
 */
package org.welsalor.fmbase;

/**
 * One piece of the path bar. Type 0 is the start folder (shown by its full path), 1 a folder below
 * it (shown by its name), 2 a search in the folder of path for filter.
 */
public class Crumb {
	private final int type;
	private final String path;
	private final String filter;

	public Crumb(int type, String path, String filter) {
		this.type = type;
		this.path = path;
		this.filter = filter;
	}

	public int getType() {
		return type;
	}

	public String getPath() {
		return path;
	}

	public String getFilter() {
		return filter;
	}
}
