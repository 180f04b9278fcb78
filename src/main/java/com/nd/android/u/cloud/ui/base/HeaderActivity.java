/*
 * Base screen with a header of back button, title and right button. onCreate sets the menu loader
 * and then calls initContent, where the subclasses shown set their layout and call initComponent,
 * then initEvent, before using the header. Back finishes the screen by default, and the right
 * button does nothing unless overridden.
 */
package com.nd.android.u.cloud.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.nd.android.u.menu.MenuResourceLoader;
import com.nd.android.u.oap.fjzzedu.R;

public class HeaderActivity extends Activity {

	protected Button leftButton;
	protected TextView titleText;
	protected Button rightButton;
	public ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before initContent so that subclasses can load menus during setup; each
		// creation replaces the shared loader.
		MenuResourceLoader.init(getApplicationContext());
		// The boolean result is ignored.
		initContent(savedInstanceState);
	}

	protected boolean initContent(Bundle savedInstanceState) {
		return true;
	}

	protected void initComponent() {
		leftButton = (Button)findViewById(R.id.leftButton);
		titleText = (TextView)findViewById(R.id.titleText);
		rightButton = (Button)findViewById(R.id.rightButton);
	}

	protected void initComponentValue() {
	}

	protected void initEvent() {
		leftButton.setOnClickListener(v -> onBackClick());
		rightButton.setOnClickListener(v -> onRightButtonClick());
	}

	protected void onBackClick() {
		finish();
	}

	protected void onRightButtonClick() {
	}

	/**
	 * Writes to the header text, so calling it before initComponent throws NullPointerException
	 * because titleText is still null.
	 */
	@Override
	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}
}
