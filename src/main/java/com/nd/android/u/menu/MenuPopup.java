/*
 * Full-width popup that fills the content view's menu_list with the given items and passes taps to
 * the listener. The constructor shows it at the bottom of footView at once, so footView must
 * already be attached to a window.
 */
package com.nd.android.u.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.android.u.oap.fjzzedu.R;

import java.util.List;

public class MenuPopup extends PopupWindow {

	public MenuPopup(View contentView, View footView, Context context, List items, AdapterView.OnItemClickListener itemListener) {
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView list = (ListView)contentView.findViewById(R.id.menu_list);
		// The raw ArrayAdapter shows each item's toString.
		list.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener(itemListener);
		showAtLocation(footView, Gravity.BOTTOM, 0, 0);
	}
}
