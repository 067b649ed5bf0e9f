package com.drateto.loginflow.object;

import java.util.ArrayList;

/**
 * The servers that the login flow asks for its auth info, as stored in "GS_ServerList_<carrier>"
 * (JSON read by Gson). timeout is the time a request may take and timesup the time the whole
 * search may take, both in seconds; 0 means no limit.
 */
public class GSGroup {

	public int timeout;

	public int timesup;

	public ArrayList<Server> serverlist = new ArrayList<Server>();

	public static class Server {
		public String uri;

		public Server(String uri) {
			this.uri = uri;
		}
	}

	/**
	 * The built-in list, used while no list is stored for the carrier.
	 */
	public GSGroup(int carrier) {
		serverlist.add(new Server("https://pda.vendor.example/M/s2.asp"));
		serverlist.add(new Server("https://pdasl.vendor.example/M/s2.asp"));
	}

	/**
	 * A manually set server list, hosts separated by commas, such as "10.0.2.2:8080".
	 */
	public GSGroup(String ipList) {
		for (String ip : ipList.split(",")) {
			if (ip.trim().length() > 0) {
				serverlist.add(new Server("https://" + ip.trim() + "/M/s2.asp"));
			}
		}
	}
}
