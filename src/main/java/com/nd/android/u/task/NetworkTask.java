/*
 * Base AsyncTask for form POSTs. The callback's onPreExecute runs first on the UI thread; then, in
 * the background, the subclass fills the form, which is posted URL-encoded to serverUrl plus path;
 * a 200 answer goes through parse, and the result reaches the callback's onPostExecute. Any other
 * status or an IOException gives null. setCallback must be called before execute, otherwise
 * onPreExecute throws NullPointerException.
 */
package com.nd.android.u.task;

import android.net.Uri;
import android.os.AsyncTask;

import com.nd.android.u.AppConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class NetworkTask extends AsyncTask<TaskParams, Void, Object> {

	private final String path;
	private TaskCallback callback;

	protected NetworkTask(String path) {
		this.path = path;
	}

	public void setCallback(TaskCallback callback) {
		this.callback = callback;
	}

	protected abstract void buildForm(TaskParams params, Uri.Builder form);

	protected Object parse(String answer) {
		return answer;
	}

	@Override
	protected void onPreExecute() {
		callback.onPreExecute();
	}

	@Override
	protected Object doInBackground(TaskParams... params) {
		Uri.Builder form = new Uri.Builder();
		// Only the first TaskParams is read, so execute needs at least one, even an empty one.
		buildForm(params[0], form);
		try {
			HttpURLConnection connection = (HttpURLConnection)new URL(AppConfig.serverUrl + path).openConnection();
			connection.setDoOutput(true);
			// setDoOutput turns the request into a POST, and its body is the encoded name=value
			// pairs joined by &.
			connection.getOutputStream().write(form.build().getEncodedQuery().getBytes("UTF-8"));
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return parse(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		callback.onPostExecute(result);
	}
}
