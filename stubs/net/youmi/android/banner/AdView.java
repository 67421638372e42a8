// Stand-in for the Youmi SDK's banner view, written for this project: there is no ad service, so
// the banner is a plain text view saying "Ad", as tall as the ad size.
package net.youmi.android.banner;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Activity activity, AdSize size) {
        super(activity);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setHeight((int) (size.height * activity.getResources().getDisplayMetrics().density));
    }
}
