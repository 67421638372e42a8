/*
 * A fixed list adapter over the eight apps added in the constructor. Each app is an AppItem
 * holding icon, name, short and long description resources and a package name. Each row is
 * inflated from app_list_item and filled from the AppItem at its position; the package name is
 * stored but not shown.
 */
package org.welsalor.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.welsalor.base.R;

public class AppListAdapter extends BaseAdapter
{
	
	private Context context;
	/**
	 * AppItem entries in the order they were added, which is also the row order.
	 */
	private ArrayList items;
	
	/**
	 * Package names attached to the rows; public so other code can compare them with a row's
	 * packageName.
	 */
	public final static String APP_MM = "org.welsalor.mm";
	public final static String APP_AA = "org.welsalor.aa";
	public final static String APP_FM = "org.welsalor.fm";
	public final static String APP_RSS = "org.welsalor.rss";
	public final static String APP_TT = "org.welsalor.tt";
	public final static String APP_TL = "org.welsalor.tl";
	public final static String APP_NS = "org.welsalor.ns";
	public final static String APP_FB = "org.welsalor.fb";
	
	public AppListAdapter(Context context)
	{
		this.context = context;
		items = new ArrayList();
		addItem(R.drawable.app_icon_mm, R.string.app_name_mm, R.string.app_short_mm, R.string.app_desc_mm, APP_MM);
		addItem(R.drawable.app_icon_tt, R.string.app_name_tt, R.string.app_short_tt, R.string.app_desc_tt, APP_TT);
		addItem(R.drawable.app_icon_aa, R.string.app_name_aa, R.string.app_short_aa, R.string.app_desc_aa, APP_AA);
		addItem(R.drawable.app_icon_fm, R.string.app_name_fm, R.string.app_short_fm, R.string.app_desc_fm, APP_FM);
		addItem(R.drawable.app_icon_rss, R.string.app_name_rss, R.string.app_short_rss, R.string.app_desc_rss, APP_RSS);
		addItem(R.drawable.app_icon_tl, R.string.app_name_tl, R.string.app_short_tl, R.string.app_desc_tl, APP_TL);
		addItem(R.drawable.app_icon_ns, R.string.app_name_ns, R.string.app_short_ns, R.string.app_desc_ns, APP_NS);
		addItem(R.drawable.app_icon_fb, R.string.app_name_fb, R.string.app_short_fb, R.string.app_desc_fb, APP_FB);
	}
	
	/**
	 * Only resource ids are stored; the text and images are resolved when a row is bound.
	 */
	private void addItem(int icon, int name, int sdesc, int desc, String packageName)
	{
		AppItem item = new AppItem();
		item.iconRes = icon;
		item.nameRes = name;
		item.shortDescRes = sdesc;
		item.descRes = desc;
		item.packageName = packageName;
		items.add(item);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position serves as the id, since items is private and filled only in the
		// constructor.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row rather than reusing convertView.
        View view = inflater.inflate(R.layout.app_list_item, null);
        
        // The cast holds because addItem is the only writer of items and adds only AppItem
        // objects.
        AppItem item = (AppItem)getItem(position);
        ((ImageView)view.findViewById(R.id.icon)).setImageResource(item.iconRes);
        ((TextView)view.findViewById(R.id.name)).setText(item.nameRes);
        ((TextView)view.findViewById(R.id.sdesc)).setText(item.shortDescRes);
        ((TextView)view.findViewById(R.id.desc)).setText(item.descRes);
    	return view;
	}

}
