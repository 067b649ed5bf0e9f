/*
 * Keeps the whole reply text in data and sets result to source; a null reply leaves both untouched
 * but still returns true.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

public class RawTextParser extends AbstractTpParser
{

	@Override
	public boolean parseText(Context context, TpResponse tpResponse, String tpContent)
	{
		if(tpContent != null)
		{
				tpResponse.data = tpContent;
				tpResponse.result = tpResponse.source;
		}
		return true;
	}
}
