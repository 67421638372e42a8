/*
 * Prepends every crumb to a LinkedList. For example, adding start, a and b iterates as b, a,
 * start.
 */
package org.welsalor.fmbase;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * A crumb trail, built from the start folder down. The iterator walks it back up: the crumb added
 * last comes first, so a reader can stop at the start folder's crumb.
 */
public class CrumbTrail {
	private final LinkedList<Crumb> crumbs = new LinkedList<Crumb>();

	/** Adds a crumb below the ones added before. */
	public void add(Crumb crumb) {
		crumbs.addFirst(crumb);
	}

	public ListIterator<Crumb> crumbIterator() {
		return crumbs.listIterator();
	}
}
