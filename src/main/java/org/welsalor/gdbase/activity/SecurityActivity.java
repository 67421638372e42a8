/*
 * Reuses the list settings action bar but uses a FormPage controller built on this activity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.ActivityBase;
import org.welsalor.base.activity.FormPage;

public class SecurityActivity extends ListSettingsActivity
{
	@Override
	protected ActivityBase createController()
	{
		return new FormPage( this);
	}
}
