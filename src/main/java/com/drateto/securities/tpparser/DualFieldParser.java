/*
 * Stores the "|>" segment tagged 0 in firstField and the one tagged 1 in secondField, with the tag
 * stripped. Other tags are ignored, and a later segment with the same tag overwrites an earlier
 * one.
 */
package com.drateto.securities.tpparser;

import android.content.Context;


public class DualFieldParser extends AbstractTpParser
{
	
	@Override
	protected boolean parseText (Context context, TpResponse tpResponse,
		String tpContent)
	{
		String[] splitStr = tpContent.split("[|]>");
		
		for(int i=0;i < splitStr.length;i++)
		{
			if(splitStr[i].startsWith("0"))
			{
				tpResponse.firstField = splitStr[i].replaceFirst("0", "");
			}
			else if(splitStr[i].startsWith("1"))
			{
				tpResponse.secondField = splitStr[i].replaceFirst("1", "");
			}
			
		}
		tpResponse.result = tpResponse.source;
		
		return true;
	}
}
