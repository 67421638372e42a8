/*
 * Dialog confirm listener that passes the EditText's current text to the callback untrimmed, and
 * passes null when the field returns no Editable.
 */
package org.welsalor.base;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

class TextInputListener implements DialogInterface.OnClickListener {
    final AppManager owner;
    final EditText input;
    final TextCallback callback;

    TextInputListener(AppManager owner, EditText input, TextCallback callback) {
        this.owner = owner;
        this.input = input;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int id) {
        String value = null;
        Editable e = input.getText();
        if (e != null) {
            value = e.toString();
        }
        callback.onTextEntered(value);
    }
}
