/*
 * Applies clicks on the settings screen to the session's Settings. A row or its checkbox writes
 * one 0/1 flag, the new-message option also enables or disables dependent options, and the
 * receive-time row opens a single-choice dialog that saves the picked index.
 */
package com.nd.android.u.cloud.activity;

import android.app.AlertDialog;
import android.view.View;

import com.nd.android.u.cloud.session.UserSession;
import com.nd.android.u.oap.fjzzedu.R;

/** A row flips its toggle, then the toggle's state goes to its flag. */
class SettingClickListener implements View.OnClickListener {

	private final CommonSettingActivity activity;

	SettingClickListener(CommonSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserSession.Settings settings = UserSession.getInstance().getSettings();
		switch (v.getId()) {
		// Each row case has no break, so after toggling it falls into its checkbox case to store
		// the state; a click on the checkbox itself skips the toggle because CompoundButton has
		// already flipped it.
		case R.id.sound_layout:
			activity.soundToggle.toggle();
		case R.id.sound_cb:
			settings.setSoundFlag(activity.soundToggle.isChecked() ? 1 : 0);
			break;
		case R.id.new_msg_notification_layout:
			activity.newMsgToggle.toggle();
		case R.id.new_msg_notification_cb:
			settings.setNotifyMode(activity.newMsgToggle.isChecked() ? 1 : 0);
			// ScreensTest expects the sound and vibrate rows to be disabled when notify mode
			// becomes 0.
			activity.setOptionsEnabled(activity.newMsgToggle.isChecked());
			break;
		case R.id.touchVibrate_layout:
			activity.vibrateToggle.toggle();
		case R.id.touchVibrate_cb:
			settings.setVibrateFlag(activity.vibrateToggle.isChecked() ? 1 : 0);
			break;
		case R.id.popup_reminder_layout:
			activity.popupToggle.toggle();
		case R.id.popup_reminder_cb:
			settings.setPopupFlag(activity.popupToggle.isChecked() ? 1 : 0);
			break;
		case R.id.landscape_mode_layout:
			activity.landscapeToggle.toggle();
		case R.id.landscape_mode_cb:
			settings.setLandscapeFlag(activity.landscapeToggle.isChecked() ? 1 : 0);
			break;
		case R.id.receive_msg_time_layout:
			// The dialog preselects the stored index and saves the tapped one, e.g. tapping the
			// third item stores 2; the indexes follow R.array.receive_msg_times.
			new AlertDialog.Builder(activity).setSingleChoiceItems(R.array.receive_msg_times, settings.getReceiveTime(), (dialog, which) -> {
				settings.setReceiveTime(which);
				dialog.dismiss();
			}).show();
			break;
		}
	}
}
