/*
 * Parses an alert reply whose fields are separated by "|>" and tagged by their first character.
 * Tags 0 to 3 go into a Hashtable under fixed keys, and tag 4 sets the shared ServerCHKCODE. Any
 * other tag is dropped. The table becomes response.data.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

import java.util.Hashtable;

public class AlertParser extends AbstractTpParser{

	@Override
	public boolean parseText (Context context, TpResponse response, String data) {

		String tempArray[] = data.split ("[|]>");
		Hashtable<String, String> ht = new Hashtable<String, String>();

		for(int i = 0; i < tempArray.length; i++){
			// The tag is the first character, so replaceFirst removes only that character: "0100"
			// becomes "100". A repeated tag overwrites the earlier value.
			if(tempArray [i].startsWith("0")){
				ht.put("STKID", tempArray [i].replaceFirst("0", ""));
			}	
			else if(tempArray [i].startsWith("1")){
				ht.put("SIMPLE", tempArray [i].replaceFirst("1", ""));
			}	
			else if(tempArray [i].startsWith("2")){
				ht.put("HTML", tempArray [i].replaceFirst("2", ""));
			}	
			else if(tempArray [i].startsWith("3")){
				ht.put("ALERT", tempArray [i].replaceFirst("3", ""));
			}	
			else if(tempArray [i].startsWith("4")){
				ACCInfo.getInstance().ServerCHKCODE = tempArray [i].replaceFirst("4", "");
			}		
		}
		
		response.data = ht;
		// Copies the request's caValue into checkedCaValue, as the other parsers here do.
		response.checkedCaValue = response.caValue;

		return true;
	}
}
