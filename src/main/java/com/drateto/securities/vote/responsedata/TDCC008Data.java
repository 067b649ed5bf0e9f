/*
 * Wraps a response parsed by BaseRSTel and exposes its LIST entry as a JSON array.
 */
package com.drateto.securities.vote.responsedata;

import com.drateto.securities.vote.tel.BaseRSTel;

import org.json.JSONArray;
import org.json.JSONException;

public class TDCC008Data extends BaseRSTel {
	public TDCC008Data(String json) {
		super(json);
	}
	
	/**
	 * Returns null when LIST is absent, is not valid array text, or data is null because the base
	 * parse failed.
	 */
	public JSONArray getLIST(){
		try{
			String s = getValueFromData("LIST");
			JSONArray ja = (s != null) ? new JSONArray(s) : null;
			return ja;
		}catch(JSONException e){
			return null;
		}catch(NullPointerException ne){
			return null;
		}
	}
}
