package org.welsalor.gdbase.activity;

import android.os.Bundle;

import greendroid.widget.e;

import org.welsalor.base.activity.SaveFormPage;
import org.welsalor.gdbase.actionbar.ActionBarTextItem;

public class ListSettingsActivity extends PasswordSettingsActivity
{
	@Override
	public boolean a(e item, int position)
	{
		// Passes only the position on and always reports the item as handled.
		controller.onOptionSelected(position);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // The cast requires a SaveFormPage controller; its getOkButtonText() result goes to the new
        // item.
        a(h().a(ActionBarTextItem.class).a(((SaveFormPage)controller).getOkButtonText()));
	}
}
