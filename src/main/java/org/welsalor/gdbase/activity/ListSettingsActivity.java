/*
 * Adds an action bar text item labelled with the controller's OK button text to the password
 * settings screen, and hands every action bar item click to the controller.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import greendroid.widget.ActionBarItem;

import org.welsalor.base.activity.SaveFormPage;
import org.welsalor.gdbase.actionbar.ActionBarTextItem;

public class ListSettingsActivity extends PasswordSettingsActivity
{
	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position)
	{
		// The item position becomes the option index; returning true marks the click as handled.
		controller.onOptionSelected(position);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // The cast requires a SaveFormPage controller; its getOkButtonText() result goes to the new
        // item.
        addActionBarItem(getGDActionBar().newActionBarItem(ActionBarTextItem.class).setContentDescription(((SaveFormPage)controller).getOkButtonText()));
	}
}
