/*
 * Parses an inventory reply into a list of strings. The list is stored comma-joined under
 * INVENTORY_ID in encrypted preferences and also set as response.inventoryItems. Tag 0 is the
 * count, tag 1 comes second, tag 2 sets ServerCHKCODE, and any other field is logged and appended.
 * Example: "05|>1A,B|>2X" gives the list ["5","A,B"], inventoryCount 5 and INVENTORY_ID "5,A,B".
 */
package com.drateto.securities.tpparser;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.utility.DratetoLog;

import java.util.ArrayList;
import java.util.List;

public class InventoryParser extends AbstractTpParser {

	@Override
	public boolean parseText(Context context, TpResponse response, String data) {
		String[] tempArray = data.split ("[|]>");
		
		String[] tempStr = new String[tempArray.length];
		List<String> list = new ArrayList<String>();
		
		for(int i=0; i < tempArray.length; i++){
			
			// Empty fields, such as the leading field when data starts with "|>", are skipped.
			if(TextUtils.isEmpty(tempArray[i])){
				continue;
			}
			else if(tempArray[i].startsWith("0")){
				tempStr[i] = tempArray[i].replaceFirst("0", "");
				list.add(0, tempStr[i]);
				
				try {
					// A value that is not numeric leaves inventoryCount at 0.
					response.inventoryCount = Integer.parseInt(tempStr[i]);
				} catch (Exception e) {
					e.printStackTrace();
					response.inventoryCount = 0;
				}
				
			}
			else if(tempArray[i].startsWith("1")){
				tempStr[i] = tempArray[i].replaceFirst("1", "");
				
				// A lone "," becomes an empty entry.
				if(tempStr[i].equals(","))
					tempStr[i] = "";

				// Inserting at index 1 needs an element already in the list. If field 1 comes
				// before field 0, this throws IndexOutOfBoundsException, which parseText does not
				// catch.
				list.add(1, tempStr[i]);
			}
			else if(tempArray[i].startsWith("2")){
				tempStr[i] = tempArray[i].replaceFirst("2", "");
				ACCInfo.getInstance().ServerCHKCODE = tempStr[i];
			}
			else{
				try {
					DratetoLog.debug("[W3099] unexpected tag == " + tempArray[i]);
					tempStr[i] = tempArray[i];
					// Strips the unknown tag character. A one-character field is added as it is.
					if(tempStr[i].length() > 1){
						tempStr[i] = tempStr[i].substring(1, tempStr[i].length());
						list.add(tempStr[i]);
					}
					else{
						list.add(tempStr[i]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		String _inventoryID = TextUtils.join(",", list.toArray(new String[0]));
		EncryptedPreferences sp = new EncryptedPreferences(context);
		sp.openDefault();
		sp.putString("INVENTORY_ID", _inventoryID);
        response.inventoryItems = list.toArray(new String[0]);

		return true;
	}

}
