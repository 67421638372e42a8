/*
 * Backs a list of apps: on creation it installs an AppListAdapter, and a tap opens that app's
 * store page. A market app is used when one can take the intent; otherwise a browser opens a web
 * address built from the same package name.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import org.welsalor.base.AppManager;
import org.welsalor.base.adapter.AppItem;
import org.welsalor.base.adapter.AppListAdapter;

public class AppListPage extends EmptyViewListPage {
    /**
     * Set by loadApps during creation and read on every click to find the tapped item.
     */
    private AppListAdapter appAdapter;

    public AppListPage(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreateActivity(Bundle icicle) {
        super.onCreateActivity(icicle);
        loadApps();
    }

    /**
     * Builds the app adapter and installs it as the list adapter.
     */
    private void loadApps() {
        appAdapter = new AppListAdapter(getActivity());
        setAdapter(appAdapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The item at position is cast to AppItem, so the adapter must hold only those.
        AppItem app = (AppItem) appAdapter.getItem(position);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=" + app.packageName));
        // Only a resolvable market intent is started. Otherwise the same package is shown through
        // a plain VIEW intent on a web page.
        if (AppManager.getInstance().isIntentResolvable(marketIntent)) {
            startIntent(marketIntent);
        } else {
            String url = "http://www.appchina.com/app/" + app.packageName + "/";
            Intent intentUrl = new Intent("android.intent.action.VIEW",
                    Uri.parse(url));
            startIntent(intentUrl);
        }
    }
}
