/*
 * Base for categories that gather files either by their own queries in loadFiles or from a static
 * index of external storage, keyed by extension and by MIME type. A request through
 * addFilesByExtension or addFilesByMime reads the index at once when it is ready. Otherwise it
 * queues a CachedScanJob and starts one ScanTask, whose completion runs notifyCallbacks to execute
 * the queued jobs. The flags ready and scanning and the pending list are static and shared by
 * every category, and reload clears the list before loadFiles refills it.
 */
package org.welsalor.fmbase.category;

import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.welsalor.fmbase.util.DebugLog;
import org.welsalor.fmbase.util.FileUtils;

public abstract class FileCategory implements CategoryModel {

    /**
     * Raw list of File objects, filled by loadFiles, by direct index reads and by CachedScanJob;
     * getFiles hands out this same list.
     */
    protected ArrayList files = new ArrayList();
    private int iconResId;
    protected String title;
    private int categoryId;
    protected boolean loaded;
    protected Context context;
    protected static boolean mediaStoreSupported;

    // Checks at runtime whether MediaStore.Files is available
    static {
        try {
            // Class.forName with the nested class name, written with $, succeeds only on platforms
            // that ship MediaStore.Files; any failure leaves the flag false.
            Class.forName( "android.provider.MediaStore$Files" );
            mediaStoreSupported = true;
        } catch ( Exception e ) {
            mediaStoreSupported = false;
        }
    }

    public FileCategory( Context context, int iconResId, int titleResId) {
        this( context, iconResId, context.getString(titleResId) );
    }
    
    public FileCategory( Context context, int iconResId, String title) {
        this.context = context;
        this.iconResId = iconResId;
        this.title = title;
        try {
            Class.forName( "android.provider.MediaStore$Files" );
            mediaStoreSupported = true;
        } catch ( Exception e ) {
            mediaStoreSupported = false;
        }
        DebugLog.log("CFJ", "Support Files uri?"+mediaStoreSupported);
    }

    TextView countView;
    /** The screen listing this category's files, told when a scan has added them. */
    ScanCallback filesListener;

    @Override
    public int getCategoryId() {
        return this.categoryId;
    }

    @Override
    public void setCategoryId( int id ) {
        this.categoryId = id;
    }

    @Override
    public void bindCountView( TextView cntView ) {
        this.countView = cntView;
    }

    public void setFilesListener( ScanCallback listener ) {
        this.filesListener = listener;
    }

    /**
     * Rebuilt from empty for each scan, and scans run only while ready is false, so the add
     * methods read these maps only after a walk has finished.
     */
    static Map extensionIndex;
    static Map mimeIndex;
    /**
     * ready means the maps hold a finished walk; scanning means a walk is under way, which keeps a
     * second ScanTask from starting.
     */
    private static boolean ready = false;
    private static ArrayList pendingCallbacks;
    private static boolean scanning;

    public static boolean isMediaStoreSupported() {
        return mediaStoreSupported;
    }

    /**
     * Clearing ready makes the next add request queue a job and start a fresh scan instead of
     * reading the old index.
     */
    public static void invalidate() {
        ready = false;
    }

    // Recursively indexes files by extension and by MIME type
    static void indexFiles( File dir ) {
        // A null path, a non-directory or an unreadable folder (listFiles returns null) ends the
        // walk for that branch; the maps must already exist.
        if ( dir == null || !dir.isDirectory() ) {
            return;
        }
        File[] children = dir.listFiles();
        if ( children == null ){
            return;
        }

        for ( int i = 0; i < children.length; i++ ) {
            // Every child, folders included, is filed under its extension and under its MIME type.
            // For example, a.mp3 lands in both its extension list and its type list, and a folder
            // such as Music gets its own entries before the walk descends into it.
            String ext = FileUtils.getExtension( children[i].getAbsolutePath() );
            ArrayList fs = (ArrayList) extensionIndex.get( ext );
            if ( fs == null ) {
                fs = new ArrayList();
                fs.add( children[i] );
                extensionIndex.put( ext, fs );
            } else {
                fs.add( children[i] );
            }

            String type = FileUtils.getMimeType( children[i] );
            fs = (ArrayList) mimeIndex.get( type );
            if ( fs == null ) {
                fs = new ArrayList();
                fs.add( children[i] );
                mimeIndex.put( type, fs );
            } else {
                fs.add( children[i] );
            }

            if ( children[i].isDirectory() ) {
                indexFiles( children[i] );
            }
        }
    }

    public static void rebuildIndex() {
        // ready stays false and scanning stays true for the whole walk, which runs on the calling
        // thread, so add requests made meanwhile queue jobs without starting another scan.
        ready = false;
        scanning = true;

        extensionIndex = new LinkedHashMap();
        mimeIndex = new LinkedHashMap();
        indexFiles( Environment.getExternalStorageDirectory() );
        notifyCallbacks();
    }

    static void notifyCallbacks() {
        // The flags are set before the jobs run, so a category reloaded from inside a callback
        // reads the index directly rather than adding to the list being iterated.
        ready = true;
        scanning = false;
        if ( pendingCallbacks != null ) {
            Iterator it = pendingCallbacks.iterator();
            while(it.hasNext()) {
                ScanCallback cb = (ScanCallback) it.next();
                cb.onScanComplete();
            }
            pendingCallbacks.clear();
        }
    }

    private static void startScanIfIdle(){
        if ( !scanning ){
            scanning = true;
            ScanTask task = new ScanTask();
            task.execute();
        }
    }

    protected void addCallback( ScanCallback call ) {
        if ( pendingCallbacks == null ) {
            pendingCallbacks = new ArrayList();
        }
        // A reload cleared the files that this category's earlier job would add to.
        Iterator it = pendingCallbacks.iterator();
        while ( it.hasNext() ) {
            // Each entry is cast to CachedScanJob, so only jobs may be queued here; both add
            // methods pass one.
            if ( ( (CachedScanJob) it.next() ).owner == this ) {
                it.remove();
            }
        }
        pendingCallbacks.add( call );
    }

    protected void addFilesByExtension( ScanCallback callback, String... exts ) {
        // With the index ready, files are appended and the callback runs at once on the caller's
        // thread. For example, a key with three indexed files adds three files, and then
        // onScanComplete fires.
        if ( ready ) {
            for ( String ext : exts ) {
                ArrayList pending = (ArrayList) extensionIndex.get( ext );
                if ( pending != null && pending.size() != 0 ) {
                    files.addAll( pending );
                }
            }
            callback.onScanComplete();
        } else {
            CachedScanJob job = new CachedScanJob(this, callback);
            job.setExtensionKeys( exts );
            addCallback( job );

            startScanIfIdle();
        }
    }

    protected void addFilesByMime( ScanCallback callback, String... mimes ) {
        if ( ready ) {
            for ( String mime : mimes ) {
                ArrayList pending = (ArrayList) mimeIndex.get( mime );
                if ( pending != null && pending.size() != 0 ) {
                    files.addAll( pending );
                }
            }
            callback.onScanComplete();
        } else {
            CachedScanJob job = new CachedScanJob(this, callback);
            job.setMimeKeys( mimes );
            addCallback( job );

            startScanIfIdle();
        }

    }

    @Override
    public boolean isCustom() {
        return false;
    }

    @Override
    public boolean needsScan() {
        return false;
    }
    
    @Override
    public ArrayList getFiles() {
        return files;
    }

    protected void setCountText( int cnt ) {
        if ( countView != null ) {
            countView.post( new UpdateCountRunnable( this, cnt ) );
        }
    }

    @Override
    public void reload() {
        // Clearing first keeps a reload from stacking new results onto old ones.
        files.clear();
        loadFiles();
    }


    protected abstract void loadFiles();

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getCount() {
        return files.size();
    }

}
