/*
 * Switches the class field between a picking state and a summary. Gaining focus shows a gray
 * placeholder and the class grid and hides the keyboard; losing focus shows the chosen names in
 * black and hides the grid. Any other view that gains focus gets the soft keyboard.
 */
package com.nd.android.u.cloud.activity;

import android.graphics.Color;
import android.view.View;

import com.nd.android.u.oap.fjzzedu.R;

class MessageFocusListener implements View.OnFocusChangeListener {

	private final ClassMessageActivity activity;

	MessageFocusListener(ClassMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v.getId() == R.id.class_edittxt) {
			if (hasFocus) {
				activity.classEdit.setText(R.string.edittxtnull_title);
				activity.classEdit.setTextColor(Color.GRAY);
				activity.gridLayout.setVisibility(View.VISIBLE);
				// Classes are picked from the grid, so the keyboard is closed.
				activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}else {
				// RecipientItemClickListener rebuilds classNames on every removal, so leaving the
				// field shows the current list.
				activity.classEdit.setText(activity.classNames.toString());
				activity.classEdit.setTextColor(Color.BLACK);
				activity.gridLayout.setVisibility(View.GONE);
			}
		}else if (hasFocus) {
			activity.inputMethodManager.showSoftInput(v, 0);
		}
	}
}
