/*
 * Parses a response envelope. responseHeader and responseBody are read first, then the body's
 * "data" string is parsed again into data. A failure at any step ends the parse and leaves the
 * later fields null or empty.
 */
package com.drateto.securities.vote.tel;

import android.util.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRSTel {
	public JSONObject data = null;
	public JSONObject resHeader = null;
	public JSONObject resBody = null;
	public JSONObject jsonObj = null;
	public String telName = "";
	public List<String> cookiesHeader;
	
	public String sessionID = "";
	public String returnCode = "";
	public String returnMsg = "";
	
	public String getTelName(){
		return telName;
	}
	
	public BaseRSTel(String json){
		try {
			jsonObj = new JSONObject(json);
			resHeader = jsonObj.getJSONObject("responseHeader");
			resBody = jsonObj.getJSONObject("responseBody");
			data = new JSONObject(resBody.getString("data"));
			// txId is read only after data parses, so a bad data string also leaves telName empty.
			telName = resHeader.getString("txId");
	
			// Kept apart so a missing returnCode or returnMsg does not discard data and telName
			// already read.
			try{
				if (telName.equals("TDCC001")) {
					sessionID = resHeader.getString("sessionId");
				}			
				
				returnCode = resHeader.getString("returnCode");
				returnMsg = resHeader.getString("returnMsg");
				
				Log.d("returnCode", resHeader.getString("returnCode"));
				Log.d("returnMsg", resHeader.getString("returnMsg"));
			}catch(JSONException ex){
				ex.printStackTrace();
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null for a missing key; only JSONException is caught here.
	 */
	public String getValueFromData(String key){
		String s = null;
		try {
			s = data.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s;
	}	
}
