/*
 * Handles the outcome of the send request on the message screen. On failure it toasts and leaves
 * the screen and text as they were. On success it stores a record in the session, opens the
 * records screen and closes this one.
 */
package com.nd.android.u.cloud.activity;

import android.content.Intent;

import com.nd.android.u.cloud.session.UserSession;
import com.nd.android.u.cloud.util.common.ToastUtil;
import com.nd.android.u.task.TaskCallback;

class SendMessageCallback implements TaskCallback {

	private final ClassMessageActivity activity;

	SendMessageCallback(ClassMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPreExecute() {
		activity.showProgressDialog("正在发送...");
	}

	@Override
	public void onPostExecute(Object result) {
		activity.progressDialog.dismiss();
		if (result == null) {
			ToastUtil.show(activity, "发送失败");
			return;
		}
		ToastUtil.show(activity, "发送成功");
		// A record is the class summary and the sent content on two lines, e.g. 接收班级：一班\n王老:明天放假
		// in ScreensTest.
		activity.recordText = activity.classNames + "\n" + activity.messageContent;
		UserSession.getInstance().getRecords().add(activity.recordText);
		activity.startActivity(new Intent(activity, MessageRecordsActivity.class));
		activity.finish();
	}
}
