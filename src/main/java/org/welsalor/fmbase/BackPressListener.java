/*
 * FileBrowserActivity calls this with true from onBackPressed and ignores the result.
 */
package org.welsalor.fmbase;

/**
 * Told when the Back key is pressed; returns whether it consumed the key.
 */
public interface BackPressListener {
	public boolean onBackPressed(boolean pressed);
}
