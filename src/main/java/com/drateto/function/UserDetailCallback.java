/*
 * Handles the profile fetch reply. It either starts a login when the server complains about the
 * token, or parses the profile and tells the fragment's handler to show it, with or without an
 * avatar.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;
import com.drateto.telegram.parser.TelegramResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class UserDetailCallback implements ResultListener{

	final AuthorDataFragment fragment;
	
	UserDetailCallback(AuthorDataFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(Response httpData) {
		// A null or empty reply is dropped with no message, so the fields stay blank.
		if(httpData.service != null && !"".equals(httpData.service)){
			Log.d("GubaAuthorData", "user_detial_callback  httpData.data " + httpData.service);
			try {
				JSONObject json = new JSONObject(httpData.service);
				String message = json.getString("message");
				// Any message containing "token" starts a login. LoginCallback2 then starts the
				// fetch again, so the loop repeats until a fetch returns no such message.
				if(!"".equals(message) && message.indexOf("token") >= 0){
					/**
					 * login first
					 */
					new Thread(fragment.loginRunnable).start();
				}
				else{
					/**
					 * get user info
					 */
					fragment.userInfo = TelegramResponseParser.parseUserInfo(httpData.service);
					// Message 0 loads the avatar and then the text, and message 1 shows only the
					// text. userInfo is written here on a worker thread and read later by the
					// handler on its own thread.
					if((null != fragment.userInfo) && (null != fragment.userInfo.avatarUrl && !"".equals(fragment.userInfo.avatarUrl))) {
						// load the user's avatar
						fragment.handler.sendEmptyMessage(0);
			        }
					else {
						fragment.handler.sendEmptyMessage(1);
			        }
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(int code, String exception) {
		Log.d("GubaAuthorData", " exception code " + code + " message " + exception);
	}

}
