// Stand-in for the Domob SDK's banner view, written for this project: there is no ad service, so
// the banner is a plain text view saying "Ad", and once shown it tells its listener that no ad
// could be loaded.
package cn.domob.android.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import cn.domob.android.ads.DomobAdManager.ErrorCode;

public class DomobAdView extends TextView {
    private DomobAdEventListener listener;

    /**
     * The slot id and size are ignored in this stub, so every banner looks the same whatever the
     * caller asks for; the SDK's own view uses them to request and size its ad.
     */
    public DomobAdView(Activity activity, String slotId, String size) {
        super(activity);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void setAdEventListener(DomobAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onDomobAdFailed(this, new ErrorCode());
        }
    }
}
