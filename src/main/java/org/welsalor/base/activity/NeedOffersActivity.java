/*
 * A title-less screen saying that an item needs offers. Its label is built from the _title_ and
 * _value_ extras and the current offer count, and its button opens the offers. Each resume checks
 * again: with a _name_ extra the named feature must be usable, otherwise AppManager must report
 * enough points for _value_. When the check passes, the activity returns RESULT_OK and finishes.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.welsalor.base.AdsManager;
import org.welsalor.base.AppManager;
import org.welsalor.base.R;

public class NeedOffersActivity extends Activity {
	private String offerName;
	private int offerValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.get_offers);
		offerName = getIntent().getStringExtra("_name_");
		String title = getIntent().getStringExtra("_title_");
		offerValue = getIntent().getIntExtra("_value_", 0);
		((TextView) findViewById(R.id.need_offers_label)).setText(getString(
				R.string.need_offers, title, offerValue, AdsManager
						.getInstance().getOfferCount(this)));
		((Button) findViewById(R.id.get_offers))
				.setOnClickListener(new ShowOffersClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rechecked in onResume so that coming back from the offers screen can close this one.
		if (offerName != null) {
			if (AppManager.getInstance().canUseFeature(this, offerName)) {
				setResult(RESULT_OK);
				finish();
			}
		} else {
			if (AppManager.getInstance().hasEnoughPoints(this, offerValue)) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

}
