/*
 * Composes a notice sent to one or more classes. The class list comes from the user session when
 * the screen is built, and it is replaced by any "selectclasslist" intent extra each time the
 * activity starts. Both paths rebuild two things: the comma-joined class names shown in classEdit
 * and the recipientItems list that the grid adapter displays. Helper listener objects, each built
 * with this activity, handle focus, clicks, checkbox changes and typing. validateAndSend checks
 * the input, builds messageContent and starts a single SendMessageTask with the class ids. Leaving
 * by the back key or the cancel button opens MessageRecordsActivity and finishes this one.
 */
package com.nd.android.u.cloud.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nd.android.u.AppConfig;
import com.nd.android.u.cloud.bean.SelectedClass;
import com.nd.android.u.cloud.session.UserSession;
import com.nd.android.u.cloud.ui.base.HeaderActivity;
import com.nd.android.u.cloud.util.common.StringUtil;
import com.nd.android.u.cloud.util.common.ToastUtil;
import com.nd.android.u.cloud.view.widge.MyGridView;
import com.nd.android.u.menu.MenuPopup;
import com.nd.android.u.menu.MenuResourceLoader;
import com.nd.android.u.oap.fjzzedu.R;
import com.nd.android.u.task.NetworkTask;
import com.nd.android.u.task.TaskCallback;
import com.nd.android.u.task.TaskParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassMessageActivity extends HeaderActivity {
	
	private final String TAG = "ClassMessageActivity";
	private RelativeLayout classLayout;
	CheckBox parentCheck;
	CheckBox studentCheck;
	CheckBox teacherCheck;
	EditText classEdit;
	private TextView signNameText;
	private TextView maxSignText;
	TextView currentSignText;
	EditText messageEdit;
	private MyGridView recipientGrid;
	private ImageView selectClassImage;
	private Button sendSmsButton;
	LinearLayout gridLayout;
	private ImageView refreshImage;
	private LinearLayout messageButtonLayout;
	
	InputMethodManager inputMethodManager;
	protected PopupWindow menuPopup;
	
	private NetworkTask sendTask;
	
	ProgressDialog progressDialog;

	/**
	 * Classes the message goes to; when null or empty, validateAndSend refuses to send. onStart
	 * replaces the whole list when the intent carries one.
	 */
	ArrayList<SelectedClass> selectedClasses;
	/**
	 * Rows for the recipient grid, one map per class with its name under "ItemText". The adapter
	 * holds this same list, so onStart clears and refills it rather than making a new one.
	 */
	ArrayList<HashMap<String, String>> recipientItems;
	
	SimpleAdapter recipientAdapter;
	/**
	 * Recomputed at each validateAndSend from the three per-type counts; zero means no recipient
	 * type is chosen and nothing is sent.
	 */
	int totalCount;
	int parentCount = 4;
	int studentCount = 0;
	int teacherCount = 0;
	
	/**
	 * Text for classEdit: a string-resource prefix followed by the class names.
	 */
	StringBuffer classNames = new StringBuffer();
	/**
	 * Filled by validateAndSend with every id followed by a comma, so ids 12 and 15 give "12,15,".
	 */
	StringBuffer classIds = new StringBuffer();
	
	int sendMode = 3;
	String messageContent = "";
	String recordText;
	
	@Override
	protected boolean initContent(Bundle savedInstanceState) {
		
		// Views are found, filled and wired only when the base setup succeeds, and true is
		// returned either way. The order matters: initComponentValue uses views found by
		// initComponent, and initEvent binds the adapter to the list that initComponentValue
		// builds.
		if(super.initContent(savedInstanceState)) {
			setContentView(R.layout.classmessage);
			
			initComponent();
			initComponentValue();
			initEvent();
		}
		
		return true;
	}
	
	@Override
	protected void onBackClick() {
		
		// Cancel goes back to the message records screen and closes this one, the same as the back
		// key in onKeyDown.
		Intent intent = new Intent();
		intent.setClass(ClassMessageActivity.this, MessageRecordsActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void initComponent() {
		
		super.initComponent();
		
		parentCheck = (CheckBox)findViewById(R.id.parent);
		studentCheck = (CheckBox)findViewById(R.id.student);
		teacherCheck = (CheckBox)findViewById(R.id.teacher);
		
		classEdit = (EditText)findViewById(R.id.class_edittxt);
		
		signNameText = (TextView)findViewById(R.id.signname_txt);
		currentSignText = (TextView)findViewById(R.id.currentSignNumText);
		maxSignText = (TextView)findViewById(R.id.maxSignNumText);
		messageEdit = (EditText)findViewById(R.id.messageEditText);
		recipientGrid = (MyGridView)findViewById(R.id.gridView);
		selectClassImage = (ImageView)findViewById(R.id.selectclass_img);
		sendSmsButton = (Button)findViewById(R.id.sendSMSButton);
		classLayout = (RelativeLayout)findViewById(R.id.class_layout);
		gridLayout = (LinearLayout)findViewById(R.id.gridView_layout);
		refreshImage = (ImageView)findViewById(R.id.identity_bt_refresh2);
		messageButtonLayout = (LinearLayout)findViewById(R.id.message_bt_layout);
	}

	@Override
	public void initComponentValue() {
		
		super.initComponentValue();
		
		selectedClasses = (ArrayList<SelectedClass>)UserSession.getInstance().getSelectedClasses();
		if ( selectedClasses != null && selectedClasses.size() > 0 ) {
			
			// Cleared first so that names from an earlier pass are not kept.
			classNames.setLength(0);
			classNames.append(getString(R.string.edittxtnonull_title));
			recipientItems = new ArrayList<>();
			HashMap<String, String> map;
			
			final int cnt = selectedClasses.size();
			for ( int i = 0; i < cnt; i++ ) {
				
				classNames.append(selectedClasses.get(i).getName());
				// A comma goes only between names, so three classes give the prefix followed by
				// "A,B,C".
				if ( i != cnt - 1 ) {
					classNames.append(",");
				}
				map = new HashMap<String, String>();
				map.put("ItemText", selectedClasses.get(i).getName());
				recipientItems.add(map);
			}
		}else {
			
			// With no classes the box shows the empty prompt and the grid gets an empty list, so
			// initEvent still creates the adapter.
			classNames.append(getString(R.string.edittxtnull_title));
			recipientItems = new ArrayList<>();
		}
		
		classEdit.setText(classNames.toString());
		classEdit.setTextColor(Color.BLACK);
		
		leftButton.setText("取消");
		titleText.setText(getString(R.string.send_message_notification));
		
		signNameText.setText(UserSession.getInstance().getSignName());
		
		messageButtonLayout.setVisibility(View.GONE);
		
		if ( !StringUtil.isEmpty(UserSession.getInstance().getSignName()) ) {
			
			// leave room for the signature and its ':' separator
			InputFilter[] filter;
			// For example, a limit of 70 and a 4-character signature give 70 - 1 - 4 = 65 typed
			// characters. Signature + ':' + text in validateAndSend is then at most 70.
			int maxEditlen = AppConfig.maxMessageLength - 1 - UserSession.getInstance().getSignName().length();
			maxSignText.setText("/" + maxEditlen);
			
			filter = new InputFilter[1];
			filter[0] = new InputFilter.LengthFilter(maxEditlen);
			
			messageEdit.setFilters(filter);
		}else {
			
			InputFilter[] filter;
			
			filter = new InputFilter[1];
			// With no signature, the whole limit is available for the typed text.
			filter[0] = new InputFilter.LengthFilter(AppConfig.maxMessageLength);
			
			messageEdit.setFilters(filter);
		}
	}

	@Override
	public void initEvent() {
		
		super.initEvent();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		sendSmsButton.setOnClickListener(clickListener);
		classLayout.setOnClickListener(clickListener);
		selectClassImage.setOnClickListener(clickListener);
		refreshImage.setOnClickListener(clickListener);
		messageButtonLayout.setOnClickListener(clickListener);
		classEdit.setOnFocusChangeListener(focusListener);
		messageEdit.setOnFocusChangeListener(focusListener);
		messageEdit.addTextChangedListener(textWatcher);
		
		parentCheck.setOnCheckedChangeListener(checkedListener);
		studentCheck.setOnCheckedChangeListener(checkedListener);
		teacherCheck.setOnCheckedChangeListener(checkedListener);
		
		// Both branches of initComponentValue set recipientItems, so this check passes after the
		// normal start-up order.
		if ( recipientItems != null ) {
		
			recipientAdapter = new SimpleAdapter(ClassMessageActivity.this, 
					recipientItems, 
					R.layout.friend_phone_item,
					new String[] {"ItemText"}, 		
					new int[] {R.id.ItemText});
			recipientGrid.setAdapter(recipientAdapter);
			recipientGrid.setOnItemClickListener(new RecipientItemClickListener(this));
		}
	}
	
	protected void showProgressDialog(String msg) {
		
		progressDialog=ProgressDialog.show(this, "", msg, true);
		progressDialog.setCancelable(true);
	}
	
	private View.OnFocusChangeListener focusListener = new MessageFocusListener(this);
	
	CompoundButton.OnCheckedChangeListener checkedListener = new RecipientCheckedListener(this);
	
	private View.OnClickListener clickListener = new MessageClickListener(this);
	
	private TextWatcher textWatcher = new MessageTextWatcher(this);
	
	final void validateAndSend() {
		
		totalCount = parentCount + studentCount + teacherCount;
		// Checks run in this order: classes, recipient types, content. The first failure shows its
		// toast and nothing is sent.
		if ( selectedClasses == null || selectedClasses.size() == 0 ) {
			
			ToastUtil.show(ClassMessageActivity.this, "接收班级不能为空");
		}else if ( totalCount == 0 ) {
			
			ToastUtil.show(ClassMessageActivity.this, "接收对象不能为空");
		}else if ( StringUtil.isEmpty(messageEdit.getText().toString()) ) {
			
			ToastUtil.show(ClassMessageActivity.this, "发送内容不能为空");
		}else {
			
			if ( !StringUtil.isEmpty(UserSession.getInstance().getSignName()) ) {
				
				// signature prefixed to the content
				messageContent = UserSession.getInstance().getSignName() + ":" + messageEdit.getText().toString();
			}else {
				
				messageContent = messageEdit.getText().toString();
			}
			
			// Each id goes both into groupIds for the task and into classIds as text.
			int cnt = selectedClasses.size();
			long[] groupIds = new long[cnt];
			
			classIds.setLength(0);
			for ( int i = 0; i < cnt; i++ ) {
				
				classIds.append(selectedClasses.get(i).getId() + ",");
				groupIds[i] = selectedClasses.get(i).getId();
			}
			
			sendToRecipients(groupIds);
		}
	}
	
	private TaskCallback sendCallback = new SendMessageCallback(this);
	
	public void sendToRecipients(final long[] groupIds) {
		
		// A new task starts only when none is running, so a second tap during a send is ignored
		// rather than queued.
		if (sendTask==null || sendTask.getStatus() != AsyncTask.Status.RUNNING) {
			
			sendTask = new SendMessageTask(ClassMessageActivity.this);
			sendTask.setCallback(sendCallback);

			TaskParams params = new TaskParams();
			// The task's params carry only the group ids.
			params.put("receiver_ids", groupIds);
			sendTask.execute(params);
		}
	}
	
	@Override
	protected void onDestroy() {
		
		// The running send is stopped and its dialog closed before the activity goes, so neither
		// outlives it.
		if (sendTask != null
				&& sendTask.getStatus() == AsyncTask.Status.RUNNING) {
			sendTask.cancel(true);
		}
		
		if ( progressDialog != null ) {
			progressDialog.cancel();
		}
		
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ){

		switch ( keyCode ) {
		// The menu key toggles the popup: it dismisses the popup if shown, otherwise it builds a
		// new one.
		case KeyEvent.KEYCODE_MENU: 
			if ( menuPopup != null && menuPopup.isShowing() ) {
				
				menuPopup.dismiss();
			}else {
				
				showMenuPopup();
			}
			
			break;
		case KeyEvent.KEYCODE_BACK:
			// Only the first key-down of a held back key navigates, so holding the key does not
			// open the records screen again and again. The event still reaches super.onKeyDown in
			// every case.
			if (event.getRepeatCount() == 0) {

				Intent intent = new Intent();
				intent.setClass(ClassMessageActivity.this, MessageRecordsActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		default:  
			break;
		} 

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so that onStart reads the list from the latest intent rather than from the one
		// that first launched the activity.
		this.setIntent(intent);
	}

	
	@Override
	protected void onStart() {
		
		super.onStart();
		
		// The extra stays on the intent, so every later onStart with the same intent rebuilds the
		// list again.
		ArrayList<SelectedClass> intentClasses = (ArrayList<SelectedClass>)getIntent().getSerializableExtra("selectclasslist");
		if ( intentClasses != null && intentClasses.size() > 0 ) {
			
			classNames.setLength(0);
			classNames.append(getString(R.string.edittxtnonull_title));
			
			selectedClasses = intentClasses;
			
			HashMap<String, String> map;
			if ( recipientItems == null ) {
				
				recipientItems = new ArrayList<>();
			}else {
				
				recipientItems.clear();
			}
			
			final int cnt =selectedClasses.size();
			for ( int i = 0; i < cnt; i++ ) {
				
				classNames.append(selectedClasses.get(i).getName());
				if ( i != cnt - 1 ) {
					classNames.append(",");
				}
				
				map = new HashMap<String, String>();
				map.put("ItemText", selectedClasses.get(i).getName());
				recipientItems.add(map);
			}
			
			// While classEdit has focus, it shows the empty prompt in grey and the name grid is
			// visible. Otherwise the joined names appear in black and the grid is hidden.
			if ( classEdit.hasFocus() ) {
				
				classEdit.setText(getString(R.string.edittxtnull_title));
				classEdit.setTextColor(Color.GRAY);
				gridLayout.setVisibility(View.VISIBLE);
			}else {
				
				classEdit.setText(classNames.toString());
				classEdit.setTextColor(Color.BLACK);
				gridLayout.setVisibility(View.GONE);
			}
			
			// recipientAdapter must already exist, created by initEvent; this call refreshes the
			// grid from the refilled list.
			recipientAdapter.notifyDataSetChanged();
		}
	}
	
	public void showMenuPopup() {
		
		View contentView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.menu_popupwindow, null, false);
		List<String> menuItems = MenuResourceLoader.getInstance().loadMenu(R.raw.recordsview_menu);		
		View footView=findViewById(R.id.login_foot);		
		// Kept in menuPopup so the next menu key press can dismiss it. It is anchored to the
		// login_foot view, with items loaded from the raw menu resource.
		menuPopup = new MenuPopup(contentView, footView,this, menuItems, menuItemListener);
	}
	
	private AdapterView.OnItemClickListener menuItemListener = new MenuItemListener(ClassMessageActivity.this);

}
