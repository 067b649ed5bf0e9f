/*
 * Splits a reply on |> and keeps two tagged pieces: tag 0 goes to field8 and tag 1 to fieldY, each
 * without its tag. The raw reply becomes the result.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

public class PairFieldParser extends AbstractTpParser {

	@Override
	public boolean parseText(Context context, TpResponse tp, String p) {
		String[] rows = p.split("[|]>");
		for(int i=0;i<rows.length;i++){
			if(rows[i].startsWith("0")){
				tp.field8 = rows[i].replaceFirst("0", "");			
			}else if(rows[i].startsWith("1")){
				tp.fieldY = rows[i].replaceFirst("1", "");
			}
		}
		tp.result = tp.raw;
		return true;
	}

}
