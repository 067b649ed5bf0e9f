/*
 * Parses a "|>"-separated reply into a Hashtable stored as response.data. Each field's first
 * character selects its key: 0 BRName, 1 BRNo, 2 CSKEY, 3 CSRANK, 4 CSRankWording, 5 ModifyDate, 6
 * PID, 7 ValidDate. Other tags are ignored, and a repeated tag keeps the last value.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import java.util.Hashtable;

public class CsRankParser extends AbstractTpParser{

	@Override
	public boolean parseText(Context context, TpResponse response, String data) {
		String tempArray [] = data.split ("[|]>");
		Hashtable<String, String> ht = new Hashtable<String, String>();
		
		for(int i = 0; i < tempArray.length; i++){		
			// Because startsWith has already matched the tag, replaceFirst removes only that
			// leading character.
			if(tempArray [i].startsWith("0"))
				ht.put("BRName", tempArray [i].replaceFirst("0", ""));
			else if(tempArray [i].startsWith("1"))
				ht.put("BRNo", tempArray [i].replaceFirst("1", ""));
			else if(tempArray [i].startsWith("2"))
				ht.put("CSKEY", tempArray [i].replaceFirst("2", ""));
			else if(tempArray [i].startsWith("3"))
				ht.put("CSRANK", tempArray [i].replaceFirst("3", ""));
			else if(tempArray [i].startsWith("4"))
				ht.put("CSRankWording", tempArray [i].replaceFirst("4", ""));
			else if(tempArray [i].startsWith("5"))
				ht.put("ModifyDate", tempArray [i].replaceFirst("5", ""));
			else if(tempArray [i].startsWith("6"))
				ht.put("PID", tempArray [i].replaceFirst("6", ""));
			else if(tempArray [i].startsWith("7"))
				ht.put("ValidDate", tempArray [i].replaceFirst("7", ""));
		}
		
		response.checkedCaValue = response.caValue;
        response.data = ht;
        
		return true;
	}
}
