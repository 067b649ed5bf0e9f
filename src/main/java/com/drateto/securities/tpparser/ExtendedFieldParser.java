/*
 * Copies "|>"-separated, digit-tagged segments of a reply into firstField through tenthField, tag
 * 0 to first and tag 9 to tenth. Tag 4 also sets the CA key size on the shared ACCInfo instance.
 * Segments with other leading characters are ignored, and the response result is set to its
 * source.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

public class ExtendedFieldParser extends AbstractTpParser
{
	/**
	 * Captured once when the parser is created, so every setCaKeySize call goes to the same
	 * ACCInfo object.
	 */
	private ACCInfo accInfo = ACCInfo.getInstance();
	
	@Override
	protected boolean parseText (Context context, TpResponse tpResponse,
		String tpContent)
	{
		String[] splitStr = tpContent.split("[|]>");
		
		for(int i=0;i < splitStr.length;i++)
		{
			if(splitStr[i].startsWith("0"))
			{
				// replaceFirst removes just the leading tag character, so "0012" becomes "012" and
				// later zeros stay.
				tpResponse.firstField = splitStr[i].replaceFirst("0", "");
			}
			else if(splitStr[i].startsWith("1"))
			{
				tpResponse.secondField = splitStr[i].replaceFirst("1", "");
			}
			else if(splitStr[i].startsWith("2"))
			{
				tpResponse.thirdField = splitStr[i].replaceFirst("2", "");
			}
			else if(splitStr[i].startsWith("3"))
			{
				tpResponse.fourthField = splitStr[i].replaceFirst("3", "");
			}
			else if(splitStr[i].startsWith("4"))
			{
				tpResponse.fifthField = splitStr[i].replaceFirst("4", "");
				// an empty value falls back to a key size of 1024
				if(tpResponse.fifthField == null || tpResponse.fifthField.equals("")){
					accInfo.setCaKeySize(1024);
				}else{
					// A non-empty tag 4 must be a decimal integer; "2048" sets the key size to
					// 2048, while other text makes parseInt throw NumberFormatException out of
					// parseText.
					accInfo.setCaKeySize(Integer.parseInt(tpResponse.fifthField));
				}
			}
			else if(splitStr[i].startsWith("5"))
			{
				tpResponse.sixthField = splitStr[i].replaceFirst("5", "");
			}
			else if(splitStr[i].startsWith("6"))
			{
				tpResponse.seventhField = splitStr[i].replaceFirst("6", "");
			}
		    else if(splitStr[i].startsWith("7"))
			{
				tpResponse.eighthField = splitStr[i].replaceFirst("7", "");
			}
		    else if(splitStr[i].startsWith("8"))
		    {
				tpResponse.ninthField = splitStr[i].replaceFirst("8", "");
			}
		    else if(splitStr[i].startsWith("9"))
		    {
				tpResponse.tenthField = splitStr[i].replaceFirst("9", "");
			}
		}
		tpResponse.result = tpResponse.source;
		
		return true;
	}
}
