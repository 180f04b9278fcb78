/*
 * Robolectric tests that drive the screens against an in-process SchoolServer. Before each test,
 * the session is signed in as 王老 with three known groups, the server knows only group 1, and the
 * message screen is open for groups 1 and 2. Task requests run at once, but their results wait for
 * the main looper, so the click helper idles it before reading the toast. Because UserSession is a
 * singleton that outlives each test, signIn resets its lists.
 */
package com.nd.android.u.cloud.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.u.AppConfig;
import com.nd.android.u.cloud.bean.GroupInfo;
import com.nd.android.u.cloud.bean.SelectedClass;
import com.nd.android.u.cloud.session.UserSession;
import com.nd.android.u.oap.fjzzedu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	SchoolServer server;
	UserSession session = UserSession.getInstance();
	UserSession.Settings settings = session.getSettings();
	List<GroupInfo> groups = Arrays.asList(new GroupInfo(1, "一班"), new GroupInfo(2, "二班"), new GroupInfo(3, "三班"));
	ActivityController<ClassMessageActivity> controller;
	ClassMessageActivity activity;

	@Before
	public void signIn() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below to build serverUrl.
		server = new SchoolServer(0);
		// The server knows only group 1, so a send to group 2 is refused.
		server.groups.put(1L, "一班");
		AppConfig.serverUrl = "http://localhost:" + server.http.getAddress().getPort();
		// a task's request runs at once, its result on idle
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		session.setSignName("王老");
		session.getRecords().clear();
		session.getGroups().clear();
		session.getGroups().addAll(groups);
		// The default screen targets 一班 and 二班; tests that need other classes reopen it.
		open(groups.get(0), groups.get(1));
	}

	@After
	public void stopServer() {
		server.http.stop(0);
	}

	void open(SelectedClass... classes) {
		// Copied into an ArrayList because the list from Arrays.asList rejects removals.
		session.setSelectedClasses(new ArrayList<>(Arrays.asList(classes)));
		// setup runs the screen through create, start, resume and visible.
		controller = Robolectric.buildActivity(ClassMessageActivity.class).setup();
		activity = controller.get();
	}

	String text(int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	void check(int id, boolean checked) {
		((CheckBox)activity.findViewById(id)).setChecked(checked);
	}

	/**
	 * Idling runs the posted task results and callbacks; the returned text can be an older toast
	 * if this click showed none.
	 */
	String click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	String send(String message) {
		activity.messageEdit.setText(message);
		return click(activity, R.id.sendSMSButton);
	}

	/**
	 * Takes the screen's next started intent off its queue, so a second call sees the following
	 * one.
	 */
	String next(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void openingShowsClassesSignatureAndRoom() {
		assertEquals("接收班级：一班,二班", text(R.id.class_edittxt));
		assertEquals("王老", text(R.id.signname_txt));
		assertEquals("/67", text(R.id.maxSignNumText));
		open();
		assertEquals("点击选择接收班级", text(R.id.class_edittxt));
	}

	@Test
	public void receiverBoxesSetBitsAndRefreshRestoresParents() {
		check(R.id.student, true);
		check(R.id.teacher, true);
		check(R.id.parent, false);
		assertEquals(3, activity.parentCount + activity.studentCount + activity.teacherCount);
		click(activity, R.id.identity_bt_refresh2);
		assertEquals(4, activity.parentCount + activity.studentCount + activity.teacherCount);
	}

	@Test
	public void chosenClassesReachTheRunningScreen() {
		// Group 2 starts ticked from the selection; the test swaps it for group 3, confirms, and
		// delivers the chooser's intent to the paused screen through newIntent.
		click(activity, R.id.class_layout);
		assertEquals(SelectClassActivity.class.getName(), next(activity));
		SelectClassActivity chooser = Robolectric.buildActivity(SelectClassActivity.class).setup().get();
		ListView list = (ListView)chooser.findViewById(R.id.list);
		assertTrue(list.isItemChecked(1));
		list.setItemChecked(1, false);
		list.setItemChecked(2, true);
		click(chooser, R.id.rightButton);
		controller.pause().stop().newIntent(shadowOf(chooser).getNextStartedActivity()).start();
		assertEquals("接收班级：一班,三班", text(R.id.class_edittxt));

		// Focus shows the gray placeholder and the grid; tapping grid item 0 removes 一班, and
		// moving focus away writes the summary and hides the grid.
		activity.classEdit.requestFocus();
		assertEquals(Color.GRAY, activity.classEdit.getCurrentTextColor());
		((AdapterView)activity.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		activity.messageEdit.requestFocus();
		assertEquals("接收班级：三班", text(R.id.class_edittxt));
		assertEquals(View.GONE, activity.gridLayout.getVisibility());
	}

	@Test
	public void sentMessageReachesServerAndRecords() {
		// Group 1 is known to the server, so the send succeeds; the form carries the content with
		// the signature prefix, receiverType 4 for parents, and sendMode 3.
		open(groups.get(0));
		assertEquals("发送成功", send("明天放假"));
		assertEquals(Map.of("content", "王老:明天放假", "groupIds", "1", "receiverType", "4", "sendMode", "3"), server.messages.get(0));
		assertEquals("接收班级：一班\n王老:明天放假", session.getRecords().get(0));
		assertEquals(MessageRecordsActivity.class.getName(), next(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sendStopsAtFirstMissingPartOrRefusalKeepingText() {
		// The first send fails because the server lacks group 2, and the count and screen stay as
		// they were. Empty content, no recipient box, and no class are each refused before any
		// request, so the server stores nothing.
		assertEquals("发送失败", send("明天放假"));
		assertEquals("4", text(R.id.currentSignNumText));
		assertFalse(activity.progressDialog.isShowing() || activity.isFinishing());
		assertEquals("发送内容不能为空", send(""));
		check(R.id.parent, false);
		assertEquals("接收对象不能为空", send("明天放假"));
		open();
		assertEquals("接收班级不能为空", send("明天放假"));
		assertTrue(server.messages.isEmpty());
	}

	@Test
	public void menuTogglesAndOpensChosenScreen() {
		KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
		// Two presses show and then hide the popup; the third shows it again, and tapping position
		// 2 closes it and opens settings.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		assertFalse(activity.menuPopup.isShowing());
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		((ListView)activity.menuPopup.getContentView()).performItemClick(null, 2, 2);
		assertFalse(activity.menuPopup.isShowing());
		assertEquals(CommonSettingActivity.class.getName(), next(activity));
	}

	@Test
	public void cancelGoesToRecordsWhichComposesAgain() {
		// Cancel leads to the records screen, which lists the one added record and whose right
		// button opens a new message.
		session.getRecords().add("开会");
		click(activity, R.id.leftButton);
		assertEquals(MessageRecordsActivity.class.getName(), next(activity));
		MessageRecordsActivity records = Robolectric.buildActivity(MessageRecordsActivity.class).setup().get();
		assertEquals(1, ((ListView)records.findViewById(R.id.list)).getCount());
		click(records, R.id.rightButton);
		assertEquals(ClassMessageActivity.class.getName(), next(records));
	}

	CommonSettingActivity openSettings() {
		// Settings lives in the shared session, so known values are set before the screen reads
		// them.
		settings.setNotifyMode(1);
		settings.setVibrateFlag(0);
		settings.setPopupFlag(1);
		settings.setReceiveTime(1);
		return Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
	}

	@Test
	public void settingsShowFlagsAndClicksChangeThem() {
		// A row click toggles and then stores (vibrate 0 to 1); a checkbox click stores the
		// checkbox's own new state (popup 1 to 0).
		CommonSettingActivity screen = openSettings();
		assertFalse(screen.vibrateToggle.isChecked());
		assertTrue(screen.popupToggle.isChecked());
		click(screen, R.id.touchVibrate_layout);
		click(screen, R.id.popup_reminder_cb);
		assertEquals(1, settings.getVibrateFlag());
		assertEquals(0, settings.getPopupFlag());
	}

	@Test
	public void newMessageOptionEnablesSoundAndVibrate() {
		// Turning notifications off through the row disables sound and vibrate, and the checkbox
		// turns notifications back on and enables them again.
		CommonSettingActivity screen = openSettings();
		click(screen, R.id.new_msg_notification_layout);
		assertEquals(0, settings.getNotifyMode());
		assertFalse(screen.soundToggle.isEnabled() || screen.findViewById(R.id.touchVibrate_layout).isEnabled());
		click(screen, R.id.new_msg_notification_cb);
		assertTrue(screen.vibrateToggle.isEnabled() && screen.findViewById(R.id.sound_layout).isEnabled());
	}

	@Test
	public void receiveTimeChoiceIsKept() {
		// The dialog preselects stored index 1, and tapping item 2 stores 2.
		click(openSettings(), R.id.receive_msg_time_layout);
		AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(2);
		assertEquals(2, settings.getReceiveTime());
	}

	CreateGroupActivity createGroup(String name) {
		CreateGroupActivity screen = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
		screen.groupNameEdit.setText(name);
		// The result has already run when this returns, because click idles the looper.
		click(screen, R.id.rightButton);
		return screen;
	}

	@Test
	public void createdGroupReachesServerAndSession() {
		// The answered id maps to the name on the server, and the group is appended after the
		// three session groups, at index 3.
		CreateGroupActivity screen = createGroup("三年二班");
		assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
		assertEquals("三年二班", server.groups.get(screen.groupInfo.getId()));
		assertEquals(screen.groupInfo, session.getGroups().get(3));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void emptyGroupNameSendsNothingAndUnreachableServerFails() {
		// An empty name is refused before any request, so the server keeps its single group; with
		// the server stopped, the request fails, the screen stays open and the session keeps three
		// groups.
		createGroup("");
		assertEquals("群名称不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.groups.size());
		server.http.stop(0);
		CreateGroupActivity screen = createGroup("三年二班");
		assertEquals("创建失败", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.progressDialog.isShowing() || screen.isFinishing());
		assertEquals(3, session.getGroups().size());
	}
}
