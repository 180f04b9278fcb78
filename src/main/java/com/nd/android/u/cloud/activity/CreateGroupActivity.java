/*
 * Lets the user enter a name, introduction and type for a new group, and creates it from the
 * header's right button. An empty name shows a toast and puts focus back on the name field.
 * Otherwise createGroup starts a CreateGroupTask with CreateGroupCallback, unless a task is
 * already running. A running task is cancelled when the activity is destroyed.
 */
package com.nd.android.u.cloud.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.nd.android.u.cloud.bean.GroupInfo;
import com.nd.android.u.cloud.ui.base.HeaderActivity;
import com.nd.android.u.cloud.util.common.ToastUtil;
import com.nd.android.u.oap.fjzzedu.R;
import com.nd.android.u.task.NetworkTask;
import com.nd.android.u.task.TaskCallback;
import com.nd.android.u.task.TaskParams;

public class CreateGroupActivity extends HeaderActivity {
	EditText groupNameEdit;
	EditText introEdit;
	RadioGroup typeGroup;
    private NetworkTask createTask;
    GroupInfo groupInfo;

	int retryCount = 0;
	@Override
	public void initComponent(){
		super.initComponent();
		groupNameEdit = (EditText)findViewById(R.id.create_group_edit_gname);
		introEdit = (EditText)findViewById(R.id.create_group_edit_introduction);
		typeGroup = (RadioGroup)findViewById(R.id.create_group_radiogroup);
		setTitle("创建群组");
		
		rightButton.setText("创建");
	}
	
	protected void showCreateProgress(String message) {
		// Uses the progressDialog field from the base class; the dialog can be cancelled by the
		// user.
		progressDialog=ProgressDialog.show(this, "创建群", message, true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	public void createGroup() {
        
	    // Only one creation runs at a time, so taps while a task is running are ignored.
	    if (createTask == null || createTask.getStatus() != AsyncTask.Status.RUNNING) {
	    	createTask = new CreateGroupTask(this);
	    	createTask.setCallback(this.taskCallback);
            // The task is given empty params.
            TaskParams params = new TaskParams();
	    	createTask.execute(params);
	    }
	}
	
	@Override
	protected boolean initContent(Bundle savedInstanceState) {
		// The layout is set and views wired before the base initContent runs, and its result is
		// returned unchanged; initComponentValue is not called from here.
		setContentView(R.layout.create_group);
		initComponent();
		initEvent();
		return super.initContent(savedInstanceState);
		
	}
	@Override
	protected void onRightButtonClick() {
		// 保存并完成创建群组
		if ("".equals(groupNameEdit.getText().toString())) {
			ToastUtil.show(CreateGroupActivity.this, "群名称不能为空");
			groupNameEdit.requestFocus();
		} else {
			
			createGroup();
		}
	}
	
	@Override
	public void initComponentValue() {
		super.initComponentValue();
		
	}
	
	@Override
	public void initEvent() {
		super.initEvent();

	}
	
	@Override
	public void onDestroy(){
		if (createTask != null
				&& createTask.getStatus() == AsyncTask.Status.RUNNING) {
			createTask.cancel(true);
		}

		super.onDestroy();
	}
	
	/**
	 * Set during field initialisation, so it exists before createGroup attaches it to each new
	 * task.
	 */
	public TaskCallback taskCallback = new CreateGroupCallback(CreateGroupActivity.this);
	
}
