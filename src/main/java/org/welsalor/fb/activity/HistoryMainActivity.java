/*
 * Hosts a two-tab screen whose tab strip is hidden. The history browser comes first and a file
 * browser at external storage comes second. A folder path from the caller, such as one tapped in
 * the main screen's history list, is forwarded to the history tab.
 */
package org.welsalor.fb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TabHost;

import org.welsalor.fb.R;
import org.welsalor.gdbase.activity.BaseTabActivity;

public class HistoryMainActivity extends BaseTabActivity {
	@Override
	public int getLayoutResId() {
        return R.layout.information_tab_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the strip hidden, the user sees the first tab added, the history browser, because
        // nothing in this class switches tabs.
        getTabWidget().setVisibility(View.GONE);
        
        final TabHost tabs = getTabHost();
        
        final Intent  fromIntent = this.getIntent();
        Intent intent = new Intent(this, FBHistoryFileBrowser.class);
        if( fromIntent != null ){
        	String dirToBrowse = fromIntent.getStringExtra("_DIR_TO_BROWSE_");
        	// A null or empty path is not forwarded, so the history browser's intent carries no
        	// folder extra.
        	if( dirToBrowse != null && dirToBrowse.length() > 0 ){
        		intent.putExtra("_DIR_TO_BROWSE_", dirToBrowse);
        	}
        }
        tabs.addTab(tabs.newTabSpec("History")
            .setIndicator(getString(R.string.history_tab), getResources().getDrawable(R.drawable.history))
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
