/*
 * Handles taps in the options popup by closing it and opening the screen that matches the tapped
 * row.
 */
package com.nd.android.u.cloud.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MenuItemListener implements AdapterView.OnItemClickListener {

	/** The screens of raw/recordsview_menu's items, in its order. */
	private static final Class[] SCREENS = {MessageRecordsActivity.class, CreateGroupActivity.class, CommonSettingActivity.class};

	private final ClassMessageActivity activity;

	MenuItemListener(ClassMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.menuPopup.dismiss();
		// The position indexes SCREENS directly, so the menu file must list exactly these three
		// rows in this order; a fourth row would throw ArrayIndexOutOfBoundsException.
		activity.startActivity(new Intent(activity, SCREENS[position]));
	}
}
