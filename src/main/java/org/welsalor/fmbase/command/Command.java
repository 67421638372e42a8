/*
 * Base command whose methods all return defaults; subclasses override what they need, with
 * CommandBar reading the ids when it builds buttons and isEnabled() on each update.
 */
package org.welsalor.fmbase.command;

/**
 * One command of a CommandBar: its icon, the id of its view, its priority, and whether it is
 * enabled for the entry shown. The base is enabled for every entry.
 */
public class Command {
    public boolean isEnabled( FileEntry entry ) {
        return true;
    }

    /** A drawable id. */
    public int getIconId() {
        return 0;
    }

    /** The id of the command's view in the bar. */
    public int getLayoutId() {
        return 0;
    }

    public int getPriority() {
        return 0;
    }
}
