/*
 * Routes ServerIpLoader's HTTP outcome: a body goes to parseResponse, and a failure either retries
 * on a new thread or reports code 6.
 */
package com.drateto.loginflow;

class ServerIpCallback implements ResponseListener {

	final ServerIpLoader owner;

	ServerIpCallback(ServerIpLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onTextResponse(String url, String error) {
		// A list of n URLs gets n+1 tries: with one URL, attempt 1 fails and 1<=1 retries, then
		// attempt 2 fails and reports.
		if (owner.attemptCount <= owner.serverUrls.length) {
			new Thread(owner).start();
			return;
		} else {
		    if(owner.apiVersion.equals("V1")){
                owner.proxyInfo.errorMessage = "(" + url + ")" + error;
                owner.listener.onProxyResult(6,
                        owner.proxyInfo);
            }else{
                owner.result.noIpMessage = "(" + url + ")" + error;
                owner.listener.onServerResult(6,
                        owner.result);
            }
			return;
		}
	}

	@Override
	public void onBytesResponse(String response, byte[] data) {
		Logger.log("Response == " + response);
		owner.parseResponse(response);
	}
}
