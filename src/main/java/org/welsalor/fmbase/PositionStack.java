/*
 * A LinkedList used as a stack: push prepends and pop removes the head. An empty pop gives 0, so a
 * folder with no saved position is shown from its first row.
 */
package org.welsalor.fmbase;

import java.util.LinkedList;

/**
 * The list positions at which folders were left, the latest on top, so going back can scroll a
 * folder to where it was.
 */
public class PositionStack {
	private final LinkedList<Integer> positions = new LinkedList<Integer>();

	public void push(int position) {
		positions.addFirst(position);
	}

	/** The latest position, or 0 when none is left. */
	public int pop() {
		return positions.isEmpty() ? 0 : positions.removeFirst();
	}

	public void clear() {
		positions.clear();
	}
}
