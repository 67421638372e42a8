/*
 * Hosts a two-tab screen with its tab strip hidden. A category browser comes first and a file
 * browser at external storage comes second. The category id from the caller is handed on to the
 * category browser.
 */
package org.welsalor.fb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TabHost;

import org.welsalor.fb.R;
import org.welsalor.gdbase.activity.BaseTabActivity;

public class CategoryMainActivity extends BaseTabActivity {
	@Override
	public int getLayoutResId() {
        return R.layout.information_tab_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTabWidget().setVisibility(View.GONE);
        
        final TabHost tabs = getTabHost();
		
        Intent intent = new Intent(this, FBCategoryFileBrowser.class);
        final Intent  fromIntent = this.getIntent();
        // With no id in the caller's intent, -1 is forwarded. The category browser opens a
        // category directly only for an id of 0 or more, so -1 leaves it on its category grid.
        int index = fromIntent.getIntExtra("_category_index_", -1);
        intent.putExtra("_category_index_", index);
        tabs.addTab(tabs.newTabSpec("Category")
            .setIndicator(getString(R.string.category_tab), getResources().getDrawable(R.drawable.category))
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
