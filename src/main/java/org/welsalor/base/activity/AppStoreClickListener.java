/*
 * Opens the app's own store listing by package through a market URI when an installed activity can
 * handle it. Otherwise it opens a web page keyed by the same package name.
 */
package org.welsalor.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.welsalor.base.AppManager;

class AppStoreClickListener implements View.OnClickListener {
    final FeedbackPanel owner;

    AppStoreClickListener(FeedbackPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id="
                + owner.getAppPackage()));
        // Checking resolvability first avoids starting an intent that no installed app can handle.
        if (AppManager.getInstance().isIntentResolvable(marketIntent)) {
            owner.startIntent(marketIntent);
        } else {
            String url = "http://www.appchina.com/app/" + owner.getAppPackage()
                    + "/";
            Intent intentUrl = new Intent("android.intent.action.VIEW",
                    Uri.parse(url));
            owner.startIntent(intentUrl);
        }
    }
}
