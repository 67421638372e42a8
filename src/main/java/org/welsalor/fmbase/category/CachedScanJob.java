/*
 * Deferred lookup for one category, queued while the shared index is not built. When the scan
 * finishes it copies the index entries for its keys into the owning category, then notifies the
 * category's callback and any attached file screen.
 */
package org.welsalor.fmbase.category;

import java.util.ArrayList;

class CachedScanJob implements ScanCallback {

    final FileCategory owner;
    private String[] mimeKeys;
    private String[] extensionKeys;
    private ScanCallback callback;

    public CachedScanJob(FileCategory owner, ScanCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void setExtensionKeys(String[] keys) {
        int i = 0;
        // The keys are copied so later changes to the caller's array do not affect the job; a null
        // array fails here.
        extensionKeys = new String[keys.length];
        for (String k : keys) {
            extensionKeys[i++] = k;
        }
    }

    public void setMimeKeys(String[] keys) {
        int i = 0;
        mimeKeys = new String[keys.length];
        for (String k : keys) {
            mimeKeys[i++] = k;
        }
    }

    @Override
    public void onScanComplete() {
        if (extensionKeys != null) {
            for (String key : extensionKeys) {
                ArrayList pending = (ArrayList) FileCategory.extensionIndex.get(key);
                // Missing or empty lists are skipped, and a key listed twice adds its files twice.
                if (pending != null && pending.size() != 0) {
                    owner.files.addAll(pending);
                }
            }
        }

        if (mimeKeys != null) {
            for (String m : mimeKeys) {
                ArrayList pending = (ArrayList) FileCategory.mimeIndex.get(m);
                if (pending != null && pending.size() != 0) {
                    owner.files.addAll(pending);
                }
            }
        }
        callback.onScanComplete();
        if (owner.filesListener != null) {
            owner.filesListener.onScanComplete();
        }
    }
}
