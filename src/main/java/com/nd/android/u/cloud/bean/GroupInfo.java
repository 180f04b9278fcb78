/*
 * A SelectedClass whose toString is its name, so list adapters show it.
 */
package com.nd.android.u.cloud.bean;

public class GroupInfo extends SelectedClass {

	public GroupInfo(long id, String name) {
		super(id, name);
	}

	@Override
	public String toString() {
		return getName();
	}
}
