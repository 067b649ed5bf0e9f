/*
 * Decodes a length-prefixed Base64 payload into data, after the optional 11-byte skip, and marks
 * the result CA.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.fs.util.Base64Utils;
import com.drateto.finance.sqlite.util.FileStore;

public class CertParser extends AbstractTpParser {

	@Override
	public boolean parse(Context context,TpResponse tp,byte[] p){
		
		if(decrypt){
			// 略過前 11 bytes
			int len = p.length - 11;
			byte[] temp = FileStore.copyRange(p, 11, len);
			p = temp;
		}
		
		int total_length = FileStore.readIntLittleEndian(p, 0);
		// Example: a little-endian prefix of 8 means bytes 4 to 11 hold the Base64 text.
		byte[] p_21 = FileStore.copyRange(p,4,total_length);
		byte[] plaintext = Base64Utils.decode(FileStore.decodeUtf8Trimmed(p_21));
		tp.data = plaintext;
		
		tp.result = "CA";
		return true;
	}
	

}
