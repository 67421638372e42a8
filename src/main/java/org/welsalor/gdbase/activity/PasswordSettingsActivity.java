/*
 * Settings screen whose controller is a FormListPage built on this activity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.ActivityBase;
import org.welsalor.base.activity.FormListPage;

public class PasswordSettingsActivity extends BaseActivity
{
	@Override
	protected ActivityBase createController()
	{
		return new FormListPage( this);
	}

}
