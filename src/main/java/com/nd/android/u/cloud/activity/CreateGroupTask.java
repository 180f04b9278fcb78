/*
 * Posts the screen's name, introduction and type to /group/create in the background and turns the
 * answer into a GroupInfo, which CreateGroupCallback receives.
 */
package com.nd.android.u.cloud.activity;

import android.net.Uri;

import com.nd.android.u.cloud.bean.GroupInfo;
import com.nd.android.u.oap.fjzzedu.R;
import com.nd.android.u.task.NetworkTask;
import com.nd.android.u.task.TaskParams;

/** The server answers the new group's id and name on two lines. */
class CreateGroupTask extends NetworkTask {

	private final CreateGroupActivity activity;

	CreateGroupTask(CreateGroupActivity activity) {
		super("/group/create");
		this.activity = activity;
	}

	@Override
	protected void buildForm(TaskParams params, Uri.Builder form) {
		form.appendQueryParameter("name", activity.groupNameEdit.getText().toString());
		form.appendQueryParameter("introduction", activity.introEdit.getText().toString());
		// The type is "1" when the class button is checked and "2" otherwise, including when none
		// is checked and the id is -1.
		form.appendQueryParameter("type", activity.typeGroup.getCheckedRadioButtonId() == R.id.create_group_type_class ? "1" : "2");
	}

	@Override
	protected Object parse(String answer) {
		// For example, "4\n三年二班" gives id 4 and name 三年二班; any lines after the second are ignored.
		String[] lines = answer.split("\n");
		return new GroupInfo(Long.parseLong(lines[0]), lines[1]);
	}
}
