package org.welsalor.fb.activity;

import android.content.Intent;
import android.os.Bundle;

import org.welsalor.base.AdsManager;
import org.welsalor.fmbase.activity.CategoryBrowseActivity;
import org.welsalor.fmbase.adapter.CategoryAdapter;

public class FBCategoryFileBrowser extends CategoryBrowseActivity {
	@Override
	public void onMenuAction(int id) {
		// Action 100 returns to the main screen
		if (id == 100) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else
			super.onMenuAction(id);
	}

	/**
	 * Guards loadHistory so the grid is set up only once; refreshCategoryFiles clears it to allow
	 * another setup.
	 */
	private boolean loaded;
	
	@Override
	protected void loadHistory(boolean force) {
		// Later calls do nothing, whatever force is, until refreshCategoryFiles resets the flag.
		if(!loaded){
			loaded = true;
			historyState.loaded = true;
			setUpGridView();
		    gridView.setOnItemClickListener(this);
			// a screen opened on a category keeps the files already found for it
			if (canClearHistory() && getIntent().getIntExtra("_category_index_", -1) < 0)
				adapter.refreshAll();
			gridView.setAdapter(adapter);
			AdsManager.getInstance().updateAdsView(this);
		}
	}
	
	@Override
	protected void refreshCategoryFiles() {
		super.refreshCategoryFiles();
		loaded = false;
		AdsManager.getInstance().updateAdsView(this);
	}

	@Override
	protected void exitBrowser() {
		finish();
	}
	
	@Override
	protected void setUpGridView() {
		super.setUpGridView();
		// This value is in pixels and is not scaled for screen density.
		gridView.setVerticalSpacing(60);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        historyState.loaded = true;
        
        // Open the given category directly instead of the category grid
        Intent fromIntent = this.getIntent();
        if (fromIntent != null) {
        	int index = fromIntent.getIntExtra("_category_index_", -1);
        	
            // A missing extra gives -1, which keeps the grid with auto-load on. The category is
            // assigned before the refresh calls so they use it.
            if (index >= 0) {
            	historyState.loaded = false;
            	setHistoryMode(false);
                category = CategoryAdapter.getCategory(index);
                refreshCategoryFiles();
                refreshView();
            }
        }
    }
}
