/*
 * Holds the display data for one storage row: resource ids, path and summary.
 */
package org.welsalor.fb.storage;

public class StorageItem {

	public int titleRes;

	public int iconRes;

	public String summary;

	public String path;

}
