/*
 * Keeps one process-wide set of marked files plus an integer mode, which the adapters treat as cut
 * when it is 2. All state lives in static fields, so every caller of getInstance shares it. The
 * clipboard counts as active only when the mode is non-zero and at least one file is marked. Every
 * change to files or mode goes through notifyListener, which tells the single registered
 * ClipboardListener only when that active state flips.
 */
package org.welsalor.fmbase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.welsalor.fmbase.util.DebugLog;

public class FileClipboard
{
	private static List files;
	private static int mode;

	private static FileClipboard instance = new FileClipboard();
	/**
	 * Last active state reported to the listener; notifyListener compares against it so that
	 * repeated changes fire once per transition.
	 */
	private static boolean notified = false;
	private static ClipboardListener listener = null;
	private static File targetDir = null;

	private FileClipboard()
	{
		if (files == null)
		{
			files = new ArrayList();
		}
		files.clear();
		mode = 0;
		notified = false;
	}

	public static synchronized FileClipboard getInstance()
	{
		return instance;
	}

	/**
	 * Replaces any earlier listener. Passing null silences callbacks, while the notified flag
	 * keeps tracking the active state.
	 */
	public static void setListener(ClipboardListener aListener)
	{
		listener = aListener;
	}

	private void notifyListener()
	{
		if (isActive() && !notified)
		{
			notified = true;
			if (listener != null)
			{
				listener.onActiveChanged(true);
			}
		} else if (!isActive() && notified)
		{
			notified = false;
			if (listener != null)
			{
				listener.onActiveChanged(false);
			}
		}
	}

	public File getFileAt(int index)
	{
		return (files == null || index < 0 || index >= files.size()) ? null
				: (File) files.get(index);
	}

	public boolean contains(File file)
	{
		return (file == null || files == null) ? false : files.contains(file);
	}

	public void clear()
	{
		if (files != null)
		{
			files.clear();
		}
		mode = 0;
		notifyListener();
	}

	public boolean setMode(int mode)
	{
		boolean bisSetModeSucc;
		// valid modes are 0 to 4
		if (mode < 0 || mode > 4)
		{
			bisSetModeSucc = false;
		} else
		{
			FileClipboard.mode = mode;
			notifyListener();

			bisSetModeSucc = true;
		}
		return bisSetModeSucc;
	}

	public boolean addFile(File file)
	{
		// A file that is already marked is not added again but still reports success; a null or
		// non-existent file reports failure.
		boolean bAddFileSucc = true;
		if ((file == null) || (file.exists() == false))
		{
			bAddFileSucc = false;
		} else
		{
			if (contains(file) == false)
			{
				if (files != null)
				{
					files.add(file);
					notifyListener();
				} else
				{
					bAddFileSucc = false;
				}
			}
		}
		return bAddFileSucc;
	}

	public int size()
	{
		return files != null ? files.size() : -1;
	}

	public boolean removeFile(File file)
	{
		boolean bRemoveFileSucc = false;
		DebugLog.info("FileClipBoard", "==> removeFile in FileClipBoard");
		if (file == null)
		{
			return bRemoveFileSucc;
		}

		if (!contains(file))
		{
			// A file that is not marked counts as already removed and reports true.
			return bRemoveFileSucc = true;
		}

		if (files == null)
		{
			return bRemoveFileSucc;
		}

		bRemoveFileSucc = files.remove(file);
		if (bRemoveFileSucc)
		{
			notifyListener();
		}

		return bRemoveFileSucc;
	}

	/**
	 * Returns the internal list itself, not a copy, and null rather than an empty list when
	 * nothing is marked.
	 */
	public List getFiles()
	{
		List theFiles = null;
		if (files != null && !isEmpty())
		{
			theFiles = files;
		}
		return theFiles;
	}

	public boolean isEmpty()
	{
		return (files == null) || (size() == 0);
	}

	public int getMode()
	{
		return mode;
	}

	public boolean isActive()
	{
		return (mode != 0) && !isEmpty();
	}

	public File getTargetDir()
	{
		return targetDir;
	}
}
