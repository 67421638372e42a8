/*
 * Supplies views for file categories: six built-in types, then user-defined ones read from
 * CategoryTable, then a trailing NullCategory that renders as an add entry. The category list is
 * static, so the first adapter builds it and every later instance shares it. The add, update and
 * remove methods edit that shared list and keep the NullCategory last. Where positions shift, they
 * renumber ids to match positions. Each ends with notifyDataSetChanged so the view redraws.
 */
package org.welsalor.fmbase.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.welsalor.fmbase.AppSettings;
import org.welsalor.fmbase.Drawables;
import org.welsalor.fmbase.Layouts;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.ViewIds;
import org.welsalor.fmbase.category.ApkCategory;
import org.welsalor.fmbase.category.ArchiveCategory;
import org.welsalor.fmbase.category.AudioCategory;
import org.welsalor.fmbase.category.CategoryModel;
import org.welsalor.fmbase.category.CustomCategory;
import org.welsalor.fmbase.category.DocumentCategory;
import org.welsalor.fmbase.category.FileCategory;
import org.welsalor.fmbase.category.ImageCategory;
import org.welsalor.fmbase.category.NullCategory;
import org.welsalor.fmbase.category.VideoCategory;
import org.welsalor.fmbase.database.CategoryTable;

public class CategoryAdapter extends BaseAdapter
{
	/**
	 * Shared across instances and never reset here; getCategory reads it statically and returns
	 * null before the first adapter is built.
	 */
	private static ArrayList categories = null;
	private Context context;

	/**
	 * When positive, getCount reports this instead of the real list size; zero or negative means
	 * no override.
	 */
	private int countOverride;

	public CategoryAdapter(Context c)
	{
		context = c;
		loadCategories(context);
	}

	private void loadCategories(Context context)
	{
		if (categories == null)
		{
			categories = new ArrayList();
			addCategory(new AudioCategory(context, Drawables.music, Strings.Music));
			addCategory(new VideoCategory(context, Drawables.video, Strings.Video));
			addCategory(new ImageCategory(context, Drawables.picture, Strings.Picture));
			addCategory(new ApkCategory(context, Drawables.apk, Strings.Apk));
			addCategory(new DocumentCategory(context, Drawables.document, Strings.Document));
			addCategory(new ArchiveCategory(context, Drawables.archive, Strings.archive));
			Cursor cursor = CategoryTable.getInstance().queryAll();
			while(cursor != null && cursor.moveToNext()){
				// Columns 1 and 2 supply title and types, and column 0 supplies the database id
				// later matched by getDbId.
				addCategory(new CustomCategory(context, Drawables.custom_category, cursor.getString(1), cursor.getString(2), cursor.getLong(0)));
			}
			if(cursor != null){
				cursor.close();
			}
			// Runs before NullCategory is appended, so at first load only the real categories get
			// ids, numbered from 0 for Music.
			updateIndexes();
			addCategory(new NullCategory());
		}
	}

	private void addCategory(CategoryModel category)
	{
		categories.add(category);
		category.reload();
	}

	public static CategoryModel getCategory(int item)
	{
		// ArrayList.get throws IndexOutOfBoundsException for a position outside the list.
		return (categories == null ? null : (CategoryModel) categories.get(item));
	}

	private void updateIndexes()
	{
		if(categories == null || categories.size() == 0)
			return;
		int i = 0;
		for(Object o : categories)
		{
			((CategoryModel)o).setCategoryId(i++);
		}
	}

	public void refreshAll()
	{
		// Calls FileCategory.invalidate first, then reloads every category in the list, including
		// the trailing NullCategory.
		FileCategory.invalidate();
		for(Object o : categories){
			((CategoryModel)o).reload();
		}
	}

	public void setCountOverride(int overrideCount)
	{
		countOverride = overrideCount;
	}

	/**
	 * Matches on the value of getDbId(). Breaking right after the removal ends the
	 * for-each before the list is iterated again. Reindexing keeps ids equal to positions.
	 */
	public void removeCustomCategory(long id){
		for(Object o : categories){
			if(!((CategoryModel)o).isCustom())
				continue;
			CustomCategory category = (CustomCategory)o;
			if(category.getDbId() != id)
				continue;
			categories.remove(category);
			break;
		}
		updateIndexes();
		notifyDataSetChanged();
	}

	public void updateCustomCategory(long id, String title, String types){
		for(Object o : categories){
			if(!((CategoryModel)o).isCustom())
				continue;
			CustomCategory category = (CustomCategory)o;
			if(category.getDbId() != id)
				continue;
			// Only title and types change and positions stay the same, so no reindexing follows.
			category.updateCategory(title, types);
			break;
		}
		notifyDataSetChanged();
	}

	public void addCustomCategory(long id, String title, String types)
	{
		// Drops the trailing NullCategory so the new custom category lands after the existing
		// ones, then re-appends it to stay last. Unlike the first load, updateIndexes here also
		// numbers the NullCategory.
		categories.remove(categories.size() - 1);
		addCategory(new CustomCategory(context, Drawables.custom_category, title, types, id));
		addCategory(new NullCategory());
		updateIndexes();
		notifyDataSetChanged();
	}

	public int getCount()
	{
		if (countOverride > 0)
		{
			return countOverride;
		}
		return categories.size();
	}

	public Object getItem(int position)
	{
		return categories.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh layout is inflated on every call; convertView is not reused.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view;

		CategoryModel category = (CategoryModel) getItem(position);

		// The trailing NullCategory gets the add layout, with only its label colored.
		if (category instanceof NullCategory)
		{
			view = inflater.inflate(Layouts.file_category_add, null);
			TextView textView = (TextView) view.findViewById(ViewIds.add_label);
			textView.setTextColor(AppSettings.getInstance().getTextColor());
		} else
		{
			view = inflater.inflate(Layouts.file_category_item, null);
			ImageView imageView = (ImageView) view.findViewById(ViewIds.icon);
			imageView.setImageResource(category.getIconResId());

			TextView textView = (TextView) view.findViewById(ViewIds.name);
			textView.setTextColor(AppSettings.getInstance().getTextColor());
			textView.setText(category.getTitle());

			textView = (TextView) view.findViewById(ViewIds.count);
			// Shows the loading text only while a scanning category has found nothing and has not
			// finished loading; otherwise it shows the count in parentheses, so 12 becomes "(12)".
			if (category.needsScan() && category.getCount() == 0 && !category.isLoaded())
			{
				textView.setText(Strings.loading);
			} else
			{
				textView.setText("(" + category.getCount() + ")");
			}
			// Hands the count view to the category after the initial text is set.
			category.bindCountView(textView);
		}
		return view;
	}
}
