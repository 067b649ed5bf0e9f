/*
 * Handles the post reply. An empty message posts successRunnable, a message containing "token"
 * starts a login thread, and any other message becomes errorMessage for errorRunnable.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class PostCallback implements ResultListener {
	PostCallback(GubaPostFragment gubaPostFragment) {
		fragment = gubaPostFragment;
	}

	final GubaPostFragment fragment;

	@Override
	public void onResult(Response response) {
		// service is checked first, so rows[0][1] is read only for a nonempty reply, and empty
		// replies end the flow with nothing shown.
		if (null == response.service || ("").equals(response.service)
				|| ("").equals(response.rows[0][1]))
			return;
		else {
			try {
				String tokenInfo = new JSONObject(response.service)
						.getString("message");

				if (("").equals(tokenInfo)) {
					fragment.handler.post(fragment.successRunnable);

				} else if (!("").equals(tokenInfo)
						&& tokenInfo.indexOf("token") >= 0) {
					new Thread(fragment.loginRunnable).start();
				} else if(!("").equals(tokenInfo)) {
					// errorMessage must be set before the post, because errorRunnable reads it
					// when it runs.
					fragment.errorMessage = tokenInfo;
					fragment.handler.post(fragment.errorRunnable);

				}
			} catch (JSONException e) {

				e.printStackTrace();
			}

		}
	}

	@Override
	public void onError(int e, String message) {
		Log.d("", " exception code " + e + " message "
				+ message);

	}
}
