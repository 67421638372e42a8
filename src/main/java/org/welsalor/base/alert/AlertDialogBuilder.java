/*
 * Each setter forwards to the matching Builder setter and returns this subclass, so the short
 * names can be chained with each other and ended with build(). Builder's own setters return a
 * plain AlertDialog.Builder, so after one of them only Builder methods and show() can follow.
 */
package org.welsalor.base.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * AlertDialog.Builder with short chained setters; build() gives the dialog.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder title(int titleId) {
        setTitle(titleId);
        return this;
    }

    public AlertDialogBuilder title(String title) {
        setTitle(title);
        return this;
    }

    public AlertDialogBuilder message(int messageId) {
        setMessage(messageId);
        return this;
    }

    public AlertDialogBuilder message(String message) {
        setMessage(message);
        return this;
    }

    public AlertDialogBuilder view(View view) {
        setView(view);
        return this;
    }

    public AlertDialogBuilder positive(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder negative(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder neutral(int textId, DialogInterface.OnClickListener listener) {
        setNeutralButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder multiChoiceItems(String[] items, boolean[] checked,
            DialogInterface.OnMultiChoiceClickListener listener) {
        setMultiChoiceItems(items, checked, listener);
        return this;
    }

    /** A message with one button. */
    public AlertDialogBuilder messageWithButton(int messageId, int okId,
            DialogInterface.OnClickListener listener) {
        // Both calls return this builder, so the result is the same instance with the message and
        // the positive button set.
        return message(messageId).positive(okId, listener);
    }

    /**
     * Same as create(): the dialog is built but not shown, and the caller must show it.
     */
    public AlertDialog build() {
        return create();
    }
}
