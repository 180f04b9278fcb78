/*
 * Global settings; NetworkTask prefixes every request path with serverUrl, and the tests repoint
 * it.
 */
package com.nd.android.u;

public class AppConfig {

	public static int maxMessageLength = 70;

	public static String serverUrl = "http://localhost:8080";
}
