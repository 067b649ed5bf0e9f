/*
 * Exposes sendToAndroid to page JavaScript. Each call stores the string on the JsonResultParser
 * and releases the latch that loadPage is waiting on.
 */
package com.drateto.securities.tpparser;

import android.webkit.JavascriptInterface;

class JavascriptBridge {

	final JsonResultParser owner;

	JavascriptBridge(JsonResultParser o) {
		owner = o;
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void sendToAndroid(String success) {
		owner.result = success;
		owner.latch.countDown();
	}
}
