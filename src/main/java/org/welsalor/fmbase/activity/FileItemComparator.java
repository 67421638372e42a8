/*
 * Orders a browser's file list. Folder versus file is settled first, then the chosen key, then the
 * items' own order on ties.
 */
package org.welsalor.fmbase.activity;

import java.util.Comparator;

import org.welsalor.fmbase.adapter.FileItem;
import org.welsalor.fmbase.util.FileUtils;

/**
 * Order of a browser's list: folders before files, then by the sort key (the sort dialog's choice:
 * 0 default and 1 name, 2 size, 3 date, 4 type), ties by name; order 1 reverses all but the
 * folders-first rule.
 */
class FileItemComparator implements Comparator<FileItem> {
	private final int sort;
	private final int order;

	FileItemComparator(int sort, int order) {
		this.sort = sort;
		this.order = order;
	}

	public int compare(FileItem a, FileItem b) {
		boolean aDir = a.getFile().isDirectory();
		// Decided before the order flip, so a reversed sort still lists folders first.
		if (aDir != b.getFile().isDirectory())
			return aDir ? -1 : 1;
		int result = 0;
		switch (sort) {
		case 2:
			result = compareLongs(a.getSize(), b.getSize());
			break;
		case 3:
			result = compareLongs(a.getLastModified(), b.getLastModified());
			break;
		case 4:
			result = FileUtils.getExtension(a.getName()).compareTo(FileUtils.getExtension(b.getName()));
			break;
		}
		// Keys 0 and 1 match no case and come here directly. Example: with key 2 and sizes 20 and
		// 10, compareLongs returns 1. With order 1 that becomes -1, so the larger file comes
		// first.
		if (result == 0)
			result = a.compareTo(b);
		return order == 1 ? -result : result;
	}

	private static int compareLongs(long a, long b) {
		// Compares directly, since casting a difference of two longs to int could overflow and
		// give the wrong sign.
		return a < b ? -1 : (a == b ? 0 : 1);
	}
}
