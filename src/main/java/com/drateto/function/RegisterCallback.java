/*
 * Handles the registration response. An empty JSON message means success: account, password and
 * the returned token are saved to encrypted preferences and the success task is posted after three
 * seconds. A non-empty message is stored on the fragment and the failure task is posted. Both
 * tasks go through the fragment's handler.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback implements ResultListener {
	
final RegisterFragment owner;
	
	RegisterCallback(RegisterFragment owner){
		this.owner=owner;
	}

	@Override
	public void onResult(Response httpData) {
		// Returns early, posting nothing, when service is null or empty or rows[0][1] is empty.
		if (httpData.service == null || "".equals(httpData.service) || "".equals(httpData.rows[0][1]))
			return;
		
		Log.d("Guba_Register", " callback  httpData.data "+httpData.service);

		String mtk_n_p_t=owner.account+"\n"+owner.password+"\n"+httpData.rows[0][1];

		
		try {
			JSONObject json=new JSONObject(httpData.service);
		    // getString throws JSONException when message is missing; that is caught below, so
		    // neither task is posted.
		    String message=json.getString("message");	
		    if(!"".equals(message)){
		    	
		    	//顯示錯誤對話框

		    	owner.errorMessage=message;
		    	// errorMessage is set before posting because RegisterFailureTask reads it when it
		    	// runs.
		    	owner.handler.post(owner.failureTask);

		    }else{

				EncryptedPreferences prefs=new EncryptedPreferences(owner.activity);
				prefs.openDefault();
				prefs.putString("GUBA_id_pw_token", mtk_n_p_t);


				owner.handler.postDelayed(owner.successTask, 3000);

		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		Log.d("Guba_Register"," exception code "+errorCode +" message "+errorMessage);
	}

}
