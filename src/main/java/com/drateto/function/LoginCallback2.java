/*
 * Handles the reply to AuthorDataFragment.login: a non-empty message sends a login event bundle to
 * the host, otherwise the returned token replaces the stored third line and the user-info fetch
 * restarts.
 */
package com.drateto.function;

import android.os.Bundle;
import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback2 implements ResultListener{

	final AuthorDataFragment fragment;
	
	LoginCallback2(AuthorDataFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(Response httpData) {
		/**
		 * login
		 */
		if(httpData.service == null || "".equals(httpData.service)){
			// 未獲取到資訊
		}
		else if("".equals(httpData.rows[0][1])) {
			// token為空
		}
		else{
			Log.d("GubaAuthorData", " callback  httpData.data " + httpData.service);
			try {
				JSONObject json = new JSONObject(httpData.service);
				// getString throws JSONException when message is absent; that is caught below and
				// only printed.
				String message = json.getString("message");
				if(!"".equals(message))
				{
					//帳號密碼不正確 重新輸入帳號密碼refresh
					Bundle data = new Bundle();
					data.putString("FunctionType", "EventManager");
					data.putString("FunctionEvent", "Gubalogin");
					Bundle configBundle = new Bundle();
					data.putBundle("Config", configBundle);
					fragment.host.restoreState(data);
				}
				else
				{
					String prefValue = fragment.prefs.getString("GUBA_id_pw_token", "");
					String token = httpData.rows[0][1]; // get token
					String[] inputArray = prefValue.split("\n");
					// E.g. stored "u1\np1\nt1" with token t2 becomes "u1\np1\nt2", so
					// fetchUserInfo finds three lines.
					prefValue = inputArray[0] + "\n" + inputArray[1] + "\n" +token;
					fragment.prefs.putString("GUBA_id_pw_token", prefValue);
					new Thread(fragment.userInfoRunnable).start();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
	}

	@Override
	public void onError(int code, String exception) {
		// Errors are only logged; no retry or state change follows.
		Log.d("GubaAuthorData", " exception code " + code + " message " + exception);
	}
	
}
