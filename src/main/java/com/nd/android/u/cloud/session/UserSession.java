/*
 * Process-wide singleton that holds the state the screens share: selected classes, signName,
 * settings, known groups and sent records. The group and record lists are handed out by reference,
 * so callers add to them directly, whereas selectedClasses is replaced as a whole through its
 * setter.
 */
package com.nd.android.u.cloud.session;

import com.nd.android.u.cloud.bean.GroupInfo;
import com.nd.android.u.cloud.bean.SelectedClass;

import java.util.ArrayList;
import java.util.List;

public class UserSession {

	/**
	 * It is created when the class loads, so getInstance never returns null.
	 */
	private static final UserSession instance = new UserSession();

	/**
	 * Not final, because setSelectedClasses swaps in the caller's list without copying it, and
	 * later changes to that list show here.
	 */
	private List<SelectedClass> selectedClasses = new ArrayList<>();
	private String signName;
	private final Settings settings = new Settings();
	private final List<GroupInfo> groups = new ArrayList<>();
	private final List<String> records = new ArrayList<>();

	public static UserSession getInstance() {
		return instance;
	}

	public List<SelectedClass> getSelectedClasses() {
		return selectedClasses;
	}

	public void setSelectedClasses(List<SelectedClass> selectedClasses) {
		this.selectedClasses = selectedClasses;
	}

	public String getSignName() {
		return signName;
	}

	public void setSignName(String signName) {
		this.signName = signName;
	}

	public Settings getSettings() {
		return settings;
	}

	public List<GroupInfo> getGroups() {
		return groups;
	}

	public List<String> getRecords() {
		return records;
	}

	public static class Settings {

		/**
		 * The flags are 1 for on and 0 for off, as SettingClickListener writes them; by default
		 * every option is on except landscape.
		 */
		private int notifyMode = 1;
		private int soundFlag = 1;
		private int vibrateFlag = 1;
		private int popupFlag = 1;
		private int landscapeFlag = 0;
		/**
		 * Index into the receive-time choices; 0 is the first.
		 */
		private int receiveTime = 0;

		public int getNotifyMode() {
			return notifyMode;
		}

		public void setNotifyMode(int notifyMode) {
			this.notifyMode = notifyMode;
		}

		public int getSoundFlag() {
			return soundFlag;
		}

		public void setSoundFlag(int soundFlag) {
			this.soundFlag = soundFlag;
		}

		public int getVibrateFlag() {
			return vibrateFlag;
		}

		public void setVibrateFlag(int vibrateFlag) {
			this.vibrateFlag = vibrateFlag;
		}

		public int getPopupFlag() {
			return popupFlag;
		}

		public void setPopupFlag(int popupFlag) {
			this.popupFlag = popupFlag;
		}

		public int getLandscapeFlag() {
			return landscapeFlag;
		}

		public void setLandscapeFlag(int landscapeFlag) {
			this.landscapeFlag = landscapeFlag;
		}

		public int getReceiveTime() {
			return receiveTime;
		}

		public void setReceiveTime(int receiveTime) {
			this.receiveTime = receiveTime;
		}
	}
}
