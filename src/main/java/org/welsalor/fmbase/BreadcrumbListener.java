/*
 * Gets the whole trail on every change; its iterator yields the deepest crumb first.
 */
package org.welsalor.fmbase;

/**
 * Shows a crumb trail (BreadcrumbUpdater writes it into the browser's path bar).
 */
public interface BreadcrumbListener {
	public void updateBreadcrumb(CrumbTrail crumbs);
}
