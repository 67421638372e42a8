/*
 * Wraps one File for the file list. It copies the file's name, size and modification time and
 * holds an icon and a free-form detail line; these values are set when the item is built or
 * redirected. The constructor consults the shared FileClipboard. It starts the item selected when
 * its file is marked in cut mode, and highlighted when its path equals the clipboard's target
 * directory. FileItemListAdapter later records the row view that shows the item and overwrites the
 * selected flag on each bind.
 */
package org.welsalor.fmbase.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;

import org.welsalor.fmbase.FileClipboard;
import org.welsalor.fmbase.util.DebugLog;
import org.welsalor.fmbase.util.FileUtils;

public class FileItem implements Comparable
{

	public FileItem(Drawable aThumbnail, File file)
	{
		this.thumbnail = aThumbnail;
		name = file.getName();
		displayName = file.getName();
		this.file = file;
		size = file.length();
		lastModified = file.lastModified();
		detail = "";
		// mode 2 marks files that were cut
		if (FileItem.clipboard.contains(file)
				&& FileItem.clipboard.getMode() == 2)
		{
			DebugLog.info("FileItem", "set it cut flag");
			setSelected(true);
		}
		// Highlight is only touched when a target directory exists; otherwise it keeps its default
		// of false.
		if (clipboard.getTargetDir() != null)
		{
			String path = clipboard.getTargetDir().getAbsolutePath();
			String item = file.getAbsolutePath();
			if (path.equals(item))
			{
				setHighlighted(true);
			} else
			{
				setHighlighted(false);
			}
		}
	}

	public FileItem(Drawable aThumbnail, File file, String theDetail)
	{
		this(aThumbnail, file);
		setDetail(theDetail);
	}

	public int compareByName(FileItem another)
	{
		// Only this item's name is checked. String.compareTo is case-sensitive, so "Zeta" sorts
		// before "alpha".
		if (name == null)
		{
			throw new java.lang.IllegalArgumentException();
		}
		return name.compareTo(another.getName());
	}

	public String getDetail()
	{
		return detail;
	}

	public void redirect(Context aContext, File aFile)
	{
		// A null or missing target leaves the item unchanged. Otherwise every file-derived field
		// is refreshed from the new file and selection is cleared, while the highlight and the
		// bound view are kept.
		if (aFile == null || aFile.exists() == false)
		{
			DebugLog.info("FileItem", "file is invalid in redirect");
			return;
		}
		thumbnail = FileUtils.getIcon(aContext, aFile);
		name = aFile.getName();
		displayName = aFile.getName();
		file = aFile;
		size = aFile.length();
		lastModified = aFile.lastModified();
		detail = FileUtils.getDescription(aContext, aFile);
		selected = false;
	}

	public void setThumbnail(Drawable thumbnail)
	{
		this.thumbnail = thumbnail;
	}

	public void setView(View view)
	{
		this.view = view;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public View getView()
	{
		return view;
	}

	public void setHighlighted(boolean highlighted)
	{
		this.highlighted = highlighted;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public int compareTo(Object object)
	{
		// Any argument that is not a FileItem fails with ClassCastException.
		return compareByName((FileItem) object);
	}

	public long getLastModified()
	{
		return lastModified;
	}

	public long getSize()
	{
		return size;
	}

	public File getFile()
	{
		return file;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public Drawable getThumbnail()
	{
		return thumbnail;
	}

	private static FileClipboard clipboard = FileClipboard.getInstance();

	private String name = "";
	private String detail = "";
	private String displayName = "";
	private File file = null;
	private long size = 0;
	private long lastModified = 0;
	private View view = null;
	private boolean selected = false;
	private boolean highlighted = false;

	private Drawable thumbnail;
}
