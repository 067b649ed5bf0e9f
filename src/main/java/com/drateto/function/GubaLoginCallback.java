/*
 * Handles the forum login reply: a non-empty message sends a Gubalogin event to the host,
 * otherwise the new key from the response replaces the third line of the stored token and
 * thumbTask reruns on a new thread.
 */
package com.drateto.function;

import android.os.Bundle;
import android.util.Log;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class GubaLoginCallback implements ResultListener {
	final StockGubaFragment fragment;

	GubaLoginCallback(StockGubaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Response response) {
		if (response.service == null || "".equals(response.service))
			return;

		Log.d("GubaFragment", " login_callback  httpData.data "
				+ response.service);
		try {
			JSONObject httpDataJson = new JSONObject(response.service);

			// Any non-empty message ends here, before the stored token is touched.
			if (!"".equals(httpDataJson.getString("message"))) {
				Bundle outData = new Bundle();
				outData.putString("FunctionType", "EventManager");
				outData.putString("FunctionEvent", "Gubalogin");
				outData.putBundle("Config", new Bundle());
				fragment.host.restoreState(outData);
				return;
			}

			EncryptedPreferences settings = new EncryptedPreferences(
					fragment.activity);
			settings.openDefault();
			String token = settings.getString("GUBA_id_pw_token", "");
			// The key is column 1 of the first row of the response.
			String tmpKey = response.rows[0][1];

			// The stored token must have at least two lines, else parts[1] throws; "a\nb\nold"
			// with tmpKey "new" is saved as "a\nb\nnew".
			String[] parts = token.split("\n");
			settings.putString("GUBA_id_pw_token", parts[0] + "\n" + parts[1]
					+ "\n" + tmpKey);

			new Thread(fragment.thumbTask).start();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		Log.d("GubaFragment", " exception code " + errorCode + " message "
				+ errorMessage);
	}
}
