/*
 * Mutable V2 result from ServerIpLoader; ipGroups maps keys such as p, IPB and proxy to addresses.
 */
package com.drateto.loginflow;

import java.util.ArrayList;
import java.util.Hashtable;

public class ServerIpResult {
    public String handshakeServer;
    public String masterServer;
    public String noIpMessage;
    public Hashtable<String,ArrayList<String>> ipGroups = new Hashtable<String, ArrayList<String>>();
}
