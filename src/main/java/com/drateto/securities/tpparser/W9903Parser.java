package com.drateto.securities.tpparser;

import android.content.Context;

/**
 * W9903 / W9907 answer (自選股同步): the body is the synchronised data itself, kept whole in
 * syncData for the group update that follows.
 */
public class W9903Parser extends AbstractTpParser
{
	@Override
	protected boolean parseText(Context context, TpResponse tpResponse, String tpContent)
	{
		if (tpContent != null)
		{
			tpResponse.syncData = tpContent.trim();
			tpResponse.result = tpResponse.source;
		}
		return true;
	}
}
