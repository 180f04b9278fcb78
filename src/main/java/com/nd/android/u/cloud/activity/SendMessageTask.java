/*
 * Posts a message to /message/send with the content, target group ids, recipient mask and send
 * mode; the inherited parse hands the raw answer to SendMessageCallback.
 */
package com.nd.android.u.cloud.activity;

import android.net.Uri;

import com.nd.android.u.task.NetworkTask;
import com.nd.android.u.task.TaskParams;

import java.util.Arrays;
import java.util.stream.Collectors;

class SendMessageTask extends NetworkTask {

	private final ClassMessageActivity activity;

	SendMessageTask(ClassMessageActivity activity) {
		super("/message/send");
		this.activity = activity;
	}

	@Override
	protected void buildForm(TaskParams params, Uri.Builder form) {
		form.appendQueryParameter("content", activity.messageContent);
		// receiver_ids must be a long[] in the params or the cast fails; the ids are joined with
		// commas, e.g. {1, 3} gives "1,3".
		form.appendQueryParameter("groupIds", Arrays.stream((long[])params.get("receiver_ids")).mapToObj(String::valueOf).collect(Collectors.joining(",")));
		// With only the parent box checked, ScreensTest expects receiverType "4".
		form.appendQueryParameter("receiverType", String.valueOf(activity.totalCount));
		form.appendQueryParameter("sendMode", String.valueOf(activity.sendMode));
	}
}
