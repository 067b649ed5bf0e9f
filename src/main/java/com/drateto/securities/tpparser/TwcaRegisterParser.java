/*
 * Parses the reply's "|>" fields: the one starting with 0 becomes caErrorCode and the one starting
 * with 1 becomes caErrorMessage. Any other tag is skipped. caValue is copied to checkedCaValue,
 * and the result is always true.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

public class TwcaRegisterParser extends AbstractTpParser{

	@Override
	public  boolean parseText(Context context, TpResponse response, String data){
		//欄位以 |> 分隔，首字元為欄位代號
		String tempStr;                    
		String tempArray[] = data.split ("[|]>");
			
		for(int i=0; i<tempArray.length; i++){
			tempStr = tempArray[i];
			if(tempStr.startsWith("0"))
				response.caErrorCode = tempStr.replaceFirst("0", "");
			else if(tempStr.startsWith("1"))
				response.caErrorMessage = tempStr.replaceFirst("1", "");
		}	
		response.checkedCaValue = response.caValue;
		return true;
	}
}
