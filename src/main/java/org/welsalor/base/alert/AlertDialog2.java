package org.welsalor.base.alert;

import android.app.AlertDialog;
import android.view.Window;

/**
 * The dialog AlertDialogBuilder.build() gives.
 */
public class AlertDialog2 {
    private final AlertDialog dialog;

    AlertDialog2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public Window getWindow() {
        return dialog.getWindow();
    }
}
