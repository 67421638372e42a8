/*
 * Sets up one archive job and hands it to a worker thread. onCreate picks the mode from the intent
 * and builds the options bundle the worker reads, then creates every dialog before starting the
 * worker, since the worker reports only through the handler. The handler and the worker share the
 * activity's fields: the dialogs, the prompt flags and targetPath. finishWith is how the job ends
 * the activity with a result code.
 */
package org.welsalor.fmbase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;

import java.io.File;

import org.welsalor.fmbase.Strings;

/**
 * Compresses files into a zip (mode 5: the browser's compress action passes the options toDir,
 * filename and files), or extracts the archive it is asked to view (mode 6: a zip or a gzip file,
 * into the archive's folder). The archiver works on its own thread and reports to CompressHandler,
 * which shows the progress bar and the prompts; the activity ends with the job.
 */
public class FileCompressor extends Activity {
	static final String TAG = "FileCompressor";

	Bundle options;
	int mode;
	/** The zip being written (mode 5). */
	File targetPath;
	Archiver archiver;
	StorageInfo storageInfo;

	Dialog waitDialog;
	ProgressDialog progressDialog;
	/** Shown by message 100002, which no job sends. */
	Dialog resultDialog;
	CheckBox checkBox;

	/** The prompts' answers (see CompressHandler's listeners). */
	boolean compressing;
	boolean answered;
	boolean overwrite;
	boolean overwriteChecked;
	int dialogResult;
	boolean finished;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// An intent carrying a data URI means an archive was opened for viewing; otherwise the
		// extras carry a compress request.
		if (intent.getData() != null) {
			File archive = new File(intent.getData().getPath());
			mode = 6;
			options = new Bundle();
			options.putString("toDir", archive.getParent());
			options.putString("filename", archive.getName());
			// Any type other than exactly "compressor/zip", including none, leaves ZIP false.
			options.putBoolean("ZIP", "compressor/zip".equals(intent.getType()));
		} else {
			mode = 5;
			options = intent.getExtras();
			// targetPath is set only in mode 5 and stays null in mode 6.
			targetPath = new File(options.getString("toDir"), options.getString("filename"));
		}
		storageInfo = new StorageInfo(this);
		waitDialog = ProgressDialog.show(this, null, getString(Strings.waiting_in_progress));
		progressDialog = new ProgressDialog(this);
		resultDialog = new Dialog(this);
		compressing = true;
		// The handler is bound to the main looper, so its dialog work runs on the UI thread even
		// though the archiver posts from its own thread.
		archiver = new Archiver(this, new CompressHandler(this, Looper.getMainLooper()));
		// Started last, so the options, dialogs and flags above already exist when the worker
		// begins.
		archiver.start();
	}

	void finishWith(int resultCode) {
		setResult(resultCode);
		finish();
	}
}
