/*
 * A preference screen activity that passes each lifecycle callback to a PrivacyPreferencesPage
 * delegate, always after the framework's own handler has run. The delegate comes from
 * createDelegate; when that returns null, onCreate builds a plain PrivacyPreferencesPage. As a
 * ListHost it reports no list mode and no list title.
 */
package org.welsalor.base.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

public class BaseSettingsActivity extends PreferenceActivity implements ListHost
{

	private PrivacyPreferencesPage delegate;

	@Override
	public boolean defaultKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean defaultKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}
	
	@Override
	public boolean isListMode()
	{
		return false;
	}

	/**
	 * exitList performs only the framework back action, without the delegate call that
	 * onBackPressed adds.
	 */
	@Override
	public void exitList()
	{
		super.onBackPressed();
	}

	@Override
	public CharSequence getListTitle()
	{
		return null;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		delegate.onBackPressed();
	}

	/**
	 * Hook for subclasses; returning null selects the default page built in onCreate.
	 */
	protected PrivacyPreferencesPage createDelegate()
	{
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set here before any other callback runs, because every later lifecycle override uses
		// delegate without a null check.
		delegate = createDelegate();
		if (delegate == null)
			delegate = new PrivacyPreferencesPage(this);
		delegate.onCreateActivity(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		delegate.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		delegate.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		delegate.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		delegate.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		delegate.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		delegate.onStop();
	}
}
