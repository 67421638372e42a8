/*
 * Runs on its own thread and reaches the UI only through handler messages: a start message with
 * the entry count, progress ticks on the compressor's dialog, and an end or failure code. Prompts
 * block the worker: ask posts a message, then polls every 20 ms until the UI thread sets
 * overwriteConfirmed or the job is cancelled. mode, options, targetPath, storageInfo,
 * progressDialog, checkBox and overwrite all belong to FileCompressor and are read here while the
 * job runs.
 */
package org.welsalor.fmbase.activity;

import android.os.Environment;
import android.os.Handler;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The compressor's worker: zips the chosen files (mode 5), or unzips or un-gzips the archive
 * (mode 6), and reports to CompressHandler. A prompt's answer sets overwriteConfirmed (and the
 * compressor's overwrite); cancel() stops the job and closes the compressor.
 */
class Archiver extends Thread {
	final FileCompressor compressor;
	private final Handler handler;
	/**
	 * volatile because the UI thread writes it while the worker polls it.
	 */
	volatile boolean overwriteConfirmed;
	/**
	 * Written by cancel() from either thread and checked between entries, hence volatile.
	 */
	private volatile boolean cancelled;

	Archiver(FileCompressor compressor, Handler handler) {
		this.compressor = compressor;
		this.handler = handler;
	}

	/**
	 * Sets the flag, then posts 10002. The worker stops at its next check of cancelled, not at
	 * once.
	 */
	void cancel() {
		cancelled = true;
		handler.sendEmptyMessage(10002);
	}

	@Override
	public void run() {
		// toDir and filename must both be in the options, because new File with a null path throws
		// NullPointerException.
		File toDir = new File(compressor.options.getString("toDir"));
		File archive = new File(toDir, compressor.options.getString("filename"));
		if (compressor.mode == 5) {
			zip(compressor.options.getStringArray("files"));
		} else if (toDir.getPath().startsWith(Environment.getRootDirectory().getPath())) {
			send(10005, 0, null);
		} else if (compressor.options.getBoolean("ZIP")) {
			unzip(archive, toDir);
		} else {
			ungzip(archive, toDir);
		}
	}

	private void zip(String[] paths) {
		File target = compressor.targetPath;
		// every chosen file and all below it, named from the chosen file's folder
		List<File> files = new ArrayList<File>();
		List<String> names = new ArrayList<String>();
		long size = 0;
		for (String path : paths) {
			File file = new File(path);
			// Each chosen file's own name roots its entry names; for example, /a/b holding c gives
			// b/ and b/c.
			size += list(file, file.getName(), files, names);
		}
		// The overwrite prompt comes before the space check, and a refusal ends the job through
		// cancel().
		if (target.exists() && !askOverwrite(target))
			return;
		// Free space is compared with the summed uncompressed size of everything listed.
		if (compressor.storageInfo.getAvailable(target) < size) {
			send(20000, 0, null);
			return;
		}
		// arg1 carries the entry count, folders included, before the first entry is written.
		send(10003, files.size(), null);
		try {
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target));
			try {
				// cancelled is checked before each entry, so a cancel completes the current entry
				// and then the stream is closed.
				for (int i = 0; i < files.size() && !cancelled; i++) {
					// Folder entries get their trailing slash name and no data; only regular files
					// are copied.
					out.putNextEntry(new ZipEntry(names.get(i)));
					if (files.get(i).isFile()) {
						InputStream in = new FileInputStream(files.get(i));
						try {
							copy(in, out);
						} finally {
							in.close();
						}
					}
					out.closeEntry();
					// One tick per entry, folders included, matching the count sent with 10003.
					compressor.progressDialog.incrementProgressBy(1);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// After a write failure the partial zip is deleted before 40000 is sent.
			target.delete();
			send(40000, 0, null);
			return;
		}
		// A cancelled job sends no 10001.
		if (!cancelled)
			send(10001, 0, null);
	}

	/**
	 * Depth first: adds the file, then each child under name/child, and returns the sum of
	 * File.length over all of them. Folder names end in a slash, which is what
	 * ZipEntry.isDirectory tests. listFiles is null for plain files and unreadable folders, which
	 * ends the recursion there.
	 */
	private long list(File file, String name, List<File> files, List<String> names) {
		files.add(file);
		names.add(file.isDirectory() ? name + "/" : name);
		long size = file.length();
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				size += list(child, name + "/" + child.getName(), files, names);
		return size;
	}

	private void unzip(File archive, File toDir) {
		ZipFile zip;
		try {
			// A file that can't be opened as a zip ends the job with 30000, and nothing is
			// extracted.
			zip = new ZipFile(archive);
		} catch (IOException e) {
			send(30000, 0, null);
			return;
		}
		try {
			long size = 0;
			// The first pass only sums the declared uncompressed sizes for the space check; the
			// second pass extracts.
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();)
				size += e.nextElement().getSize();
			if (compressor.storageInfo.getAvailable(archive) < size) {
				send(20000, 0, null);
				return;
			}
			// arg1 is zip.size(), folders included, and every entry ticks once below.
			send(10004, zip.size(), null);
			boolean applyToAll = false;
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				File dest = new File(toDir, entry.getName());
				// Folder entries are created outright. A file is written when absent, or when the
				// prompt or the stored apply-to-all answer says to overwrite.
				if (entry.isDirectory()) {
					dest.mkdirs();
				} else if (!dest.exists() || (applyToAll ? compressor.overwrite : ask(10000, null))) {
					if (cancelled)
						return;
					// Parents are created as well, since a file entry can come before its folder
					// entry or without one.
					dest.getParentFile().mkdirs();
					write(zip.getInputStream(entry), dest);
				}
				// A cancel during a prompt or a write returns here. finally still closes the zip,
				// and no 10001 is sent.
				if (cancelled)
					return;
				// the answer of a prompt with "apply to all" checked stands for the rest
				applyToAll = applyToAll || (compressor.checkBox != null && compressor.checkBox.isChecked());
				compressor.progressDialog.incrementProgressBy(1);
			}
			// Reached only when every entry was handled without a cancel.
			send(10001, 0, null);
		} catch (IOException e) {
			// A read or write failure part way through sends 50000, and files already extracted
			// stay where they are.
			send(50000, 0, null);
		} finally {
			close(zip);
		}
	}

	private void ungzip(File archive, File toDir) {
		String name = archive.getName();
		// Drops a trailing .gz in any case, so data.GZ gives data; other names are kept unchanged.
		File dest = new File(toDir, name.toLowerCase().endsWith(".gz") ? name.substring(0, name.length() - 3) : name);
		InputStream in;
		// GZIPInputStream reads the header while being built, so a non-gzip file fails here with
		// 80000.
		try {
			in = new GZIPInputStream(new FileInputStream(archive));
		} catch (IOException e) {
			send(80000, 0, null);
			return;
		}
		try {
			if (compressor.storageInfo.getAvailable(dest) < archive.length()) {
				send(20000, 0, null);
				return;
			}
			if (dest.exists() && !askOverwrite(dest))
				return;
			// arg1 is 1, as a gzip holds one file.
			send(10004, 1, null);
			write(in, dest);
			compressor.progressDialog.incrementProgressBy(1);
			send(10001, 0, null);
		} catch (IOException e) {
			// Failures after the header, such as corrupt data, send 100000. finally closes in even
			// after an early return.
			send(100000, 0, null);
		} finally {
			close(in);
		}
	}

	/** Asks whether to overwrite the file (100001); a refusal ends the job. */
	private boolean askOverwrite(File file) {
		// A yes returns at once; anything else cancels the job unless it was already cancelled.
		if (ask(100001, file.getName()))
			return true;
		if (!cancelled)
			cancel();
		return false;
	}

	/** Shows the prompt and waits for its answer; true to overwrite. */
	private boolean ask(int what, String name) {
		// Cleared before posting so that an answer left over from an earlier prompt can't end this
		// wait.
		overwriteConfirmed = false;
		send(what, 0, name);
		// Polls every 20 ms instead of blocking, so either an answer or a cancel ends the wait.
		while (!overwriteConfirmed && !cancelled) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt counts as a cancel and ends both the wait and the job.
				cancelled = true;
			}
		}
		// A cancel wins over any answer; otherwise the overwrite choice the UI stored is the
		// result.
		return !cancelled && compressor.overwrite;
	}

	private static void close(Closeable closeable) {
		try {
			// Close failures are ignored, as the job's outcome has already been sent.
			closeable.close();
		} catch (IOException e) {
		}
	}

	private void send(int what, int arg1, Object obj) {
		// arg2 is always 0, and obj carries a file name only for prompts.
		handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
	}

	/**
	 * Both streams are closed whether the copy succeeds or fails, in first.
	 */
	private static void write(InputStream in, File dest) throws IOException {
		OutputStream out = new FileOutputStream(dest);
		try {
			copy(in, out);
		} finally {
			in.close();
			out.close();
		}
	}

	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		// Copies in 8 KB chunks until read returns -1 at end of stream.
		while ((count = in.read(buffer)) > 0)
			out.write(buffer, 0, count);
	}
}
