/*
 * Splits a reply on the |> separator and routes each piece by its leading digit. Tag 0 goes to
 * fieldP, tag 1 goes to fieldQ, and tag 2 is Base64-decoded into data. The result is marked CAEX.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.fs.util.Base64Utils;

public class CaexParser extends AbstractTpParser {

	@Override
	public boolean parseText(Context context, TpResponse tp, String p) {
		String[] rows = p.split("[|]>");
		for(int i=0;i<rows.length;i++){
			// replaceFirst drops the leading tag, so "0ABC" yields "ABC". Pieces with any other
			// first character are ignored.
			if(rows[i].startsWith("0")){
				tp.fieldP = rows[i].replaceFirst("0", "");			
			}else if(rows[i].startsWith("1")){
				tp.fieldQ = rows[i].replaceFirst("1", "");
			}else if(rows[i].startsWith("2")){
				String base64 = rows[i].replaceFirst("2", "");
				byte[] plaintext = Base64Utils.decode(base64);
				tp.data = plaintext;
			}
		}
		tp.result = "CAEX";
		return true;
	}

}
