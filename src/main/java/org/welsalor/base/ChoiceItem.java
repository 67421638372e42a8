/*
 * One entry of a multi-choice list, holding its label and its checked state.
 */
package org.welsalor.base;

public class ChoiceItem {
    public String text;
    public boolean checked;
    final AppManager owner;

    public ChoiceItem(AppManager owner) {
        this.owner = owner;
    }
}
