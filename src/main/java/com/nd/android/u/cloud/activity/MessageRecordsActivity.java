/*
 * Lists the session's sent-message records and offers a header button that opens a new message.
 */
package com.nd.android.u.cloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.android.u.cloud.session.UserSession;
import com.nd.android.u.cloud.ui.base.HeaderActivity;
import com.nd.android.u.oap.fjzzedu.R;

public class MessageRecordsActivity extends HeaderActivity {

	@Override
	protected boolean initContent(Bundle savedInstanceState) {
		setContentView(R.layout.list_screen);
		// initComponent needs the layout set above to find the header views, and initEvent needs
		// those views to attach its listeners.
		initComponent();
		initEvent();
		titleText.setText("消息记录");
		rightButton.setText("发通知");
		((ListView)findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, UserSession.getInstance().getRecords()));
		return true;
	}

	@Override
	protected void onRightButtonClick() {
		startActivity(new Intent(this, ClassMessageActivity.class));
	}
}
