/*
 * Cuts a binary reply into a trimmed UTF-8 header text, a fixed block of header bytes and a
 * length-prefixed body, and stores all three on the TpResponse.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.finance.sqlite.util.FileStore;

public class BinaryParser extends AbstractTpParser {

	@Override
	public boolean parse(Context context, TpResponse tp, byte[] p) {
		
		if(decrypt){
			// 略過前 11 bytes
			int len = p.length - 11;
			byte[] temp = FileStore.copyRange(p, 11, len);
			p = temp;
		}
		tp.headerText = FileStore.decodeUtf8RangeTrimmed(p, 0, 21);
		tp.headerBytes = FileStore.copyRange(p,21,15);
		// Example: bytes 0 to 20 become headerText and bytes 21 to 35 become headerBytes. A
		// little-endian int at bytes 36 to 39 gives N, so data is the N bytes starting at offset
		// 41.
		tp.data = FileStore.copyRange(p,41,FileStore.readIntLittleEndian(p,36));
		return true;
	}

}
