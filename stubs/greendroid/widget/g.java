// Stand-in for the GreenDroid UI library's stock action-bar item types (obfuscated name g),
// written for this project: each type is shown as a plain text item with its label.
package greendroid.widget;

public enum g {
    Refresh("Refresh"),
    Trashcan("Clear"),
    SortBySize("Filter");

    final String label;

    g(String label) {
        this.label = label;
    }
}
