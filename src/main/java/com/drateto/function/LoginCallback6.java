/*
 * Handles a login reply: when it carries data and an empty server message, it stores the
 * fragment's account, password and the token from the first result row, joined by newlines, in
 * encrypted preferences.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback6 implements ResultListener {
	
	final LoginFragment owner;
	
	LoginCallback6(LoginFragment owner){
		this.owner=owner;
	}

	@Override
	public void onResult(Response httpData) {
		// Expects at least one row with two cells.
		if (httpData.service == null || "".equals(httpData.service) || "".equals(httpData.rows[0][1]))
			return;
		
		Log.d("Guba_Login", "XXXXXXXXXXXXXXX callback  httpData.data "+httpData.service);
		
		try {
			// a non-empty message is the server refusing the account or password: nothing is kept
			if (!"".equals(new JSONObject(httpData.service).getString("message")))
				return;
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		
		// For example, account "a", password "b" and token "t" give "a\nb\nt".
		String mtk_n_p_t=owner.account+"\n"+owner.password+"\n"+httpData.rows[0][1];
		EncryptedPreferences prefs=new EncryptedPreferences(owner.activity);
		prefs.openDefault();
		prefs.putString("GUBA_id_pw_token", mtk_n_p_t);
				
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		// Failures are only logged and nothing is stored.
		Log.d("XXXXXXXXx"," exception code "+errorCode +" message "+errorMessage);
	}

}
