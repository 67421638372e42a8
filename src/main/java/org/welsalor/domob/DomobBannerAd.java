/*
 * Supplies a Domob banner as one AdsStrategy. createView builds a 320x50 DomobAdView for the
 * stored slot id and registers this same object as its listener, so the SDK's event callbacks
 * return to this instance. The size getters report wrap-content height and zero width, and
 * isAvailable returns false.
 */
package org.welsalor.domob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import cn.domob.android.ads.DomobAdEventListener;
import cn.domob.android.ads.DomobAdManager.ErrorCode;
import cn.domob.android.ads.DomobAdView;

import org.welsalor.base.AdsStrategy;

public class DomobBannerAd implements AdsStrategy, DomobAdEventListener {
	private String adSlotId;
	/**
	 * Starts true for each new instance and is cleared only by onDomobAdFailed.
	 */
	private boolean adAvailable = true;
	public DomobBannerAd(String adSlotId){
		this.adSlotId = adSlotId;
	}
	@Override
	public int getHeight() {
		return LayoutParams.WRAP_CONTENT;
	}

	@Override
	public int getWidth() {
		return 0;
	}
	@Override
	public void init(Context context) {
	}
	@Override
	public boolean isAvailable() {
		return false;
	}
	@Override
	public View createView(Activity activity) {
		// Each call makes a new view with this instance as its listener, so failures from any of
		// those views clear the same flag.
		DomobAdView ad = new DomobAdView(activity, adSlotId, "320x50");
		ad.setAdEventListener(this);
		return ad;
	}
	@Override
	public void onViewAttached(View v) {
	}
	@Override
	public void onActivityCreate(Activity activity, boolean mainScreen) {
	}
	@Override
	public void onActivityDestroy(Activity activity, boolean mainScreen) {
	}
	@Override
	public void afterActivityDestroy(Activity activity, boolean mainScreen) {
	}
	@Override
	public void onDomobAdFailed(DomobAdView adView, ErrorCode errorCode) {
		// Once a load has failed, adAvailable stays false for the life of the instance. Nothing
		// here sets it back.
		adAvailable = false;
	}
	@Override
	public void onDomobAdReturned(DomobAdView adView) {
	}
	@Override
	public void onDomobAdOverlayPresented(DomobAdView adView) {
	}
	@Override
	public void onDomobAdOverlayDismissed(DomobAdView adView) {
	}
	@Override
	public void onDomobAdClicked(DomobAdView adView) {
	}
	@Override
	public void onDomobLeaveApplication(DomobAdView adView) {
	}

}
