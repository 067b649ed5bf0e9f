/*
 * Parses a stock lending reply into a Hashtable stored as response.data. Each "|>" field's first
 * character picks a key. D sets ServerCHKCODE, and E carries a nested "@@" list whose D-tagged
 * records are joined into loanString. Tags 5 and C, and any unlisted tag, are ignored. A repeated
 * tag overwrites the earlier value.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

import java.util.Hashtable;

public class StockLoanParser extends AbstractTpParser{

	@Override
	public boolean parseText (Context context, TpResponse response, String data) {
		String tempArray [] = data.split ("[|]>");
		Hashtable<String, String> ht = new Hashtable<String, String>();

		for(int i=0; i<tempArray.length; i++){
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
				ht.put("FINANCE", tempArray [i].replaceFirst("3", ""));
			}				
			else if(tempArray [i].startsWith("4")){
				ht.put("BEARISH", tempArray [i].replaceFirst("4", ""));
			}				
			else if(tempArray [i].startsWith("6")){
				ht.put("ALERT", tempArray [i].replaceFirst("6", ""));
			}				
			else if(tempArray [i].startsWith("7")){
				ht.put("STOP_FINANCE", tempArray [i].replaceFirst("7", ""));
			}				
			else if(tempArray [i].startsWith("8")){
				ht.put("STOP_BEARISH", tempArray [i].replaceFirst("8", ""));
			}				
			else if(tempArray [i].startsWith("9")){
				ht.put("STOCK_MSG", tempArray [i].replaceFirst("9", ""));
			}		
			else if(tempArray [i].startsWith("A")){
				ht.put("FINANCING_MSG", tempArray [i].replaceFirst("A", ""));
			}
			else if(tempArray [i].startsWith("B")){
				ht.put("SECURITIESLOAN_MSG", tempArray [i].replaceFirst("B", ""));
			}
			else if(tempArray [i].startsWith("D")){
				ACCInfo.getInstance().ServerCHKCODE = tempArray [i].replaceFirst("D", "");
			}
			else if(tempArray [i].startsWith("E")){
				// loanStyle keeps the whole field, with its leading "E".
				if(tempArray [i].length() > 1){
					ht.put("loanStyle", tempArray [i]);
				}

				StringBuffer sb = new StringBuffer();
				// Index 0 is the part holding the E tag and is skipped. Example: "Ex@@Dab@@Cq@@Dc"
				// gives records ["Ex","Dab","Cq","Dc"], so loanString is "abc".
				String[] records = tempArray[i].split("@@");
				for(int j = 1; j < records.length; j++){
					String tempStr = "";
					if(records[j].length() > 0){
						// A one-character record such as "D" adds nothing.
						if(records[j].length() > 1)
							tempStr = records[j].substring(1, records[j].length());

						if(records[j].charAt(0) == 'D'){
							sb.append(tempStr);
						}
					}
				}
				String tempString = sb.toString();
				// loanString is set only when at least one D record has text.
				if(tempString.length() > 0){
					ht.put("loanString", tempString);
				}
			}
		}

		response.checkedCaValue = response.caValue;
        response.data = ht;
        
		return true;
	}
}
