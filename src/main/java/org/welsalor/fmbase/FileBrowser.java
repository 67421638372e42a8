/*
 * Lazy singleton: the first getInstance asks BaseConfig.configInstance to create it. Later calls
 * return that object and ignore their context, which lets FileFilters pass null.
 */
package org.welsalor.fmbase;

import android.content.Context;

/**
 * Browsing settings: the root folder above which the browser does not go. The instance is made
 * by the app's config.
 */
public class FileBrowser {
    private static FileBrowser instance;
    protected Context context;
    private String rootPath;

    public FileBrowser(Context context) {
        this.context = context;
    }

    public static FileBrowser getInstance(Context context) {
        if (instance == null) {
            instance = BaseConfig.configInstance.createFileBrowser(context);
        }
        return instance;
    }

    public String getRootPath() {
        // Null until setRootPath is called. FileFilters then treats only a file system root as a
        // top folder.
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }
}
