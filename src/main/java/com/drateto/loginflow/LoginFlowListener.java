/*
 * Receives ServerIpLoader outcomes as a status code with ProxyConfig or ServerIpResult.
 */
package com.drateto.loginflow;

public interface LoginFlowListener {
    
    public void onProxyResult(int statusCode , ProxyConfig proxy);
    
    public void onServerResult(int statusCode , ServerIpResult server);

}
