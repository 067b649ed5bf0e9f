/*
 * Splits a "|>"-delimited message reply into a Hashtable with STKID, TITLE and MESSAGE taken from
 * tags 0, 1 and 2. Tag 3 is stored as the server check code on ACCInfo, and a key is absent from
 * the map when its tag is missing.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

import java.util.Hashtable;

public class MessageParser extends AbstractTpParser
{
	@Override
	public boolean parseText(Context context, TpResponse tpResponse, String tpContent)
	{
		
		String[] oneLine = tpContent.split("[|]>");
		
		// Hashtable rejects nulls, but every value here is a String produced by split.
		Hashtable<String, String> map = new Hashtable<String, String>();
		
		for(int i = 0; i < oneLine.length; i++){
			if(oneLine[i].startsWith("0")){
				map.put("STKID", oneLine[i].replaceFirst("0", ""));
			}else if(oneLine[i].startsWith("1")){
				map.put("TITLE", oneLine[i].replaceFirst("1", ""));
			}else if(oneLine[i].startsWith("2")){
				map.put("MESSAGE", oneLine[i].replaceFirst("2", ""));
			}else if(oneLine[i].startsWith("3")){
				ACCInfo.getInstance().ServerCHKCODE = oneLine[i].replaceFirst("3", "");
			}
		}
		
		tpResponse.map = map;
		tpResponse.result = tpResponse.source;
		
		return true;
	}
}
