/*
 * Stores the whole text reply in field8 and sets the raw reply as the result. A null text changes
 * nothing, but true is still returned.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

public class StringParser extends AbstractTpParser {

	@Override
	public boolean parseText(Context context,TpResponse tp,String p){
		if(p!=null){
			tp.field8 = p;
			tp.result = tp.raw;
		}
		return true;
	}
}
