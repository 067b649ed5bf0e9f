/*
 * Accepts any reply without parsing it and only sets the response result to its source.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

public class PassThroughParser extends AbstractTpParser
{
	@Override
	public boolean parseText(Context context, TpResponse tpResponse, String tpContent)
	{
		tpResponse.result = tpResponse.source;
		return true;
	}
}
