// Stand-in for the Domob SDK's banner event listener, written for this project: onDomobAdFailed
// reports that no ad could be loaded; the other calls report banner events.
package cn.domob.android.ads;

import cn.domob.android.ads.DomobAdManager.ErrorCode;

public interface DomobAdEventListener {
    void onDomobAdFailed(DomobAdView view, ErrorCode error);

    void onDomobAdReturned(DomobAdView view);

    void onDomobAdOverlayPresented(DomobAdView view);

    void onDomobAdOverlayDismissed(DomobAdView view);

    void onDomobAdClicked(DomobAdView view);

    void onDomobLeaveApplication(DomobAdView view);
}
