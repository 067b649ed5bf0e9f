/*
 * Stores the "|>" segment tagged 0 in firstText and the one tagged 1 in secondText, with the tag
 * stripped, ignores other tags, and sets the response result to its source.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

public class ParamPairParser extends AbstractTpParser {
	@Override
	public boolean parseText(Context context, TpResponse tpResponse, String tpContent)
	{
		String[] splitStr = tpContent.split("[|]>");
		
		for(int i = 0; i < splitStr.length; i++)
		{
			if(splitStr[i].startsWith("0")){
				tpResponse.firstText = splitStr[i].replaceFirst("0", "");
			}
			else if(splitStr[i].startsWith("1")){
				tpResponse.secondText = splitStr[i].replaceFirst("1", "");
			}
			
		}
		
		tpResponse.result = tpResponse.source;
		
		return true;	
	}
}
