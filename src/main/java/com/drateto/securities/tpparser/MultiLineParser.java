/*
 * Splits the reply into CRLF lines and collects the second "|>" field of each line, minus its
 * first character, into response.data. Lines with fewer than two fields are skipped. If a line has
 * a third field, that field, stripped and trimmed, sets ServerCHKCODE, so the last such line wins.
 * Null or empty data leaves response.data unchanged.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

import java.util.ArrayList;

public class MultiLineParser extends AbstractTpParser{

	@Override
	protected boolean parseText(Context context, TpResponse response, String data) {
		if(data != null && data.length() > 0){		
			String[] lines = data.split("\r\n");
			if(lines != null){
				if(lines.length > 0){
					ArrayList nickList = new ArrayList();
					for(int i = 0; i < lines.length; i++){
						String[] rows = lines[i].split("[|]>");
						if (rows.length > 2) {
							nickList.add(rows[1].substring(1));
							ACCInfo.getInstance().ServerCHKCODE = rows[2].substring(1).trim();
						}else if(rows.length > 1){
							nickList.add(rows[1].substring(1));
						}
					}
					response.data = nickList;
				}
			}
		}
		return true;
	}

}
