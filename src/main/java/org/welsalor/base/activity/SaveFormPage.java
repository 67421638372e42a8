/*
 * Form page labelled with a save button whose option 0 calls onSave when isSaveEnabled allows it;
 * both are hooks, and onSave does nothing here.
 */
package org.welsalor.base.activity;

import android.app.Activity;

import org.welsalor.base.R;

public class SaveFormPage extends FormListPage {

    public SaveFormPage(Activity activity) {
        super(activity);
    }

    public int getOkButtonText() {
        return R.string.save;
    }

    protected boolean isSaveEnabled() {
        return true;
    }

    @Override
    public void onOptionSelected(int optionId) {
        if(optionId == 0 && isSaveEnabled()) {
            onSave();
        }
    }

    protected void onSave() {
    }
}
