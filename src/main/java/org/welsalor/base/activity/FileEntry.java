/*
 * One row of the file picker, made of a display label and an icon resource, whose natural order is
 * plain String comparison of the labels.
 */
package org.welsalor.base.activity;

class FileEntry implements Comparable {

    FileEntry(FilePickerPage owner, String label, int drawable) {
        this.owner = owner;
        this.label = label;
        this.iconRes = drawable;
    }

    public int compareByLabel(FileEntry other) {
        // Only this entry's label is checked here; a null label on the other entry makes
        // String.compareTo throw NullPointerException.
        if (label == null) {
            throw new IllegalArgumentException();
        }
        return label.compareTo(other.label);
    }

    @Override
    public int compareTo(Object other) {
        return compareByLabel((FileEntry) other);
    }

    final FilePickerPage owner;
    String label;
    int iconRes;
}
