/*
 * Null-safe emptiness check: true for null or "", false for whitespace.
 */
package com.nd.android.u.cloud.util.common;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
