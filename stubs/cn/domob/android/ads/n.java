// Stand-in for the Domob SDK's banner view (obfuscated name n), written for this project: there
// is no ad service, so the banner is a plain text view saying "Ad", and once shown it tells its
// listener that no ad could be loaded.
package cn.domob.android.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

public class n extends TextView {
    private j listener;

    public n(Activity activity, String slotId, String size) {
        super(activity);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void setAdEventListener(j listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.a(this, new m());
        }
    }
}
