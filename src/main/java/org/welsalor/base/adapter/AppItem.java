/*
 * packageName is what AppListPage puts into the store links it opens.
 */
package org.welsalor.base.adapter;

/**
 * One app of the app list: resource ids of its icon, name and descriptions, and its package.
 */
public class AppItem {
	public int iconRes;
	public int nameRes;
	public int shortDescRes;
	public int descRes;
	public String packageName;
}
