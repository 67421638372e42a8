/*
 * Hosts a screen with its tab strip hidden and two tabs. Each tab is a file browser started at the
 * external storage directory, with the file-system root passed as its root extra.
 */
package org.welsalor.fb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TabHost;

import org.welsalor.fb.R;
import org.welsalor.gdbase.activity.BaseTabActivity;

public class SdcardMainActivity extends BaseTabActivity {
	@Override
	public int getLayoutResId() {
        return R.layout.information_tab_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the strip hidden, only the first tab added is shown, because nothing in this class
        // switches tabs.
        getTabWidget().setVisibility(View.GONE);
        
        final TabHost tabs = getTabHost();

        Intent intent = new Intent(this, FBFileBrowser.class);
		intent.putExtra("_DIR_TO_BROWSE_",
        		Environment.getExternalStorageDirectory().getAbsolutePath());
		intent.putExtra("_ROOT_DIR_", "/");
        tabs.addTab(tabs.newTabSpec("SdCard")
                .setIndicator(getString(R.string.sdcard_tab), getResources().getDrawable(R.drawable.sdcard))
                .setContent(intent));
        intent = new Intent(this, FBFileBrowser.class);
		intent.putExtra("_DIR_TO_BROWSE_",
        		Environment.getExternalStorageDirectory().getAbsolutePath());
		intent.putExtra("_ROOT_DIR_", "/");
        tabs.addTab(tabs.newTabSpec("SdCard2")
                .setIndicator(getString(R.string.sdcard_tab), getResources().getDrawable(R.drawable.sdcard))
                .setContent(intent));
    }
}
