/*
 * Immutable id and name pair; it is Serializable so a list of them can travel as an Intent extra.
 */
package com.nd.android.u.cloud.bean;

import java.io.Serializable;

public class SelectedClass implements Serializable {

	private final long id;
	private final String name;

	public SelectedClass(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
