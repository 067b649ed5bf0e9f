/*
 * Builds a JSON request envelope. Callers put fields into data through setValueToData, fill
 * reqHeader with setHeader, then call setAllData. setAllData stores data's text under reqBody's
 * "data" key and places reqHeader and reqBody into jsonObj as requestHeader and requestBody.
 * Fields must reach data before setAllData, because setBody copies data as a string at that
 * moment. Each JSON error is printed and skipped, so a failed put just leaves that key out.
 */
package com.drateto.securities.vote.tel;

import android.content.Context;
import android.os.Build;

import com.drateto.securities.StringIds;
import com.drateto.securities.vote.util.VoteInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseRQTel {
	public JSONObject data = new JSONObject();
	public JSONObject reqHeader = new JSONObject();
	public JSONObject reqBody = new JSONObject();
	public JSONObject jsonObj = new JSONObject();
	public String telName = "";
	
	public BaseRQTel() {}
	
	/**
	 * channel is "ANDROID;" plus the SDK level, and txSn is the current local time as day, month,
	 * year, hour, minute, second. hh is the 12-hour clock, so 2 am and 2 pm both give 02. hash,
	 * txVe, returnCode and returnMsg go out as empty strings.
	 */
	public void setHeader(Context c, String txId, String sessionId){
		String channel = "ANDROID;"+Build.VERSION.SDK_INT;
		String deviceId = VoteInfo.getInstance().getIMEI();
		String format = "ddMMyyyyhhmmss";
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
		String txSn = sdf.format(new Date());
		
		try {
			reqHeader.put("channel", channel);
			reqHeader.put("deviceId", deviceId);
			reqHeader.put("hash", "");
			reqHeader.put("language", "zh-tw");
			reqHeader.put("txId", txId);
			reqHeader.put("txVe", "");
			reqHeader.put("txSn", txSn);
			reqHeader.put("version", c.getResources().getString(StringIds.elec_vote_ver));
			reqHeader.put("sessionId", sessionId);
			reqHeader.put("returnCode", "");
			reqHeader.put("returnMsg", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setBody(){
		try {
			// data travels as a JSON string rather than a nested object, matching how BaseRSTel
			// parses a response's data field a second time.
			reqBody.put("data", data.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setJSONObj(){
		try {
			jsonObj.put("requestHeader", reqHeader);
			jsonObj.put("requestBody", reqBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setAllData(){
		setBody();
		setJSONObj();
	}
	
	public String getTelName(){
		return telName;
	}
	
	/**
	 * JSONObject.put replaces any earlier value under the same key, so the last call for a key
	 * wins.
	 */
	public void setValueToData(String key,String value){
		try {
			data.put(key,value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setValueToData(String key,JSONArray jsonArr){
		try {
			data.put(key,jsonArr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setValueToData(String key,JSONObject jsonObj){
		try {
			data.put(key, jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
