/*
 * Shows the common settings screen and reflects the user's stored notification flags in its
 * toggles. initComponentValue reads each setting from the user session and treats a value of 1 as
 * on. When new-message notification is off, setOptionsEnabled greys and disables the sound and
 * vibrate rows. Every option row, and the toggle inside it, is wired to one SettingClickListener
 * built with this activity.
 */
package com.nd.android.u.cloud.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nd.android.u.cloud.session.UserSession;
import com.nd.android.u.cloud.ui.base.HeaderActivity;
import com.nd.android.u.oap.fjzzedu.R;

public class CommonSettingActivity extends HeaderActivity {
	
	private final String TAG = "SystemConfigActivity";
	
	private RelativeLayout receiveTimeLayout = null;
	
	private RelativeLayout soundLayout = null;
	ToggleButton soundToggle = null;
	private RelativeLayout newMsgLayout = null;
	ToggleButton newMsgToggle = null;
	private RelativeLayout vibrateLayout = null;
	ToggleButton vibrateToggle = null;
	private RelativeLayout popupLayout = null;
	ToggleButton popupToggle = null;
	private RelativeLayout landscapeLayout = null;
	ToggleButton landscapeToggle = null;
	
	private TextView soundLabel = null;
	private TextView vibrateLabel = null;
	
	@Override
	protected void initComponent() {
		
		super.initComponent();
		
		receiveTimeLayout = (RelativeLayout)findViewById(R.id.receive_msg_time_layout);
		
		soundLayout = (RelativeLayout)findViewById(R.id.sound_layout);
		soundToggle = (ToggleButton)findViewById(R.id.sound_cb);
		newMsgLayout = (RelativeLayout)findViewById(R.id.new_msg_notification_layout);
		newMsgToggle = (ToggleButton)findViewById(R.id.new_msg_notification_cb);
		vibrateLayout = (RelativeLayout)findViewById(R.id.touchVibrate_layout);
		vibrateToggle = (ToggleButton)findViewById(R.id.touchVibrate_cb);
		popupLayout = (RelativeLayout)findViewById(R.id.popup_reminder_layout);
		popupToggle = (ToggleButton)findViewById(R.id.popup_reminder_cb);
		landscapeLayout = (RelativeLayout)findViewById(R.id.landscape_mode_layout);
		landscapeToggle = (ToggleButton)findViewById(R.id.landscape_mode_cb);
		
		soundLabel = (TextView)findViewById(R.id.enable_tx_sound);
		vibrateLabel = (TextView)findViewById(R.id.enable_tx_vibrate);
	}
	
	@Override
	protected boolean initContent(Bundle savedInstanceState) {
		
		// Views are found, filled and wired only when the base setup succeeds, in the order that
		// later steps rely on; true is returned either way.
		if(super.initContent(savedInstanceState)) {
			setContentView(R.layout.common_setting);
			
			initComponent();
			initComponentValue();
			initEvent();
		}
		return true;
	}

	@Override
	protected void initComponentValue() {
		
		super.initComponentValue();
		
		leftButton.setText("返回");
		titleText.setText(getString(R.string.commonsetting_title));
		rightButton.setVisibility(View.GONE);
		
		
		// Any notify mode other than 1 counts as off and disables the sound and vibrate options;
		// only 1 turns them on.
		if ( UserSession.getInstance().getSettings().getNotifyMode() != 1 ) {
			
			newMsgToggle.setChecked(false);
			setOptionsEnabled(false);
		}else {
			
			newMsgToggle.setChecked(true);
			setOptionsEnabled(true);
		}

		// Each flag shows as checked only when it equals exactly 1.
		soundToggle.setChecked(UserSession.getInstance().getSettings().getSoundFlag() == 1);
		vibrateToggle.setChecked(UserSession.getInstance().getSettings().getVibrateFlag() == 1);
		popupToggle.setChecked(UserSession.getInstance().getSettings().getPopupFlag() == 1);
		landscapeToggle.setChecked(UserSession.getInstance().getSettings().getLandscapeFlag() == 1);
	}
	
	@Override
	protected void initEvent() {
		
		super.initEvent();

		// The receive-time row has no toggle, so only the row itself is wired.
		receiveTimeLayout.setOnClickListener(clickListener);
		
		// Each row and its toggle share the same listener, so a tap anywhere on the row reaches
		// it.
		soundLayout.setOnClickListener(clickListener);
		soundToggle.setOnClickListener(clickListener);
		newMsgLayout.setOnClickListener(clickListener);
		newMsgToggle.setOnClickListener(clickListener);
		vibrateLayout.setOnClickListener(clickListener);
		vibrateToggle.setOnClickListener(clickListener);
		popupLayout.setOnClickListener(clickListener);
		popupToggle.setOnClickListener(clickListener);
		landscapeLayout.setOnClickListener(clickListener);
		landscapeToggle.setOnClickListener(clickListener);
	}
	
	protected View.OnClickListener clickListener = new SettingClickListener(CommonSettingActivity.this);
	
	/**
	 * Only the sound and vibrate labels, toggles and rows change here; the popup and landscape
	 * options stay usable whatever the notification state. Enabled labels use the darker ARGB
	 * grey, disabled ones the lighter.
	 */
	protected void setOptionsEnabled(boolean enabled) {
		
		if ( enabled ) {
			
			soundLabel.setTextColor(0xff3A3F43);
			vibrateLabel.setTextColor(0xff3A3F43);
		}else {
			
			soundLabel.setTextColor(0xff888888);
			vibrateLabel.setTextColor(0xff888888);
		}
		
		soundToggle.setEnabled(enabled);
		soundLayout.setEnabled(enabled);
		vibrateToggle.setEnabled(enabled);
		vibrateLayout.setEnabled(enabled);
	}
}
