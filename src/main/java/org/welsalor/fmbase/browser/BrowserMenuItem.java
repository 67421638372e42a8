/*
 * Base of the entries the browser offers as options. A subclass supplies the id, title and icon,
 * and may narrow matches().
 */
package org.welsalor.fmbase.browser;

/**
 * One entry of the browser's options menu: its id (passed to onMenuAction), title, icon, and the
 * states in which it is offered.
 */
public abstract class BrowserMenuItem {

    /**
     * Must be unique among the entries, since onMenuAction tells them apart by it.
     */
    public abstract int getId();

    /**
     * Whether the entry is offered in this state. The base offers it always; the entries narrow it.
     */
    public boolean matches( MenuState state ) {
        return true;
    }

    /**
     * A string resource id for the entry's label.
     */
    public abstract int getTitleResId();

    /** A drawable id, or 0 for none. */
    public abstract int getIconResId();
}
