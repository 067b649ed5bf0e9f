/*
 * Runnable that hex-encodes data's bytes, in the platform default charset, into the static
 * TTBW7003.parcelTag.
 */
package com.drateto.securities.tpparser;

import com.drateto.finance.sqlite.util.FileStore;

class EncodeTask implements Runnable{
	
	private String data;
	final TTBW7003 owner;
	
	public EncodeTask(TTBW7003 aowner, String aData){
		owner = aowner;
		data = aData;
	}

	@Override
	public void run() {
		TTBW7003.parcelTag = FileStore.bytesToHex(data.getBytes());
	}
    
}
