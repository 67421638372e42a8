/*
 * Hosts a two-tab screen with the tab strip hidden. The first tab is a file browser that runs the
 * search passed in by the caller, and the second is a file browser at external storage.
 */
package org.welsalor.fb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TabHost;

import org.welsalor.fb.R;
import org.welsalor.gdbase.activity.BaseTabActivity;

public class SearchMainActivity extends BaseTabActivity {
	@Override
	public int getLayoutResId() {
        return R.layout.information_tab_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTabWidget().setVisibility(View.GONE);
        
        final TabHost tabs = getTabHost();
        
        final Intent  fromIntent = this.getIntent();
        Intent intent = new Intent(this, FBFileBrowser.class);
        // The search flag defaults to true, so a caller that passes only the text still has the
        // tab's browser told to search.
        boolean isSearch = fromIntent.getBooleanExtra("_request_search_", true);
        intent.putExtra("_request_search_", isSearch);
        // A missing text is forwarded as a null string extra on the tab's intent.
        String searchText = fromIntent.getStringExtra("_search_text_");
        intent.putExtra("_search_text_", searchText);
        tabs.addTab(tabs.newTabSpec("Search")
            .setIndicator(getString(R.string.search), getResources().getDrawable(R.drawable.search))
            .setContent(intent)
        );
        intent = new Intent(this, FBFileBrowser.class);
		intent.putExtra("_DIR_TO_BROWSE_",
        		Environment.getExternalStorageDirectory().getAbsolutePath());
		intent.putExtra("_ROOT_DIR_", "/");
        tabs.addTab(tabs.newTabSpec("SdCard")
                .setIndicator(getString(R.string.sdcard_tab), getResources().getDrawable(R.drawable.sdcard))
                .setContent(intent));
    }
}
