/*
 * Turns each recipient box into a count: parent 4, student 2, teacher 1 when checked, and 0 when
 * unchecked.
 */
package com.nd.android.u.cloud.activity;

import android.widget.CompoundButton;

import com.nd.android.u.oap.fjzzedu.R;

class RecipientCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final ClassMessageActivity activity;

	RecipientCheckedListener(ClassMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		switch (button.getId()) {
		case R.id.parent:
			// These are distinct powers of two, so the sum works as a bitmask: student plus
			// teacher gives 3, and all three give 7.
			activity.parentCount = isChecked ? 4 : 0;
			break;
		case R.id.student:
			activity.studentCount = isChecked ? 2 : 0;
			break;
		case R.id.teacher:
			activity.teacherCount = isChecked ? 1 : 0;
			break;
		}
	}
}
