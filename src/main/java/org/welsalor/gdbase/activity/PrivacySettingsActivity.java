/*
 * Tab shell holding a single tab that hosts PrivacySettingsMainActivity, with the tab strip hidden
 * so only that content shows.
 */
package org.welsalor.gdbase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.welsalor.gdbase.Strings;

public class PrivacySettingsActivity extends BaseTabActivity {
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The tab is added after super.onCreate, so the saved-tab restore there has already run,
        // with no tabs present.
        addTab("Main", Strings.update, new Intent(this, PrivacySettingsMainActivity.class));
        getTabWidget().setVisibility(View.GONE);
    }
}
