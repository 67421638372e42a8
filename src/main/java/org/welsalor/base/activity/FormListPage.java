/*
 * Page that builds a form of SettingItem fields inside a scroll view. getContentView creates the
 * outer view, a SettingList and a single SettingCard, and each field later registered through
 * onViewAdded is wired up and added to that card. fieldList holds every field in the order it was
 * added, and bindableFields holds those that also act as before-change listeners. The read-only
 * flag is read from the launch intent on create and copied to each field as it is added.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FormListPage extends ActivityBase implements
		org.welsalor.base.dialog.ChangeListener {
	public FormListPage(Activity activity) {
		super(activity);
	}

	protected org.welsalor.base.dialog.SettingCard createForm() {
		formView = new org.welsalor.base.dialog.SettingCard(getActivity());
		formLayout.addCard(formView, false);
		return formView;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
				 Intent data) {
		// Results are forwarded only on success and only to required fields, each receiving the
		// request code and data as given.
		if (resultCode == Activity.RESULT_OK) {
			for (org.welsalor.base.dialog.SettingItem field : (List<org.welsalor.base.dialog.SettingItem>) fieldList) {
				if (field.isRequired()) {
					field.onActivityResult(requestCode, data);
				}
			}
		}
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		// A missing intent or a missing extra both leave the page editable.
		readOnly = getLaunchIntent() != null
				&& getLaunchIntent().getBooleanExtra("_read_only_", false);
	}

	@Override
	public void onValueChanged(org.welsalor.base.dialog.SettingItem field, Object newValue,
							   Object oldValue) {
	}


	@Override
	public void onStop() {
		super.onStop();
		for (org.welsalor.base.dialog.SettingItem field : (List<org.welsalor.base.dialog.SettingItem>) fieldList) {
			if (field.isReadOnly())
				field.refresh();
		}

	}

	@Override
	public View getContentView() {
		ViewGroup outerView = createScrollView();
		// formView is only set by createForm, and onViewAdded adds fields into it, so this must
		// run before any field is added.
		formLayout = addListItem(outerView);
		createForm();
		return outerView;
	}

	protected org.welsalor.base.dialog.SettingList formLayout;
	protected List fieldList = new ArrayList();
	protected List bindableFields = new ArrayList();

	@Override
	protected void onViewAdded(org.welsalor.base.dialog.SettingItem field) {
		// A non-listener field ends up with every listener field attached, whichever was added
		// first: a new listener is attached to all earlier fields and kept for later ones, and a
		// later plain field receives all listeners kept so far.
		if (field instanceof org.welsalor.base.dialog.BeforeChangeListener) {
			for (org.welsalor.base.dialog.SettingItem i : (List<org.welsalor.base.dialog.SettingItem>) fieldList) i.addBeforeChangeListener((org.welsalor.base.dialog.BeforeChangeListener)field);
			bindableFields.add((org.welsalor.base.dialog.BeforeChangeListener)field);
		} else {
			for (org.welsalor.base.dialog.BeforeChangeListener i : (List<org.welsalor.base.dialog.BeforeChangeListener>)bindableFields) field.addBeforeChangeListener(i);
		}
		fieldList.add(field);
		field.addChangeListener(this);
		// readOnly is only set in onCreateActivity, so a field added before that call is given
		// false.
		field.setApplyDefaultValue(isApplyDefaultValue());
		field.setReadOnly(isReadOnly());
		formView.addItem(field);
	}
	protected boolean isApplyDefaultValue() {
		return true;
	}

	private org.welsalor.base.dialog.SettingCard formView;
	private boolean readOnly;
}
