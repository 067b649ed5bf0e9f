/*
 * Handles the login reply for GubaRePostView. A nonempty message hands an EventManager/Gubalogin
 * bundle to eventListener. An empty message writes the new token from row 0, column 1 into the
 * stored credentials, then runs sendPost again on a new thread, which retries the reply.
 */
package com.drateto.function;

import android.os.Bundle;
import android.util.Log;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class RePostLoginCallback implements ResultListener {
	RePostLoginCallback(GubaRePostView inGubaRePostView) {
		rePostView = inGubaRePostView;
	}

	final GubaRePostView rePostView;

	@Override
	public void onResult(Response response) {
		// rows[0][1] is read only for a nonempty service, so such replies need at least one row of
		// two cells; an empty token cell stops the retry.
		if (null == response.service || ("").equals(response.service)
				|| ("").equals(response.rows[0][1]))
			return;
		else {
			Log.d("GubaRePostView", "login_callback  httpData.data " + response.service);
			try {
				String message = new JSONObject(response.service)
						.getString("message");
				if (!("").equals(message)) {
					Bundle bundl = new Bundle();
					bundl.putString("FunctionType", "EventManager");
					bundl.putString("FunctionEvent", "Gubalogin");
					Bundle config = new Bundle();
					bundl.putBundle("Config", config);
					// eventListener must be set, because the constructor stores it without a null
					// check; on this path the reply is not resent.
					rePostView.eventListener.restoreState(bundl);
				} else {
					EncryptedPreferences encryptedPreferences = new EncryptedPreferences(
							rePostView.activity);
					encryptedPreferences.openDefault();
					String oldToken = encryptedPreferences.getString("GUBA_id_pw_token",
							""), newToken = response.rows[0][1];
					String tokens[] = oldToken.split("\n");
					// The id and password lines stay and only the third line changes; "a\nb\nold"
					// becomes "a\nb\nnew", which needs at least two stored lines.
					oldToken = tokens[0] + "\n" + tokens[1] + "\n" + newToken;
					encryptedPreferences.putString("GUBA_id_pw_token", oldToken);
					// A new thread is needed because sendPost performs the request on its calling
					// thread.
					new Thread(rePostView.sendRunnable).start();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void onError(int e, String message) {
		Log.d("GubaRePostView", " exception code " + e + " message " + message);
	}
}
