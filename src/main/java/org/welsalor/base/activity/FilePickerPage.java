/*
 * A list page for browsing storage and choosing a file or a folder, set up by the launching
 * intent's SELECTION_MODE, START_PATH and title extras. loadDirectory starts a LoadDirectoryTask
 * for a path. Clicking a readable folder opens it, and clicking a file records selectedFile and
 * reveals the OK button. OkClickListener and FolderNameCallback put RESULT_PATH into the launch
 * intent and return it with RESULT_OK; any other exit leaves the RESULT_CANCELED set at creation.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.alert.AlertDialogBuilder;

public class FilePickerPage extends EmptyViewListPage {

	/**
	 * Paths of the listed rows, looked up by list position in onListItemClick.
	 */
	List entries = null;

	String currentPath;
	/**
	 * The directory that the OK button returns in folder mode, that new folders are created under
	 * and that filter changes reload; it starts at the filesystem root.
	 */
	String rootPath = "/";

	TextView pathView;
	ArrayList fileList;

	/**
	 * The file which is selected by user when file picker stops.
	 */
	File selectedFile;

	/**
	 * Maps a directory path to the list position saved when one of its subfolders was opened.
	 */
	private HashMap scrollPositions = new HashMap();

	/**
	 * Entries of directories which are to be displayed.
	 */
	ArrayList folderItems;

	/**
	 * Entries of files which are to be displayed.
	 */
	ArrayList fileItems;

	protected int filterId = R.id.file_all;
	private Button newButton;
	private String title;
	/**
	 * 0 picks a file and 1 picks a folder; the value comes from SELECTION_MODE, defaulting to 0.
	 */
	private int selectionMode;

	private Button okButton;

	public FilePickerPage(Activity activity) {
		super(activity);
	}

	boolean isFileSelection() {
		return selectionMode == 0;
	}

	void loadDirectory(String aPath) {
		// A path shorter than rootPath counts as going back: for "/sdcard" (7 chars) against
		// "/sdcard/a" (9 chars), back is true. Only then is a saved position restored.
		boolean back = aPath.length() < rootPath.length();
		Integer i = (Integer) scrollPositions.get(currentPath);
		runLoadTask(aPath);
		if (i != null && back) {
			getListView().setSelection(i);
		}
	}

	private void runLoadTask(String path) {
		LoadDirectoryTask task = new LoadDirectoryTask(this);
		task.execute(new String[] { path });
	}

	void addFileItem(String filePth) {
		fileItems.add(new FileEntry(this, filePth, R.drawable.file));
	}

	final void addFolderItem(String filePath) {
		folderItems.add(new FileEntry(this, filePath, R.drawable.folder));
	}

	private boolean isFolderSelection() {
		return selectionMode == 1;
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		// The result starts as RESULT_CANCELED, so leaving without a choice reports a cancel.
		getActivity().setResult(Activity.RESULT_CANCELED, getLaunchIntent());
		getListView();

		pathView = (TextView) findView(R.id.path);

		okButton = (Button) findView(R.id.okBtn);
		okButton.setOnClickListener(new OkClickListener(this));
		RadioGroup group = (RadioGroup) findView(R.id.file_group);
		group.setOnCheckedChangeListener(new DirCheckedListener(this));
		newButton = (Button) findView(R.id.newBtn);
		newButton.setOnClickListener(new NewFolderClickListener(this));

		selectionMode = getLaunchIntent().getIntExtra("SELECTION_MODE", 0);
		// Folder mode shows New and OK together; in file mode OK stays hidden until a file row is
		// clicked.
		newButton.setVisibility(isFolderSelection() ? View.VISIBLE : View.GONE);
		okButton.setVisibility(isFolderSelection() ? View.VISIBLE : View.GONE);

		String startPath = getLaunchIntent().getStringExtra("START_PATH");
		// Without START_PATH, browsing starts at the external storage directory, which also
		// becomes the initial selectedFile.
		if (startPath != null) {
			loadDirectory(startPath);
			selectedFile = new File(startPath);
		} else {
			String sRoot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			loadDirectory(sRoot);
			selectedFile = new File(sRoot);
		}
		// Applied later, in onPostCreate, and only when the extra is present.
		title = getLaunchIntent().getStringExtra("title");
	}

	@Override
	public void onListItemClick(ListView list, View v, int position, long id) {
		File aDirectory = new File((String) entries.get(position));

		if (aDirectory.isDirectory()) {
			// An unreadable folder is not opened; an alert names it instead.
			if (aDirectory.canRead()) {
				// save position first
				scrollPositions.put(rootPath, position);
				loadDirectory((String) entries.get(position));
			} else {
				// Let user know directory is not accessible.
				new AlertDialogBuilder(getActivity())
						.setIcon(R.drawable.icon)
						.setMessage(
								"[" + aDirectory.getName() + "] "
										+ getTextRes(R.string.cant_read_folder))
						.setPositiveButton("OK",
								new CancelClickListener(this)).show();
			}
		} else {
			// The file is only remembered here; the now visible OK button sends the result.
			this.selectedFile = aDirectory;
			if (isFileSelection())
				v.setSelected(true);
			okButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (title != null)
			setTitle(title);
	}

	@Override
	public void onOptionSelected(int id) {
		// Option id 0 jumps back to the external storage directory.
		if (id == 0) {
			loadDirectory(Environment.getExternalStorageDirectory()
					.getAbsolutePath());
		}
	}
}
