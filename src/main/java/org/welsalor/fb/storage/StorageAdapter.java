/*
 * Supplies a list adapter with one row describing the external storage directory: the constructor
 * measures that directory with StatFs and stores the result in a StorageItem, and getView inflates
 * a row layout and copies the item's icon, title, path and summary into it.
 */
package org.welsalor.fb.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.welsalor.fb.R;

import java.io.File;
import java.util.ArrayList;

public class StorageAdapter extends BaseAdapter {
	private Context context;

	private ArrayList<StorageItem> items;

	public StorageAdapter(Context c) {
		this.context = c;
		items = new ArrayList<StorageItem>();
		File path = Environment.getExternalStorageDirectory();
		StorageItem item = new StorageItem();
		// The summary is computed once, here, so the sizes shown are those from when the adapter
		// was built, and this is the only item ever added.
		item.summary = describeStorage(path);
		item.titleRes = R.string.path_sdcard;
		item.iconRes = R.drawable.ic_sdcard;
		item.path = path.getAbsolutePath();
		items.add(item);
	}

	/** Builds a text with the total and available size of the storage, in GB. */
	@SuppressWarnings("deprecation")
	private String describeStorage(File path) {
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long availableBlocks = stat.getAvailableBlocks();
		// Block count times block size is multiplied as a long before becoming a float, so large
		// volumes do not overflow.
		float totalSize = totalBlocks * blockSize;
		// With 4096-byte blocks and 1,000,000 blocks, 4,096,000,000 bytes divided by 1,073,741,824
		// prints as 3.8; the default locale may use a comma instead.
		String sizeText = String.format("%.1f", totalSize / (1024 * 1024 * 1024));
		String description = context.getString(R.string.storage_size, sizeText);
		float availableSize = availableBlocks * blockSize;
		sizeText = String.format("%.1f", availableSize / (1024 * 1024 * 1024));
		description += context.getString(R.string.storage_available, sizeText);
		return description;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, which stays stable because the list never changes after
		// construction.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, and the recycled view argument is not used.
		View v = inflater.inflate(R.layout.preference_storage_widget, null);

		StorageItem item = (StorageItem) getItem(position);

		ImageView icon_imgv = (ImageView) v.findViewById(R.id.icon);
		icon_imgv.setImageResource(item.iconRes);

		TextView title_txv = (TextView) v.findViewById(R.id.title);
		title_txv.setText(item.titleRes);

		TextView path_txv = (TextView) v.findViewById(R.id.path);
		path_txv.setText(item.path);

		TextView summary_txv = (TextView) v.findViewById(R.id.summary);
		summary_txv.setText(item.summary);

		return v;
	}
}
