/*
 * Fills the response's CA fields from "|>"-separated, character-tagged fields: 0 error code, 1
 * message, 2 key, 3 certificate, 4 key length, 5 valid date. The key length also sets the shared
 * key size in ACCInfo. It then copies caValue into checkedCaValue.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

public class TwcaCheckParser extends AbstractTpParser{

	@Override
	public boolean parseText(Context context, TpResponse response, String data){
		//欄位以 |> 分隔，首字元為欄位代號
		String tempStr;                    
		String tempArray[] = data.split ("[|]>");
			
		for(int i=0; i<tempArray.length; i++){
			tempStr = tempArray[i];
			if(tempStr.startsWith("0"))
				response.caErrorCode = tempStr.replaceFirst("0", "");
			else if(tempStr.startsWith("1"))
				response.caErrorMessage = tempStr.replaceFirst("1", "");
			else if(tempStr.startsWith("2"))
				response.caKey = tempStr.replaceFirst("2", "");
			else if(tempStr.startsWith("3"))
				response.caCertificate = tempStr.replaceFirst("3", "");
			else if(tempStr.startsWith("4")){
				// Integer.parseInt is not guarded, so a length that is not numeric throws
				// NumberFormatException out of parseText.
				response.caKeyLength = tempStr.replaceFirst("4", "");
				//未給值時預設 1024
				if(null != response.caKeyLength && !response.caKeyLength.equals(""))
					ACCInfo.getInstance().setCaKeySize(Integer.parseInt(response.caKeyLength));
				else
					ACCInfo.getInstance().setCaKeySize(1024);
			}
			else if(tempStr.startsWith("5"))
				response.caValidDate = tempStr.replaceFirst("5", "");
		}	

		response.checkedCaValue = response.caValue;
		return true;
	}
}
