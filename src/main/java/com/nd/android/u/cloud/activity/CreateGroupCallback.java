/*
 * Handles the outcome of the create-group request on the creating screen. Before the request it
 * shows a progress message. Afterwards it dismisses the dialog and then either toasts a failure,
 * leaving the screen open, or keeps the new group on the screen and in the session, toasts success
 * and closes.
 */
package com.nd.android.u.cloud.activity;

import com.nd.android.u.cloud.bean.GroupInfo;
import com.nd.android.u.cloud.session.UserSession;
import com.nd.android.u.cloud.util.common.ToastUtil;
import com.nd.android.u.task.TaskCallback;

class CreateGroupCallback implements TaskCallback {

	private final CreateGroupActivity activity;

	CreateGroupCallback(CreateGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPreExecute() {
		activity.showCreateProgress("正在创建...");
	}

	@Override
	public void onPostExecute(Object result) {
		activity.progressDialog.dismiss();
		// NetworkTask gives null for a non-OK status or an IOException.
		if (result == null) {
			ToastUtil.show(activity, "创建失败");
			return;
		}
		// The cast holds because CreateGroupTask.parse builds a GroupInfo for every result it
		// returns.
		activity.groupInfo = (GroupInfo)result;
		UserSession.getInstance().getGroups().add(activity.groupInfo);
		ToastUtil.show(activity, "创建成功");
		activity.finish();
	}
}
