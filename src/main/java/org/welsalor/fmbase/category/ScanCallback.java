/*
 * Single hook, called when a category's file lookup has finished.
 */
package org.welsalor.fmbase.category;

public interface ScanCallback {

    public void onScanComplete();

}
