/*
 * A single callback with the new state: true on becoming active, false on becoming inactive.
 */
package org.welsalor.fmbase;

/**
 * Told by FileClipboard when it becomes active (files held in a non-zero mode) or inactive.
 */
public interface ClipboardListener {
	public void onActiveChanged(boolean active);
}
