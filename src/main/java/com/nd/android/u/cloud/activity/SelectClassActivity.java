/*
 * Lets the user tick classes from the session's group list, starting with those already selected.
 * On confirm, the ticked groups become the session's selection and go back to the message screen
 * in the intent.
 */
package com.nd.android.u.cloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.android.u.cloud.bean.GroupInfo;
import com.nd.android.u.cloud.bean.SelectedClass;
import com.nd.android.u.cloud.session.UserSession;
import com.nd.android.u.cloud.ui.base.HeaderActivity;
import com.nd.android.u.oap.fjzzedu.R;

import java.util.ArrayList;
import java.util.List;

public class SelectClassActivity extends HeaderActivity {

	private ListView classList;
	/**
	 * This is the same list object as the session's, so list positions are both adapter rows and
	 * checkbox indexes.
	 */
	private final List<GroupInfo> groups = UserSession.getInstance().getGroups();

	@Override
	protected boolean initContent(Bundle savedInstanceState) {
		setContentView(R.layout.list_screen);
		initComponent();
		initEvent();
		titleText.setText("选择班级");
		rightButton.setText("确定");
		classList = (ListView)findViewById(R.id.list);
		classList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, groups));
		classList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Matching is by id rather than by object, so a selection built elsewhere still ticks its
		// group; ids not among the groups are skipped.
		for (SelectedClass selected : UserSession.getInstance().getSelectedClasses()) {
			for (int i = 0; i < groups.size(); i++) {
				if (groups.get(i).getId() == selected.getId()) {
					classList.setItemChecked(i, true);
				}
			}
		}
		return true;
	}

	@Override
	protected void onRightButtonClick() {
		ArrayList<SelectedClass> chosen = new ArrayList<>();
		for (int i = 0; i < groups.size(); i++) {
			if (classList.isItemChecked(i)) {
				// GroupInfo extends SelectedClass, so groups are added as they are, in list order.
				chosen.add(groups.get(i));
			}
		}
		UserSession.getInstance().setSelectedClasses(chosen);
		// The list travels both in the session and as a Serializable extra; CLEAR_TOP closes
		// screens above an existing message screen in the task.
		startActivity(new Intent(this, ClassMessageActivity.class).putExtra("selectclasslist", chosen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}
}
