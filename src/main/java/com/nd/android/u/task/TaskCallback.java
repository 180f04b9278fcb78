package com.nd.android.u.task;

public interface TaskCallback {

	void onPreExecute();

	/** result is what the server answered, or null when the request failed. */
	void onPostExecute(Object result);
}
