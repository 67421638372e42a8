/*
 * Background loader for the file picker: it lists one directory off the UI thread, fills the
 * owner's matching lists of rows and paths, then installs a new adapter on the UI thread.
 * onPreExecute shows a progress message, doInBackground runs loadDirectory, and onPostExecute runs
 * updateView to dismiss the message and show the location. All results are kept in fields of
 * FilePickerPage, which are replaced with new lists on every run.
 */
package org.welsalor.base.activity;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.welsalor.base.R;

class LoadDirectoryTask extends AsyncTask<String, Void, Void> {

    LoadDirectoryTask(FilePickerPage owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        owner.showProgress(owner.getStringRes(R.string.waiting_in_progress));
    }

    /**
     * Only the first path argument is used.
     */
    protected Void loadDirectory(String... paths) {
        owner.rootPath = paths[0];
        List dirList = new ArrayList();
        owner.entries = new ArrayList();
        owner.fileList = new ArrayList();
        owner.fileItems = new ArrayList();
        owner.folderItems = new ArrayList();

        File rootFile = new File(owner.rootPath);
        File[] fList = rootFile.listFiles();
        // listFiles returns null for a path that is missing, unreadable or not a directory, so the
        // task falls back to listing the root directory.
        if (fList == null) {
            owner.rootPath = File.separator;
            rootFile = new File(owner.rootPath);
            fList = rootFile.listFiles();
        }
        // Below the root, two navigation rows come first: one to the root and one up to the
        // parent.
        if (!owner.rootPath.equals(File.separator)) {
            dirList.add(File.separator);
            owner.addFolderItem(File.separator);
            dirList.add("../");
            owner.addFolderItem("../");
            owner.currentPath = rootFile.getParent();
        }
        // TreeMaps keep names in natural String order and merge duplicates; hidden entries are
        // skipped during the scan.
        SortedMap dirsMap = new TreeMap();
        SortedMap entriesMap = new TreeMap();
        int count = fList.length;
        int index = 0;
        do {
            if (index >= count)
                break;
            File file = fList[index];
            if (!file.isHidden()) {
                if (file.isDirectory()) {
                    String dirName = file.getName();
                    dirsMap.put(dirName, dirName);
                } else {
                    entriesMap.put(file.getName(), file.getName());
                }
            }
            index++;
        } while (true);
        // tailMap("") covers every key, because the empty string sorts before all others.
        dirList.addAll(dirsMap.tailMap("").values());
        dirList.addAll(entriesMap.tailMap("").values());
        // filterId selects which kinds appear: file_file hides folders, file_dir hides files, and
        // any other value shows both.
        if (owner.filterId != R.id.file_file) {
            String tmp;
            for (Iterator iterator = dirsMap.tailMap("").values().iterator(); iterator
                    .hasNext(); owner.addFolderItem(tmp)) {
                tmp = (String) iterator.next();
            }

        }
        if (owner.filterId != R.id.file_dir) {
            String tmp;
            for (Iterator iterator1 = entriesMap.tailMap("").values().iterator(); iterator1
                    .hasNext(); owner.addFileItem(tmp)) {
                tmp = (String) iterator1.next();
            }

        }
        // The whole folder group is sorted, so the "/" and "../" rows are placed by the same
        // character comparison as directory names.
        FileNameComparator c = new FileNameComparator(owner);
        Collections.sort(owner.folderItems, c);
        Collections.sort(owner.fileItems, c);
        // Folders come before files in the displayed list.
        owner.fileList.addAll(owner.folderItems);
        owner.fileList.addAll(owner.fileItems);
        // The entries follow the rows as shown, so a tapped row opens its own path.
        for (Object item : owner.fileList) {
            String label = ((FileEntry) item).label;
            // Each path lines up with the row at the same index; with root /sdcard, "/" maps to
            // itself, "../" maps to the parent "/", and "Music" maps to /sdcard/Music.
            owner.entries.add(label.equals(File.separator) ? label : label.equals("../")
                    ? rootFile.getParent() : new File(rootFile, label).getPath());
        }
        return null;
    }

    protected void updateView(Void result) {
        owner.dismissProgress();
        owner.pathView.setText((new StringBuilder()).append(owner.getTextRes(R.string.location)).append(": ")
                .append(owner.rootPath).toString());
        FileListAdapter adapter = new FileListAdapter(owner, owner.fileList);
        owner.setAdapter(adapter);
    }

    @Override
    protected Void doInBackground(String... paths) {
        return loadDirectory(paths);
    }

    @Override
    protected void onPostExecute(Void result) {
        updateView(result);
    }

    final FilePickerPage owner;
}
