/*
 * A base form page whose SettingItem fields in fieldList are validated, saved by persist and
 * watched for changes. saveAndFinish runs ApplyChangesTask in the background when needsConfirm is
 * true, and saves inline otherwise; both paths notify AppManager and then call onSaved, which
 * finishes the activity. Back, by key or by onBackPressed, exits normally when nothing changed;
 * with changes it goes to cancelOrConfirm, which exits if isConfirmed and otherwise shows the save
 * dialog with ConfirmSaveListener. Subclasses supply getValidationError, persist and the title
 * resources.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.List;

import org.welsalor.base.AppManager;
import org.welsalor.base.dialog.SettingItem;
import org.welsalor.base.util.Logger;

public class FormPage extends SaveFormPage {
	/**
	 * Comes from the _id_ extra. -1 marks a new item, so default values are applied; any id not
	 * above 0 also selects the fallback title.
	 */
	protected long itemId = -1;

	public FormPage(Activity activity) {
		super(activity);
	}

	/**
	 * Stops at the first modified field and logs its class name.
	 */
	private boolean hasChangedValues() {
		boolean modified = false;
		for (SettingItem item : (List<SettingItem>) fieldList) {
			if (item.isModified()) {
				modified = true;
				Logger.debugObject(this,
						item.getClass().getCanonicalName() + " values changed");
				break;
			}
		}
		return modified;
	}

	private void finishPage() {
		getListHost().exitList();
	}

	@Override
	protected boolean isSaveEnabled() {
		// Not silent: runs when the user taps save, and the error toast tells why nothing was saved.
		return validate(false, false);
	}

	protected int getPrimaryTitleRes() {
		return -1;
	}

	protected int getFallbackTitleRes() {
		return -1;
	}

	protected void saveAndFinish() {
		if (needsConfirm()) {
			runInBackground(new ApplyChangesTask(this));
		} else {
			persist();
			AppManager.getInstance().notifyAppChanged(getAppContext());
			onSaved();
		}
	}

	protected boolean needsConfirm() {
		return false;
	}

	protected void cancelOrConfirm() {
		if (isConfirmed()) {
			finishPage();
		} else {
			showSaveDialog(new ConfirmSaveListener(this));
		}
	}

	protected boolean isConfirmed() {
		return false;
	}

	protected void onSaved() {
		finishActivity();
	}

	@Override
	protected void onSave() {
		saveAndFinish();
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		Intent i = getLaunchIntent();
		if (i != null)
			itemId = i.getLongExtra("_id_", -1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a back key is claimed; startTracking lets onKeyUp treat the
		// release as tracked.
		if (hasChangedValues() && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			event.startTracking();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected boolean validate(boolean silent, boolean remove) {
		int error = getValidationError();
		// Only a positive resource id counts as an error, so the default -1 from
		// getValidationError always passes.
		if (error > 0) {
			if (!silent)
				showToastRes(error);
			return false;
		}
		return true;
	}

	@Override
	protected boolean isApplyDefaultValue() {
		return itemId == -1;
	}

	protected int getValidationError() {
		return -1;
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (itemId > 0) {
			if (getPrimaryTitleRes() > 0)
				setTitleRes(getPrimaryTitleRes());
		} else {
			if (getFallbackTitleRes() > 0)
				setTitleRes(getFallbackTitleRes());
		}
	}

	protected void persist() {

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (hasChangedValues() && keyCode == KeyEvent.KEYCODE_BACK
				&& event.isTracking() && !event.isCanceled()) {
			cancelOrConfirm();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		boolean modified = false;
		for (SettingItem item : (List<SettingItem>) fieldList) {
			if (item.isModified()) {
				modified = true;
				break;
			}
		}

		if (modified) {
			cancelOrConfirm();
		} else {
			super.onBackPressed();
		}
	}
}
