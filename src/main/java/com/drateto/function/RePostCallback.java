/*
 * Handles the reply request's result. An empty message posts successRunnable, a message containing
 * "token" starts a login on a new thread, and any other message is stored in errorMessage and
 * shown by errorRunnable.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class RePostCallback implements ResultListener {

	RePostCallback(GubaRePostView inGubaRePostView) {
		rePostView = inGubaRePostView;
	}

	final GubaRePostView rePostView;

	@Override
	public void onResult(Response response) {
		// Short-circuit order means rows[0][1] is read only when service is nonempty; an empty
		// service or token cell ends the flow with nothing shown.
		if (null == response.service || ("").equals(response.service)
				|| ("").equals(response.rows[0][1]))
			return;
		else {
			Log.d("GubaRePostView", "callback_post httpData.data  " + response.service);
			try {
				String tokenInfo = new JSONObject(response.service)
						.getString("message");
				if (("").equals(tokenInfo)) {
					rePostView.handler.post(rePostView.successRunnable);

				} else if (!("").equals(tokenInfo)
						&& tokenInfo.indexOf("token") >= 0) {
					new Thread(rePostView.loginRunnable).start();
				} else if(!("").equals(tokenInfo)){
					// Set before posting, because RePostErrorRunnable reads errorMessage when it
					// runs.
					rePostView.errorMessage = tokenInfo;
					rePostView.handler.post(rePostView.errorRunnable);

				}
			} catch (JSONException e) {

				e.printStackTrace();
			}

		}
	}

	@Override
	public void onError(int e, String message) {
		// Only logged, with no dialog.
		Log.d("GubaRePostView", " exception code " + e + " message " + message);

	}
}
