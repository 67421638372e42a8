/*
 * Immutable view of the shown entry that CommandBar.update() hands to each command; only
 * Status.active can change, through the object getStatus() returns.
 */
package org.welsalor.fmbase.command;

/**
 * What a browser shows, as its command bar sees it: the screen type (MenuState's), whether there
 * is nothing to act on (locked), and whether selection is on (status).
 */
public class FileEntry {

    public static class Status {
        public boolean active;
    }

    private final int type;
    private final boolean locked;
    /**
     * Created per entry, so getStatus() never returns null.
     */
    private final Status status = new Status();

    public FileEntry( int type, boolean locked, boolean active ) {
        this.type = type;
        this.locked = locked;
        this.status.active = active;
    }

    public int getType() {
        return type;
    }

    public boolean isLocked() {
        return locked;
    }

    public Status getStatus() {
        return status;
    }
}
