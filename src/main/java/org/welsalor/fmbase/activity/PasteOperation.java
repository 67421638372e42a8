/*
 * Runs the paste on a worker thread over a snapshot of the clipboard. For each name clash, execute
 * blocks in ask(), and the UI thread answers by setting confirmed and calling resume(). cancel()
 * can stop it at the next file or the next child of a folder. finish() returns to the UI thread to
 * empty the clipboard and refresh.
 */
package org.welsalor.fmbase.activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.welsalor.fmbase.BaseFileTask;
import org.welsalor.fmbase.util.DebugLog;

/**
 * Pastes the clipboard's files into a folder: flag 2 (cut) moves them, any other flag copies them.
 * Where a name exists it asks through the DialogHost and waits: confirmed overwrites, else the
 * file is skipped, and a checked "apply to all" keeps the answer for the rest. It is the
 * browser's pendingOperation and the pasteOperation its prompts answer.
 */
class PasteOperation implements BaseFileTask.OperationListener, Runnable {
	final FileBrowserActivity fileMan;
	private final List<File> files;

	/** The prompt's answer, then resume() wakes the worker; the three-way answers are unused here. */
	boolean confirmed;
	boolean approved;
	boolean declined;
	boolean deferred;
	private boolean waiting;
	/**
	 * Volatile because cancel() runs on another thread and the copy loops read it without the
	 * lock.
	 */
	private volatile boolean cancelled;

	PasteOperation(FileBrowserActivity fileMan) {
		this.fileMan = fileMan;
		this.files = new ArrayList<File>(FileBrowserActivity.clipboard.getFiles());
	}

	int size() {
		return files.size();
	}

	public void execute(File target, int flag) {
		boolean applyToAll = false;
		for (File file : files) {
			if (cancelled)
				return;
			File dest = new File(target, file.getName());
			// A clash with the file itself, as when pasting into its own folder, is never
			// prompted.
			if (dest.exists() && !dest.equals(file)) {
				if (!applyToAll) {
					ask(dest);
					if (cancelled)
						return;
					// The checkbox is read only after an answer, and once it is checked later
					// clashes reuse the same confirmed value.
					applyToAll = fileMan.checkBox.isChecked();
				}
				// A skipped file still advances the progress bar, so the bar can reach its full
				// count.
				if (!confirmed) {
					fileMan.progressDialog.incrementProgressBy(1);
					continue;
				}
			}
			try {
				// a folder is not moved into itself or below it: it stays, as one pasted into its parent
				boolean within = (dest.getPath() + "/").startsWith(file.getPath() + "/");
				// For a cut, a rename is tried first. The tree is copied and the source deleted
				// only if the rename fails or the target lies within the source. A copy does
				// nothing only when target and source are the same path.
				if (flag == 2 ? !within && !file.renameTo(dest) : !dest.equals(file)) {
					copy(file, dest, dest);
					// a move cancelled within a folder keeps what was not copied yet
					if (flag == 2 && !cancelled)
						delete(file);
				}
			} catch (IOException e) {
				// A failure is logged and the loop moves on; the progress bar still advances for
				// that file.
				DebugLog.warn("FileMan", "paste failed: " + e);
			}
			fileMan.progressDialog.incrementProgressBy(1);
		}
	}

	/** Shows the prompt on the UI thread and waits for an answer or a cancel. */
	private synchronized void ask(File dest) {
		waiting = true;
		fileMan.dialogHost.obtainMessage(0, dest.getName()).sendToTarget();
		// The loop ends only when resume() clears waiting or cancel() sets cancelled. Both notify
		// under this object's lock, which wait() releases meanwhile.
		while (waiting && !cancelled) {
			try {
				wait();
			} catch (InterruptedException e) {
				// An interrupt counts as a cancel, so the paste stops instead of prompting again.
				cancelled = true;
			}
		}
	}

	synchronized void resume() {
		waiting = false;
		notifyAll();
	}

	public synchronized void cancel() {
		cancelled = true;
		notifyAll();
	}

	/** Empties the clipboard and lists the folder again, on the UI thread. */
	public void finish() {
		fileMan.runOnUiThread(this);
	}

	public void run() {
		FileBrowserActivity.clipboard.clear();
		fileMan.onRefreshAction();
	}

	/** Copies a file, or a folder with all below it unless cancelled between its files. */
	private void copy(File from, File to, File pasted) throws IOException {
		if (from.isDirectory()) {
			File[] children = from.listFiles();
			// The folder is created before its children are copied into it.
			to.mkdirs();
			// the copy being made, in a folder pasted into itself or below it, is not copied again
			for (int i = 0; i < children.length && !cancelled; i++)
				if (!children[i].equals(pasted))
					copy(children[i], new File(to, children[i].getName()), pasted);
			return;
		}
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		try {
			Archiver.copy(in, out);
		} finally {
			in.close();
			out.close();
		}
	}

	private static void delete(File file) {
		// Children are deleted first, because File.delete fails on a folder that is not empty.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}
}
