/*
 * Pieces whose first character is not a known tag are dropped. The raw reply text always becomes
 * the result, and field A also updates the shared ACCInfo key size.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

/**
 * 解析以 |> 分隔的欄位，每個欄位以 0~9、A~C 開頭標示其位置，取值時去除開頭記號
 */
public class ItemFieldParser extends AbstractTpParser {

	@Override
	public boolean parseText(Context context, TpResponse tp, String p) {
		String[] rows = p.split("[|]>");
		// Pieces are handled in order, so a later piece with the same tag overwrites an earlier
		// one.
		for(int i=0;i<rows.length;i++){
			// replaceFirst removes only the first occurrence of the tag, which is the leading
			// character here. For example, "3105" becomes "105", not "10".
			if(rows[i].startsWith("0")){
				tp.field0 = rows[i].replaceFirst("0", "");			
			}else if(rows[i].startsWith("1")){
				tp.field1 = rows[i].replaceFirst("1", "");
			}else if(rows[i].startsWith("2")){
				tp.field2 = rows[i].replaceFirst("2", "");
			}else if(rows[i].startsWith("3")){
				tp.field3 = rows[i].replaceFirst("3", "");
			}else if(rows[i].startsWith("4")){
				tp.field4 = rows[i].replaceFirst("4", "");
			}else if(rows[i].startsWith("5")){
				tp.field5 = rows[i].replaceFirst("5", "");
			}else if(rows[i].startsWith("6")){
				tp.field6 = rows[i].replaceFirst("6", "");
			}else if(rows[i].startsWith("7")){
				tp.field7 = rows[i].replaceFirst("7", "");
			}else if(rows[i].startsWith("8")){
				tp.field8 = rows[i].replaceFirst("8", "");
			}else if(rows[i].startsWith("9")){
				tp.field9 = rows[i].replaceFirst("9", "");
			}else if(rows[i].startsWith("A")){
				tp.fieldA = rows[i].replaceFirst("A", "");
				// An empty A field leaves the key size unchanged. A value such as "2048" sets it
				// to 2048, while non-numeric text makes parseInt throw NumberFormatException out
				// of this method.
				if(!tp.fieldA.equals("")){
					ACCInfo.getInstance().setCaKeySize(Integer.parseInt(tp.fieldA));
				}				
			}else if(rows[i].startsWith("B")){
				tp.fieldB = rows[i].replaceFirst("B", "");
			}else if(rows[i].startsWith("C")){
				tp.fieldC = rows[i].replaceFirst("C", "");
			}
		}
		// true is returned whatever was found.
		tp.result = tp.raw;
		return true;
	}

}
