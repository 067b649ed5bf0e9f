/*
 * Puts the "|>" segment tagged 0, without its tag, into statusText and stores tag 1 as the server
 * check code on ACCInfo, ignoring other tags. Unlike most parsers here, it does not set the
 * response result.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

public class TagValueParser extends AbstractTpParser 
{
	@Override
	public boolean parseText(Context context, TpResponse tpResponse, String tpContent)
	{
		String[] tpFlattenBinary = tpContent.split("[|]>");
		
		for(int i = 0; i < tpFlattenBinary.length; i++)
		{
			if(tpFlattenBinary[i].startsWith("0"))
			{
				tpResponse.statusText = tpFlattenBinary[i].replaceFirst("0", "");
			}
			else if(tpFlattenBinary[i].startsWith("1"))
			{
				ACCInfo.getInstance().ServerCHKCODE = 
					tpFlattenBinary[i].replaceFirst("1", "");
			}
		}
		
		return true;
	}
}
