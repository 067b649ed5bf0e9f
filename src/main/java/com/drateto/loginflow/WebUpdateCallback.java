/*
 * Forwards both reply kinds to WebResourceUpdater.onResponse with the current key and version; a
 * transport error passes null data, which is read as no response.
 */
package com.drateto.loginflow;

class WebUpdateCallback implements ResponseListener {

	final WebResourceUpdater owner;

	WebUpdateCallback(WebResourceUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onTextResponse(String url, String error) {
		owner.onResponse(owner.currentKey, owner.currentKeyVersion, null);
	}

	@Override
	public void onBytesResponse(String url, byte[] data) {
		owner.onResponse(owner.currentKey, owner.currentKeyVersion, data);
	}
}
