/*
 * Wraps the Youmi offers wall and points balance behind OfferStrategy. init registers the app
 * credentials. onActivityCreate and afterActivityDestroy report launch and exit to OffersManager
 * only when mainScreen is true, so other activities are not counted as app starts or exits.
 * Queries, spends, awards and showing the wall all go through the constructor's context rather
 * than the activity argument.
 */
package org.welsalor.youmi;

import android.app.Activity;
import android.content.Context;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;

import org.welsalor.base.OfferStrategy;

public class YoumiPointsWall implements OfferStrategy {
	private String appId;
	private String appSecret;
	private boolean testMode;
	/**
	 * Kept for the object's lifetime and used by every points and wall call, while init and the
	 * lifecycle hooks use their own arguments.
	 */
	private Context context;

	public YoumiPointsWall(Context context, String appId, String appSecret, boolean testMode) {
		this.context = context;
		this.appId = appId;
		this.appSecret = appSecret;
		this.testMode = testMode;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public void init(Context context) {
		AdManager.getInstance(context).init(appId, appSecret, testMode);
	}

	@Override
	public void afterActivityDestroy(Activity activity, boolean mainScreen) {
		if (mainScreen) {
			// Runs after the main screen is gone, pairing with the onAppLaunch call made when it
			// was created.
			OffersManager.getInstance(activity).onAppExit();
		}
	}

	@Override
	public void onActivityCreate(Activity activity, boolean mainScreen) {
		if (mainScreen) {
			OffersManager.getInstance(activity).onAppLaunch();
		}
	}

	@Override
	public void onActivityDestroy(Activity activity, boolean mainScreen) {
	}

	@Override
	public int getPoints(Activity activity) {
		// The activity parameter is not used; the balance is read through the stored context.
		return PointsManager.getInstance(context).queryPoints();
	}

	@Override
	public void checkStatus() {
		if (testMode) {
		}
	}

	@Override
	public void spendPoints(Activity activity, int points) {
		PointsManager.getInstance(context).spendPoints(points);
	}

	@Override
	public void showOfferWall(Activity activity) {
		OffersManager.getInstance(context).showOffersWall();
	}

	@Override
	public void addPoints(Activity activity, int points) {
		PointsManager.getInstance(context).awardPoints(points);
	}

}
