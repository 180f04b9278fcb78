/*
 * Keeps the character-count label equal to the message field's current length after each edit; the
 * two earlier callbacks do nothing.
 */
package com.nd.android.u.cloud.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MessageTextWatcher implements TextWatcher {

	private final ClassMessageActivity activity;

	MessageTextWatcher(ClassMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The length counts UTF-16 chars, so 明天放假 gives 4.
		activity.currentSignText.setText(String.valueOf(s.length()));
	}
}
