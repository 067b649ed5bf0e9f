package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

import java.util.HashMap;

public class KeyMapParser extends AbstractTpParser 
{
	@Override
	public boolean parseText(Context context, TpResponse tpResponse, String tpContent)
	{
		if(tpContent != null && tpContent.length() > 0)
		{
			String[] lines = tpContent.split("\r\n");
			
			if(lines.length > 2 && lines[2].startsWith("2"))
			{
				ACCInfo.getInstance().ServerCHKCODE = lines[2].substring(1).trim();
				if(lines[0].equalsIgnoreCase("CODE=0"))
				{
					String[] values = lines[1].split("[|]>");
					// Segment 0 is ignored, so "x|>Kabc|>Mdef" maps key to abc and ca_mp to def.
					if(values.length > 2)
					{
						HashMap<String, String> map = 
							new HashMap<String, String>();
						map.put("key", values[1].substring(1));
						map.put("ca_mp", values[2].substring(1));
						tpResponse.map = map;
					}
				}
			}
			else
			{
				if(lines.length > 1 && lines[0].equalsIgnoreCase("CODE=0"))
				{
					String[] values = lines[1].split("[|]>");
					if(values.length > 2)
					{
						HashMap<String, String> map = 
							new HashMap<String, String>();
						map.put("key", values[1].substring(1));
						map.put("ca_mp", values[2].substring(1));
						tpResponse.map = map;
					}
				}
			}
		}
		
		return true;
	}
}
