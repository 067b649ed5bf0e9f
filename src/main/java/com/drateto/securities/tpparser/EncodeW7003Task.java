/*
 * Runnable that passes the text's bytes, in the platform default charset, through
 * FileStore.bytesToHex and stores the result in the static W7003.parcelText.
 */
package com.drateto.securities.tpparser;

import com.drateto.finance.sqlite.util.FileStore;

class EncodeW7003Task implements Runnable {
	private String text;
	final W7003 owner;
	
	public EncodeW7003Task(W7003 owner, String text) {
		this.owner = owner;
		this.text = text;
	}
	
	public void run() {
		W7003.parcelText = FileStore.bytesToHex(text.getBytes());
	}
}
