/*
 * A setting row holding a label, a stretching text field and any views a subclass adds, with a
 * divider below. Both constructors share init, which remembers the starting text so that
 * isModified can compare against it. Text changes and editor actions go to adapter objects built
 * on this item; EditorActionAdapter passes actions on to onEditorAction. As a
 * BeforeChangeListener, it hides the keyboard when an item it is registered on is about to change.
 */
package org.welsalor.base.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 文字输入选择框
 * 
 */
public class EditTextItem extends SettingItem implements BeforeChangeListener {

	public EditTextItem(Context context, int keyId, String value,
			boolean oneLine, boolean hideDivider) {
		super(context, hideDivider);
		init(context, context.getString(keyId), value, oneLine);
	}

	public EditTextItem(Context context, String keyName, String value,
			boolean oneLine, boolean hideDivider) {
		super(context, hideDivider);
		init(context, keyName, value, oneLine);
	}

	protected void addExtraViews(LinearLayout fieldRow) {

	}

	private void init(Context context, String keyName, String value,
			boolean oneLine) {
		initialText = value;
		LinearLayout fieldRow = new LinearLayout(context);
		labelView = createFieldLabel(context, keyName);
		fieldRow.addView(labelView);
		editText = new EditText(context);
		editText.setSingleLine(oneLine);
		editText.setBackgroundDrawable(null);
		editText.setTextColor(accentColor);
		if (initialText != null) {
			editText.setText(initialText);
		}
		LayoutParams fieldParam = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		fieldParam.weight = 1;
		int lrSpace = toPixels(5);
		fieldRow.setPadding(0, lrSpace, 0, lrSpace);
		fieldRow.addView(editText, fieldParam);
		// Subclasses add their views here, after the field and before the row is attached, so
		// those views sit to the field's right.
		addExtraViews(fieldRow);
		addView(fieldRow, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addDivider(context);
		editText.addTextChangedListener(new TextWatcherAdapter(this));
		editText.setOnEditorActionListener(new EditorActionAdapter(this));
	}

	protected void onTextChanged(CharSequence text) {
	}

	protected boolean onEditorAction(int actionId) {
		return false;
	}

	/**
	 * Package-private so that ShowKeyboardTask can reach it.
	 */
	EditText editText;

	private TextView labelView;
	private String initialText;

	public boolean isEmpty() {
		return getValue() == null || getValue().trim().length() == 0;
	}

	public boolean isModified() {
		String cur = getValue();
		// A null starting text counts as modified only once something is typed.
		if (initialText == null) {
			return cur != null && cur.length() > 0;
		} else {
			if (cur == null) {
				return true;
			}
			// The comparison ignores case: a starting text of Abc with a current text of abc
			// counts as unmodified.
			return !initialText.equalsIgnoreCase(cur);
		}
	}

	public String getValueString() {
		return getValue();
	}

	protected void onReadOnlyChanged(boolean readOnly) {
		super.onReadOnlyChanged(readOnly);
		if (readOnly) {
			editText.setEnabled(false);
		} else {
			editText.setEnabled(true);
		}
	}

	public String getValue() {
		Editable content = editText.getText();
		return content == null ? null : content.toString();
	}

	public float getValueFloat() {
		String val = getValue();
		// Empty or non-numeric text makes the parse throw NumberFormatException; the same holds
		// for getValueInt.
		return val == null ? 0 : Float.valueOf(val);
	}

	public int getValueInt() {
		String val = getValue();
		return val == null ? 0 : Integer.valueOf(val);
	}

	public void showKeyboard() {
		editText.requestFocus();
		// The keyboard request runs in ShowKeyboardTask after 400 ms, once the focus request above
		// has been made.
		postDelayed(new ShowKeyboardTask(this), 400);
	}

	public void disable() {
		editText.setEnabled(false);
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public void setHint(int hintId) {
		editText.setHint(hintId);
	}

	public void setInputType(int inputType) {
		editText.setInputType(inputType);
	}

	public void onBeforeChange() {
		hideKeyboard();
	}

	public void setLabel(int labelId) {
		labelView.setText(labelId);
	}

	public void setText(int textId) {
		editText.setText(textId);
	}

	public void setText(String text) {
		editText.setText(text);
	}
}
