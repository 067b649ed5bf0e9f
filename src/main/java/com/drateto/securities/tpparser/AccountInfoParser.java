/*
 * Splits a "|>"-delimited reply into tag-prefixed segments and copies them into the response
 * params. Tag 0 is the order number, tag 1 or any untagged segment is the date string, and tag 2
 * is a Y flag mapped to 0 or 2. Tag 3 goes to the server check code on the shared ACCInfo
 * instance.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

public class AccountInfoParser extends AbstractTpParser
{
	private String orderNo = "";
	private String transYMD = "";
	/**
	 * Stays 2 unless a tag 2 segment is exactly "Y". Instance fields keep values from earlier
	 * calls when a later reply omits a tag.
	 */
	private int isStandard = 2;
	
	@Override
	public boolean parseText(Context context, TpResponse tpResponse, String tpContent)
	{
		String[] dataSplit = tpContent.split("\\|>");
		
		for(int i=0;i<dataSplit.length;i++)
		{
			if(dataSplit[i].startsWith("0"))
			{
				if(!(dataSplit[i].substring(1).equals("")) && !(dataSplit[i].substring(1) == null))
					orderNo = dataSplit[i].substring(1);
			}
			else if(dataSplit[i].startsWith("1"))
			{
				if(!(dataSplit[i].substring(1).equals("")) && !(dataSplit[i].substring(1) == null))
					transYMD = dataSplit[i].substring(1);
			}
			else if(dataSplit[i].startsWith("2"))
			{
				if(dataSplit[i].substring(1).equals("Y"))
				{
					isStandard = 0;
				}
				else
				{
					isStandard = 2;
				}
			}
			else if(dataSplit[i].startsWith("3"))
			{
				ACCInfo.getInstance().ServerCHKCODE = dataSplit[i].substring(1);
			}
			else
			{
				// Any segment without a known tag replaces the date, including the empty segment
				// produced by a leading "|>". A later tag 1 segment overwrites it again.
				transYMD = dataSplit[i];
			}
		}
		
		// params needs at least three slots; index 2 holds the flag as text, "0" or "2".
		tpResponse.params[0] = orderNo;
		tpResponse.params[1] = transYMD;
		tpResponse.params[2] = "" + isStandard;
		tpResponse.result = tpResponse.source;
		return true;
	}
}
