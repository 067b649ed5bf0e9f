/*
 * Mutable V1 result filled by ServerIpLoader: handshake, mode and proxy addresses, address lists,
 * error text and a proxy flag.
 */
package com.drateto.loginflow;

import java.util.ArrayList;

public class ProxyConfig {
	public String handshakeIp;
	public String modeIp;
	public String proxyIp;
	public String errorMessage;
	public ArrayList<String> pAddresses = new ArrayList<String>();
	public ArrayList<String> ipAddresses = new ArrayList<String>();
	public boolean proxyEnabled;
}
