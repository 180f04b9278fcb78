/*
 * Removes a tapped class from the recipient grid and rebuilds the summary text.
 */
package com.nd.android.u.cloud.activity;

import android.view.View;
import android.widget.AdapterView;

import com.nd.android.u.oap.fjzzedu.R;

class RecipientItemClickListener implements AdapterView.OnItemClickListener {

	private final ClassMessageActivity activity;

	RecipientItemClickListener(ClassMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both lists lose the same position, so they must stay in step; the adapter is notified
		// after both change.
		activity.selectedClasses.remove(position);
		activity.recipientItems.remove(position);
		activity.recipientAdapter.notifyDataSetChanged();

		// The summary is rebuilt from scratch: a title chosen by whether any class remains, then
		// the names joined by commas, e.g. 一班 and 三班 left give the title followed by 一班,三班.
		activity.classNames.setLength(0);
		activity.classNames.append(activity.getString(activity.selectedClasses.isEmpty() ? R.string.edittxtnull_title : R.string.edittxtnonull_title));
		for (int i = 0; i < activity.selectedClasses.size(); i++) {
			activity.classNames.append(i == 0 ? "" : ",").append(activity.selectedClasses.get(i).getName());
		}
	}
}
