/*
 * Binds FileItem rows to list views and mirrors the shared FileClipboard in them: checkbox images
 * for marked files, and faded icons with grey text for files cut in mode 2. It keeps its own copy
 * of the item list and two derived flags, allSelected and noneSelected. checkSelectedStatus
 * recomputes both on every getView and reports them to a SelectionListener only when they change.
 * Display flags, displayMode, actionMode and maxLabelLength are set beforehand and read on each
 * bind. setItemSelected repaints an already bound row through the view recorded in its FileItem.
 */
package org.welsalor.fmbase.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.fmbase.AppSettings;
import org.welsalor.fmbase.FileClipboard;
import org.welsalor.fmbase.Drawables;
import org.welsalor.fmbase.Layouts;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.ViewIds;
import org.welsalor.fmbase.util.DebugLog;
import org.welsalor.fmbase.util.FileUtils;

public class FileItemListAdapter extends BaseAdapter
{
	public FileItemListAdapter(Context context, List list, Handler aHandler)
	{
		this.context = context;
		inflater = LayoutInflater.from(this.context);

		items = new ArrayList();
		handler = aHandler;
		if (list != null)
			items.addAll(list);

		// Only sizes are compared here, so an empty list with an empty clipboard starts as all
		// selected; setItems also checks membership.
		if (clipboard.size() == getCount())
		{
			allSelected = true;
		} else
		{
			allSelected = false;
		}
	}

	public int indexOfPath(String path)
	{
		// Falls back to 0 when no path matches, so a miss looks the same as the first row; the
		// comparison ignores case.
		int index = 0;
		for (int i = 0; i < items.size(); i++)
		{
			FileItem item = (FileItem) items.get(i);
			if (item.getFile().getAbsolutePath().equalsIgnoreCase(path))
			{
				index = i;
				break;
			}
		}
		return index;
	}

	public void setDisplayMode(int mode)
	{
		if (mode < 0 || mode > 1)
		{
			return;
		}
		// Mode 1 puts file sizes in the right column instead of dates; values other than 0 and 1
		// are ignored.
		this.displayMode = mode;
	}

	public void setItems(List list)
	{
		if (items != null)
		{
			items.clear();
		} else
		{
			items = new ArrayList();
		}

		// A null list empties the items but keeps the previous allSelected value.
		if (list != null)
		{
			items.addAll(list);

			allSelected = true;

			// With equal sizes, every item among the first clipboard.size() positions must be
			// marked. For example, 3 items and 3 marked files, one of which lies in another
			// folder, give false.
			if (clipboard.size() == getCount())
			{
				for (int i = 0; i < clipboard.size(); i++)
				{
					FileItem item = (FileItem) items.get(i);
					if (!clipboard.contains(item.getFile()))
					{
						allSelected = false;
						break;
					}
				}
			} else
			{
				allSelected = false;
			}
		}
	}

	public void setItemSelected(FileItem fileItem, boolean selected)
	{
		if (fileItem == null)
		{
			return;
		}
		fileItem.setSelected(selected);
		View fileItemView = fileItem.getView();
		if (fileItemView == null)
		{
			return;
		}
		// Rows are recycled, so the view may now show another item; it is repainted only when its
		// tag still points at this one.
		FileItem item = (FileItem) fileItemView.getTag(Strings.tag_for_it);
		if ((item == null) || (item.equals(fileItem) == false))
		{
			return;
		}
		ViewHolder viewHolder = (ViewHolder) fileItemView.getTag();
		if (viewHolder != null)
		{
			if (selected == true)
			{
				Drawable theAlphaDrawable = FileUtils.toFadedDrawable(item.getThumbnail());
				viewHolder.icon.setImageDrawable(theAlphaDrawable);

				viewHolder.top.setTextColor(0xFF777777);
				viewHolder.left.setTextColor(0xFF7B7B7D);
			} else
			{
				viewHolder.icon.setImageDrawable(item.getThumbnail());

				viewHolder.top.setTextColor(AppSettings.getInstance().getTextColor());
				viewHolder.left.setTextColor(0xFFABABAD);
			}
		}
	}

	/**
	 * Null is ignored, so a listener, once set, cannot be cleared through this method.
	 */
	public void setListener(SelectionListener aListener)
	{
		if (aListener == null)
		{
			return;
		}

		listener = aListener;
	}

	public void setDisplayFlags(boolean showCheckbox,
								boolean showLeftText,
								boolean showSize,
								boolean showDate)
	{
		this.showLeftText = showLeftText;
		this.showDate = showDate;
		this.showSize = showSize;
		this.showCheckbox = showCheckbox;
	}

	public boolean isAllSelected()
	{
		return allSelected;
	}

	public void checkSelectedStatus()
	{
		int iNumOfMarked = clipboard.size();

		// Rejects a negative size, or more marks than rows (for example 5 marked files in a 3-row
		// list), without changing either flag.
		if (iNumOfMarked < 0 || getCount() < iNumOfMarked)
		{
			DebugLog.warn("FileItemListAdapter",
					"invalid value of iNumOfMarked in checkMarkedStatus");
			return;
		}

		// Fires only on transitions. With 10 rows, 3 marks clear both allSelected and
		// noneSelected, 10 marks set allSelected, and 0 marks set noneSelected. No membership
		// check is made here.
		if (iNumOfMarked >= 0 && iNumOfMarked < getCount())
		{
			if (allSelected)
			{
				allSelected = false;
				if (listener != null)
				{
					listener.onAllSelectedChanged(false);
				}
			}
		} else if (iNumOfMarked == getCount() && !allSelected)
		{
			allSelected = true;
			if (listener != null)
			{
				listener.onAllSelectedChanged(true);
			}
		}

		if (iNumOfMarked == 0)
		{
			if (!noneSelected)
			{
				noneSelected = true;
				if (listener != null)
				{
					listener.onNoneSelectedChanged(true);
				}
			}
		} else
		{
			if (noneSelected)
			{
				noneSelected = false;
				if (listener != null)
				{
					listener.onNoneSelectedChanged(false);
				}
			}
		}
	}

	public void setActionMode(int mode)
	{
		// Any other value becomes -1; getView skips thumbnail loading only for mode 2.
		if (mode == 2 ||
				mode == 1 ||
				mode == 0)
		{
			actionMode = mode;
		} else
		{
			actionMode = -1;
		}
	}

	public void setMaxLabelLength(int maxLength)
	{
		// Zero or less disables truncation of the left description.
		maxLabelLength = maxLength;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{

		View theView;

		ViewHolder theViewHolder;

		// New rows get a ViewHolder stored as the view tag; recycled rows reuse it and only update
		// the position.
		if (convertView == null)
		{
			theView = inflater.inflate(Layouts.file_list_item, null);

			theViewHolder = new ViewHolder(this);
			theViewHolder.icon = (ImageView) theView.findViewById(ViewIds.icon);
			theViewHolder.checkbox = (ImageView) theView.findViewById(ViewIds.checkbox);
			theViewHolder.top = (TextView) theView.findViewById(ViewIds.top);
			theViewHolder.left = (TextView) theView.findViewById(ViewIds.left);
			theViewHolder.middle = (TextView) theView.findViewById(ViewIds.middle);
			theViewHolder.right = (TextView) theView.findViewById(ViewIds.right);
			theViewHolder.position = position;
			// Keeping the checkbox non-focusable lets the list row itself keep receiving clicks.
			theViewHolder.checkbox.setFocusable(false);
			// The checkbox carries its holder so that code handling the checkbox can reach the
			// row's item.
			theViewHolder.checkbox.setTag(theViewHolder);

			theView.setTag(theViewHolder);
		} else
		{
			theView = convertView;
			theViewHolder = (ViewHolder) convertView.getTag();
			theViewHolder.position = position;
		}

		if (showCheckbox)
		{
			theViewHolder.checkbox.setVisibility(View.VISIBLE);
			FileItem item = (FileItem) items.get(position);

			if (clipboard.contains(item.getFile()))
			{
				theViewHolder.checkbox.setImageResource(Drawables.selected);
			} else
			{
				theViewHolder.checkbox.setImageResource(Drawables.unselected);
			}
		} else
		{
			theViewHolder.checkbox.setVisibility(View.INVISIBLE);
		}

		// Recomputed on every bind, so listener callbacks can fire while the list lays out rows.
		checkSelectedStatus();

		theViewHolder.item = (FileItem) items.get(position);

		String top = ((FileItem) items.get(position)).getDisplayName();
		// Only the leading slash is removed, so "/sdcard" shows as "sdcard".
		if (top.startsWith("/"))
		{
			top = top.replaceFirst("/", "");
		}

		FileItem fileItem = (FileItem) items.get(position);

		theViewHolder.top.setText(top);
		if (showLeftText)
		{
			String left = FileUtils.getDescription(context, fileItem.getFile());
			String out = left;
			// With maxLabelLength 10, a 14-character description shows its first 10 characters
			// followed by "...".
			if (maxLabelLength > 0 && left.length() > maxLabelLength)
			{
				out = left.substring(0, maxLabelLength) + "...";
			}
			theViewHolder.left.setText(out);
		} else
		{
			theViewHolder.left.setText(((FileItem) items.get(position)).getDetail());
		}

		String right;
		// In mode 1, files show their size on the right and directories fall back to the date. If
		// neither branch applies, the right text is left unchanged from the view's previous use.
		if (displayMode == 1 && !fileItem.getFile().isDirectory())
		{
			right = String.format(FileUtils.formatSize(context, fileItem.getFile().length()));
			theViewHolder.right.setText(right);
		} else if (showDate)
		{
			right = FileUtils.formatDate(context.getApplicationContext(), fileItem.getFile()
					.lastModified());
			theViewHolder.right.setText(right);
		}

		// The middle column shows the size only outside mode 1, where the size already sits on the
		// right; directories get empty text.
		if (showSize && displayMode != 1)
		{
			if (fileItem.getFile().isDirectory())
			{
				theViewHolder.middle.setText("");
			} else
			{
				String length = String.format(FileUtils.formatSize(context, fileItem.getFile().length()));
				theViewHolder.middle.setText(length);
			}
		}

		// These tags let setItemSelected confirm that a recycled view still shows this item.
		theView.setTag(Strings.tag_for_it, items.get(position));
		theView.setTag(Strings.tag_for_icon, theViewHolder.icon);

		FileItem item = (FileItem) items.get(position);
		// Records this row so that setItemSelected can later repaint it directly.
		item.setView(theView);
		if (AppSettings.getInstance().isThumbnailEnabled() && FileUtils.hasThumbnail(context, fileItem.getFile()))
		{
			// no thumbnail loading while cutting
			if (2 != actionMode)
			{
				item = (FileItem) items.get(position);
				Drawable actualThumbnail = FileUtils.loadThumbnail(context, item, handler);
				// A null result keeps the current thumbnail.
				if (actualThumbnail != null)
				{
					((FileItem) items.get(position)).setThumbnail(actualThumbnail);
				}
			}
		}

		theViewHolder.icon.setAdjustViewBounds(true);

		theViewHolder.icon.setImageDrawable(((FileItem) items.get(position)).getThumbnail());

		// The selected flag is overwritten from clipboard state on each bind, so only files cut in
		// mode 2 appear faded and greyed.
		boolean bIsCut = (clipboard.getMode() == 2)
				&& clipboard.contains(((FileItem) items.get(position)).getFile());

		((FileItem) items.get(position)).setSelected(bIsCut);

		if (((FileItem) items.get(position)).isSelected())
		{
			Drawable actualThumbnail = FileUtils.toFadedDrawable(((FileItem) items.get(position))
					.getThumbnail());
			theViewHolder.icon.setImageDrawable(actualThumbnail);

			theViewHolder.top.setTextColor(0xFF777777);
			theViewHolder.left.setTextColor(0xFF7B7B7D);
			if (showLeftText)
			{
				theViewHolder.left.setTextColor(0xFF7B7B7D);
			}
			if (showDate)
			{
				theViewHolder.right.setTextColor(0xFF777777);
			}
			if (showSize)
			{
				theViewHolder.middle.setTextColor(0xFF777777);
			}
		} else
		{
			theViewHolder.top.setTextColor(AppSettings.getInstance().getTextColor());
			theViewHolder.left.setTextColor(0xFFABABAD);
			if (showLeftText)
			{
				theViewHolder.left.setTextColor(0xFFABABAD);
			}
			if (showDate)
			{
				theViewHolder.right.setTextColor(AppSettings.getInstance().getTextColor());
			}
			if (showSize)
			{
				theViewHolder.middle.setTextColor(AppSettings.getInstance().getTextColor());
			}
		}

		return theView;
	}

	private static FileClipboard clipboard = FileClipboard.getInstance();

	private Context context;

	private LayoutInflater inflater;

	private boolean showLeftText;
	private boolean showDate;
	private boolean showSize;
	private boolean showCheckbox;

	private SelectionListener listener;

	private int maxLabelLength;
	private List items = null;

	private int displayMode = 0;

	private boolean allSelected;

	private Handler handler = null;

	private int actionMode = -1;
	private boolean noneSelected = true;
}
