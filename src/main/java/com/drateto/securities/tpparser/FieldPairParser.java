package com.drateto.securities.tpparser;

import android.content.Context;

/**
 * Tag 0 sets returnCode and tag 1 sets message (the CHCAAPPLY and CHCARENEW answers). Other tags
 * are ignored.
 */
public class FieldPairParser extends AbstractTpParser
{
	@Override
	protected boolean parseText (Context context, TpResponse tpResponse, String tpContent)
	{
		String[] splitStr = tpContent.split("[|]>");
		
		for(int i=0;i < splitStr.length;i++)
		{
			if(splitStr[i].startsWith("0"))
			{
				tpResponse.returnCode = splitStr[i].replaceFirst("0", "");
			}
			else if(splitStr[i].startsWith("1"))
			{
				tpResponse.message = splitStr[i].replaceFirst("1", "");
			}
			
		}
		tpResponse.result = tpResponse.source;
		
		return true;
	}

}
