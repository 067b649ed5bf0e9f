/*
 * Stores the whole text reply in value and sets the raw reply as the result. A null text changes
 * nothing, but true is still returned.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

public class ValueParser extends AbstractTpParser {
	@Override
	public boolean parseText(Context context,TpResponse tp,String p){
		if(p!=null){
			tp.value = p;
			tp.result = tp.raw;
		}
		return true;
	}

}
