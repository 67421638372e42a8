/*
 * Receives the text entered in an input dialog. The value may be null.
 */
package org.welsalor.base;

public interface TextCallback {
    void onTextEntered(String text);
}
