/*
 * Turns messages posted by the archive work into dialogs on the FileCompressor screen, running on
 * the looper it is given. Codes 10003 and 10004 replace the wait dialog with a horizontal progress
 * bar. 10001 and 10002 close every dialog and finish the activity, and the other codes open
 * prompts or stop the work. Most prompts first clear compressor.answered, and their button
 * listeners set it, so the matching dismiss listener can tell an answer from a plain dismissal and
 * cancel the archiver only in that case. All listeners reach this shared state through the
 * compressor field.
 */
package org.welsalor.fmbase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import org.welsalor.base.alert.AlertDialogBuilder;
import org.welsalor.fmbase.Layouts;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.ViewIds;

import java.io.File;

class CompressHandler extends Handler {
    /**
     * Holds the dialogs, flags and archiver that the compress prompt listeners reach through
     * owner.compressor.
     */
    final FileCompressor compressor;

    /**
     * handleMessage runs on the thread of this looper, which is where every dialog below is
     * touched.
     */
    public CompressHandler(FileCompressor compressor, Looper looper) {
        super(looper);
        this.compressor = compressor;
    }

    @Override
    public void handleMessage(Message msg) {
        // A plain if, not part of the chain below. The bar's maximum is arg1, so arg1 = 12 starts
        // the bar at 0 of 12.
        if (msg.what == 10003) {
            int totalFiles = msg.arg1;
            compressor.compressing = false;
            compressor.waitDialog.dismiss();
            compressor.progressDialog.setMessage(compressor.getString(Strings.waiting_compressing));
            compressor.progressDialog.setTitle(Strings.alert_dialog_compress);
            compressor.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            compressor.progressDialog.setMax(msg.arg1);
            compressor.progressDialog.setProgress(0);
            compressor.progressDialog.show();
        }
        // Same setup as 10003, with the decompress title and message.
        if (msg.what == 10004) {
            int totalFiles = msg.arg1;
            compressor.compressing = false;
            compressor.waitDialog.dismiss();
            compressor.progressDialog.setMessage(compressor.getString(Strings.waiting_decompressing));
            compressor.progressDialog.setTitle(Strings.alert_dialog_decompress);
            compressor.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            compressor.progressDialog.setMax(totalFiles);
            compressor.progressDialog.setProgress(0);
            compressor.progressDialog.show();
        }

        // 10001 and 10002 both close all three dialogs; they differ only in the result code passed
        // to finishWith.
        if (msg.what == 10001) {
            compressor.waitDialog.dismiss();
            compressor.progressDialog.dismiss();
            compressor.resultDialog.dismiss();

            compressor.finishWith(Activity.RESULT_OK);
        } else if (msg.what == 10002) {
            compressor.waitDialog.dismiss();
            compressor.progressDialog.dismiss();
            compressor.resultDialog.dismiss();

            compressor.finishWith(Activity.RESULT_CANCELED);
        } else if (msg.what == 10000 && compressor.archiver != null) {
            compressor.answered = false;

            View layout = LayoutInflater.from(compressor).inflate(Layouts.dlg_content_conflict,
                    null);
            // Kept on compressor and reset to unchecked each time, so the Yes and No listeners
            // read this prompt's choice.
            compressor.checkBox = (CheckBox) layout.findViewById(ViewIds.dlg_conflict_cb);
            compressor.checkBox.setClickable(true);
            compressor.checkBox.setChecked(false);
            AlertDialogBuilder dlgBuilder = new AlertDialogBuilder(compressor);

            dlgBuilder.setTitle(Strings.menu_decompress)
                    .setView(layout)
                    .setPositiveButton(Strings.alert_dialog_on_samefile_yes, new ConflictYesListener(this))
                    .setNeutralButton(Strings.alert_dialog_on_samefile_no, new ConflictNoListener(this))
                    .setNegativeButton(Strings.alert_dialog_on_samefile_abort, new ConflictAbortListener(this));
            Dialog dialog = dlgBuilder.show();
            // A dismissal without a button press leaves dialogResult unset, and
            // ResetStateOnDismissListener then cancels the work.
            dialog.setOnDismissListener(new ResetStateOnDismissListener(this));

        } else if (msg.what == 100001
                && compressor.archiver != null) {
            compressor.answered = false;

            AlertDialogBuilder dlgBuilder = new AlertDialogBuilder(compressor);
            dlgBuilder.setTitle(Strings.remind)
                    .setMessage(msg.obj.toString() + "\n" + compressor.getResources().getString(Strings.override))
                    .setPositiveButton(Strings.alert_dialog_ok, new OverrideYesListener(this))
                    .setNegativeButton(Strings.alert_dialog_cancel, new OverrideNoListener(this));
            Dialog dialog = dlgBuilder.show();
            dialog.setOnDismissListener(new ConflictDismissListener(this));
        } else if (msg.what == 20000) {
            compressor.answered = false;
            // finished is set before the prompt whatever the mode; modes other than 5 and 6 show
            // nothing.
            compressor.finished = true;

            if (compressor.mode == 5) {
                String message = String.format(compressor.getString(Strings.msg_nospace_fmt),
                        compressor.storageInfo.formatSize(compressor.targetPath));
                AlertDialogBuilder dlgBuilder = new AlertDialogBuilder(compressor);
                dlgBuilder.setTitle(Strings.remind)
                        .setMessage(message)
                        .setPositiveButton(Strings.alert_dialog_ok, new NoSpaceOkListener(this));
                Dialog dialog = dlgBuilder.show();
                dialog.setOnDismissListener(new NoSpaceDismissListener(this));
            } else if (compressor.mode == 6) {
                // Target path for mode 6: toDir /sdcard/out and filename a.zip give
                // /sdcard/out/a.zip, which is passed to storageInfo.formatSize for the message.
                String path = compressor.options.getString("toDir") + "/"
                        + compressor.options.getString("filename");
                String message = String.format(compressor.getString(Strings.msg_nospace_fmt),
                        compressor.storageInfo.formatSize(new File(path)));
                if (compressor.options.getBoolean("ZIP")) { // unzip
                    AlertDialogBuilder dlgBuilder = new AlertDialogBuilder(compressor);
                    dlgBuilder.setTitle(Strings.remind).setMessage(message)
                            .setPositiveButton(Strings.alert_dialog_ok, new ZipNoSpaceOkListener(this));
                    Dialog dialog = dlgBuilder.show();
                    dialog.setOnDismissListener(new ZipNoSpaceDismissListener(this));
                } else { // ungzip
                    AlertDialogBuilder dlgBuilder = new AlertDialogBuilder(compressor);
                    dlgBuilder.setTitle(Strings.remind).setMessage(Strings.ungzipnoSpace)
                            .setPositiveButton(Strings.alert_dialog_ok,
                                    new UngzipNoSpaceOkListener(this));
                    Dialog dialog = dlgBuilder.show();
                    dialog.setOnDismissListener(new UngzipNoSpaceDismissListener(this));
                }
            }
        } else if (msg.what == 40000) {
            // In this and the next two prompts, OK marks the answer and cancels the work itself,
            // and the dismiss listener cancels only if OK was not pressed.
            compressor.answered = false;

            AlertDialogBuilder dlgBuilder = new AlertDialogBuilder(compressor);
            dlgBuilder.setTitle(Strings.remind)
                    .setMessage(Strings.zipException)
                    .setPositiveButton(Strings.alert_dialog_ok, new ZipExceptionOkListener(this));
            Dialog dialog = dlgBuilder.show();
            dialog.setOnDismissListener(new ZipExceptionDismissListener(this));

        } else if (msg.what == 10005) {
            compressor.answered = false;

            AlertDialogBuilder dlgBuilder = new AlertDialogBuilder(compressor);
            dlgBuilder.setTitle(Strings.remind)
                    .setMessage(Strings.dlg_msg_unzip_to_sys_dir)
                    .setPositiveButton(Strings.alert_dialog_ok, new SystemDirOkListener(this));
            Dialog dialog = dlgBuilder.show();
            dialog.setOnDismissListener(new SystemDirDismissListener(this));
        } else if (msg.what == 50000) {
            compressor.answered = false;

            AlertDialogBuilder dlgBuilder = new AlertDialogBuilder(compressor);
            dlgBuilder.setTitle(Strings.remind)
                    .setMessage(Strings.unzipException)
                    .setPositiveButton(Strings.alert_dialog_ok,
                            new UnzipExceptionOkListener(this));
            Dialog dialog = dlgBuilder.show();
            dialog.setOnDismissListener(new UnzipExceptionDismissListener(this));

        } else if (msg.what == 30000) {
            // 30000 and 80000 stop the work at once with a toast, with no prompt to answer.
            compressor.archiver.cancel();
            Toast.makeText(compressor, Strings.invalidZipFile, Toast.LENGTH_SHORT)
                    .show();
            compressor.progressDialog.dismiss();
        } else if (msg.what == 100000) {
            // answered is not cleared here, so the dismiss listener acts on the value left by the
            // previous prompt.
            AlertDialogBuilder dlgBuilder = new AlertDialogBuilder(compressor);
            dlgBuilder.setTitle(Strings.remind).setMessage(Strings.ungzipException)
                    .setPositiveButton(Strings.alert_dialog_ok, new UngzipExceptionOkListener(this));
            Dialog dialog = dlgBuilder.show();
            dialog.setOnDismissListener(new UngzipExceptionDismissListener(this));
        } else if (msg.what == 80000) {
            compressor.archiver.cancel();
            Toast.makeText(compressor, Strings.invalidGzipFile, Toast.LENGTH_SHORT)
                    .show();
            compressor.progressDialog.dismiss();

        } else if (msg.what == 100002) {
            // Closes the wait and progress dialogs and shows resultDialog instead of finishing.
            compressor.waitDialog.dismiss();
            compressor.progressDialog.dismiss();
            compressor.resultDialog.show();
        }
    }
}
