// Stand-in for the Youmi SDK's offer-wall manager, written for this project: there is no offer
// service, so the wall is only a short notice saying it would open.
package net.youmi.android.offers;

import android.content.Context;
import android.widget.Toast;

public class OffersManager {
    private final Context context;

    private OffersManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static OffersManager getInstance(Context context) {
        return new OffersManager(context);
    }

    public void onAppLaunch() {
    }

    public void onAppExit() {
    }

    public void showOffersWall() {
        Toast.makeText(context, "Offer wall", Toast.LENGTH_SHORT).show();
    }
}
