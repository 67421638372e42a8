/*
 * Activity shell that forwards nearly every lifecycle, menu, dialog and key callback to an
 * ActivityBase delegate. Subclasses supply the delegate by overriding createDelegate, and a plain
 * ActivityBase is used when that returns null. The delegate is created in onCreate, so every
 * forwarding method assumes onCreate has run. As a ListHost it acts as a host with no list.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.welsalor.base.AppManager;
import org.welsalor.base.question.QuestionCallback;

public class DelegateActivity extends Activity implements ListHost {
	protected ActivityBase delegate;

	/**
	 * No list view exists here, so a given adapter is ignored.
	 */
	@Override
	public void setListAdapter(ListAdapter adapter) {}

	protected ActivityBase createDelegate() {
		return null;
	}
	
	protected void showWithDelegate(String key, int title, QuestionCallback callback) {
		delegate.startOffersActivity(key, title, callback);
	}

	protected void showAlert(String msg, DialogInterface.OnClickListener listener) {
		AppManager.getInstance().showAlert(this, msg, listener);
	}
	
	/**
	 * onKeyDown below routes key events wholly to the delegate; this gives the delegate the stock
	 * Activity handling without calling back into itself.
	 */
	@Override
	public boolean defaultKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	protected void applyContentView() {
		View view = delegate.getContentView();
		if (view != null) {
			setContentView(view);
		}
	}
	
	@Override
	public boolean defaultKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean isListMode() {
		return false;
	}

	/**
	 * Goes straight to the framework's back handling and skips the delegate notification that the
	 * onBackPressed override adds.
	 */
	@Override
	public void exitList() {
		super.onBackPressed();
	}

	@Override
	public ListView getListView() {
		return null;
	}

	@Override
	public CharSequence getListTitle() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		delegate.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// The framework handles back first and the delegate is told afterwards.
		super.onBackPressed();
		delegate.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		delegate.onConfigChanged(newConfig);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The delegate gets first claim on the item; the stock handling runs only when it returns
		// false.
		if (delegate.onContextItemSelected(item)) {
			return true;
		} else {
			return super.onContextItemSelected(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		delegate = createDelegate();
		if (delegate == null) {
			delegate = new ActivityBase(this);
		}
		// The content view comes from the delegate before its onCreateActivity runs; a null view
		// means no content view is set here.
		applyContentView();
		delegate.onCreateActivity(savedInstanceState);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		delegate.onContextMenuCreated(menu, v, menuInfo);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Same fallback pattern: a null dialog from the delegate lets the framework default
		// decide.
		Dialog dialog = delegate.createDialog(id);
		if (dialog == null) {
			dialog = super.onCreateDialog(id);
		}
		
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The delegate's return value alone decides whether the menu is shown.
		return delegate.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		delegate.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return delegate.onKeyDown(keyCode, event);
	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return delegate.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return delegate.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		delegate.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		delegate.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		delegate.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegate.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only framework state is saved; the delegate is not told.
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		delegate.onStop();
	}
}
