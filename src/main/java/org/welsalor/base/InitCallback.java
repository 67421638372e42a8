/*
 * Callbacks the Application must implement for AppInitializer: onAppCreated runs on every start,
 * and onFirstRun runs until first-run setup completes.
 */
package org.welsalor.base;

public interface InitCallback {
    void onFirstRun();
    void onAppCreated();
}
