/*
 * Builds the response rows from CRLF-separated lines. Each line loses its first "|>", is split on
 * the rest, and has segments tagged 2 to 6 stripped of their tag in place. Tag 1 sets rowCount and
 * tag 8 sets the server check code on ACCInfo. Every line is scanned for tags, but only lines
 * after the first become rows.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;

import java.util.Vector;

public class RowListParser extends AbstractTpParser
{
	@Override
	public boolean parseText(Context context, TpResponse tpResponse, String tpContent)
	{
		Vector<String[]> v = new Vector<String[]>();
		
		String[] lines = tpContent.split("\r\n");
		
		for(int i = 0; i < lines.length; i++)
		{
			// Removing the first separator keeps the split from starting with an empty segment, so
			// "|>2A|>3B" becomes "2A|>3B" and yields A and B.
			lines[i] = lines[i].replaceFirst("[|]>", "");
			
			String[] s = lines[i].split("[|]>");
			for(int j = 0; j < s.length; j++){
				if(s[j].startsWith("1")){
					tpResponse.rowCount = Integer.parseInt(s[j].replaceFirst("1", ""));
				}else if(s[j].startsWith("2")){
					s[j] = s[j].replaceFirst("2", "");
				}else if(s[j].startsWith("3")){
					s[j] = s[j].replaceFirst("3", "");
				}else if(s[j].startsWith("4")){
					s[j] = s[j].replaceFirst("4", "");
				}else if(s[j].startsWith("5")){
					s[j] = s[j].replaceFirst("5", "");
				}else if(s[j].startsWith("6")){
					s[j] = s[j].replaceFirst("6", "");
				}else if(s[j].startsWith("8")){
					ACCInfo.getInstance().ServerCHKCODE = s[j].replaceFirst("8", "");
				}
			}
			// the first line is the header, only the following lines are rows
			if(i>0){
				// Rows keep every segment, including tag 1, tag 8 and untagged ones, whose text is
				// not stripped.
				v.add(s);
			}
		}
		
		tpResponse.rows = v;
		
		return true;
	}
}
