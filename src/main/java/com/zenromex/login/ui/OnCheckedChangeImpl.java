/*
 * A toggle listener that switches the bound EditText between two input types, one for checked and
 * one for unchecked.
 */
package com.zenromex.login.ui;

import android.widget.CompoundButton;
import android.widget.EditText;

class OnCheckedChangeImpl implements CompoundButton.OnCheckedChangeListener {

	private EditText editText;

	public OnCheckedChangeImpl(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		editText.setInputType(isChecked ? 144 : 129);
	}
}
