/*
 * A feedback and about page that sets view visibility from AdsManager and AppManager flags and
 * wires each button to its listener. Hidden ads hide the developer note, and hidden apps hide the
 * download link. The recommend button appears only when offers are on, and the email view is
 * removed when AppManager hides it.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.welsalor.base.AdsManager;
import org.welsalor.base.AppManager;
import org.welsalor.base.R;

public class FeedbackPanel extends ActivityBase
{
	public FeedbackPanel(Activity activity)
	{
		super(activity);
	}

	protected Class getTargetActivityClass()
	{
		return null;
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState)
	{
		super.onCreateActivity(savedInstanceState);
		findView(R.id.developnote2).setVisibility(AdsManager.getInstance().shouldHideAds() ? View.INVISIBLE
				: View.VISIBLE);

		findView(R.id.feedbackBtn).setOnClickListener(new FeedbackClickListener(this));

		findView(R.id.downloadapp).setVisibility(AdsManager.getInstance().isHideApps() ? View.INVISIBLE
				: View.VISIBLE);
		findView(R.id.downloadapp).setOnClickListener(new StartActivityClickListener(this));

		findView(R.id.recommend).setVisibility(
				AdsManager.getInstance().shouldShowOffers() ? View.VISIBLE : View.INVISIBLE);
		findView(R.id.recommend).setOnClickListener(new ShowRewardsClickListener(this));

		findView(R.id.commentBtn).setOnClickListener(new AppStoreClickListener(this));

		View vEmail = findView(R.id.email);
		// The email view may be absent from the layout, so it is checked for null first.
		if (vEmail != null)
		{
			if (AppManager.getInstance().isEmailHidden())
			{
				// GONE, unlike the INVISIBLE used above, also releases the view's layout space.
				vEmail.setVisibility(View.GONE);
			}
		}
	}
}
