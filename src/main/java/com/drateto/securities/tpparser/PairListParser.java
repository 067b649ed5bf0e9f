package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

public class PairListParser extends AbstractTpParser 
{
	@Override
	public boolean parseText(Context context, TpResponse tpResponse, String tpContent)
	{
		if(tpContent != null && tpContent.length() > 0)
		{
			String[] lines = tpContent.split("\r\n");
			
			if(lines.length > 1 && lines[1].startsWith("3"))
			{
				ACCInfo.getInstance().ServerCHKCODE = 
					lines[1].substring(1, lines[1].length());
				
				tpResponse.keys = new String[lines.length - 2];
				tpResponse.values = new String[lines.length - 2];
				
				for(int i = 0; i < lines.length - 2; i++)
				{
					String[] tmp = lines[i + 2].split("[|]>");
					// Each data line needs at least three segments; segment 0 is ignored.
					tpResponse.keys[i] = tmp[1].substring(1, tmp[1].length());
					tpResponse.values[i] = tmp[2].substring(1, tmp[2].length());
				}
			}
			else if(lines.length > 1)
			{
				tpResponse.keys = new String[lines.length - 1];
				tpResponse.values = new String[lines.length - 1];
				
				for(int i = 0; i < lines.length - 1; i++)
				{
					String[] tmp = lines[i + 1].split("[|]>");
					tpResponse.keys[i] = tmp[1].substring(1, tmp[1].length());
					tpResponse.values[i] = tmp[2].substring(1, tmp[2].length());
				}
			}
		}
		return true;
	}

}
