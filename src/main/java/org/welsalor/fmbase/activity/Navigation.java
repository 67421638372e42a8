/*
 * Keeps a browser's way back as a stack of left folders, next to a PositionStack of list
 * positions.
 */
package org.welsalor.fmbase.activity;

import java.io.File;
import java.util.LinkedList;

import org.welsalor.fmbase.PositionStack;

/**
 * The way back of a browser: the folders it left for another one (null for a start list), and in
 * getCurrent() the list positions they were left at.
 */
class Navigation {
	private final LinkedList<File> dirs = new LinkedList<File>();
	private final PositionStack positions = new PositionStack();

	PositionStack getCurrent() {
		return positions;
	}

	void push(File dir) {
		// addFirst and removeFirst make the list a stack, so pop() returns the most recent push.
		dirs.addFirst(dir);
	}

	File pop() {
		// Throws NoSuchElementException when empty, so callers check isEmpty() first.
		return dirs.removeFirst();
	}

	boolean isEmpty() {
		return dirs.isEmpty();
	}

	void reset() {
		dirs.clear();
		positions.clear();
	}
}
