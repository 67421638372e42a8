/*
 * Receives a list dialog's items once the user confirms.
 */
package org.welsalor.base;

import java.util.List;

public interface ListCallback {
    void onItemsSelected(List items);
}
