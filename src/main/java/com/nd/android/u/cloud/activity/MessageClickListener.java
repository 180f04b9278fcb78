/*
 * Routes clicks on the message screen: send validates and sends, the class row or its image opens
 * class selection, and refresh resets the recipient boxes.
 */
package com.nd.android.u.cloud.activity;

import android.content.Intent;
import android.view.View;

import com.nd.android.u.oap.fjzzedu.R;

class MessageClickListener implements View.OnClickListener {

	private final ClassMessageActivity activity;

	MessageClickListener(ClassMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendSMSButton:
			activity.validateAndSend();
			break;
		// The row and its image both open the same chooser.
		case R.id.class_layout:
		case R.id.selectclass_img:
			activity.startActivity(new Intent(activity, SelectClassActivity.class));
			break;
		// Only the parent box ends up checked; ScreensTest expects the counts to sum to 4
		// afterwards.
		case R.id.identity_bt_refresh2:
			activity.parentCheck.setChecked(true);
			activity.studentCheck.setChecked(false);
			activity.teacherCheck.setChecked(false);
			break;
		}
	}
}
