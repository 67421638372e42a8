/*
 * Supplies a Youmi banner as an AdsStrategy. init hands the stored credentials and test flag to
 * the SDK's AdManager for the given context, and createView then builds a fresh 320x50 AdView for
 * the activity. The size getters report wrap-content height and zero width, and isAvailable
 * returns false.
 */
package org.welsalor.youmi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

import org.welsalor.base.AdsStrategy;

/**
 * The id, secret and test flag are used only in init. createView builds the view without them.
 */
public class YoumiBannerAd implements AdsStrategy {
	private String appId;
	private String appSecret;
	private boolean testMode;

	public YoumiBannerAd(String id, String secret, boolean testMode) {
		appId = id;
		appSecret = secret;
		this.testMode = testMode;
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
		// Uses the context passed to init; this class keeps no context of its own.
		AdManager.getInstance(context).init(appId, appSecret, testMode);
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public View createView(Activity activity) {
		// A new view is built on every call, so each activity gets its own banner instance.
		return new AdView(activity, AdSize.SIZE_320x50);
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

}
