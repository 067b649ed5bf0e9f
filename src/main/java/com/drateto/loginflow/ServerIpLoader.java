/*
 * Fetches server addresses for the login flow and reports them to a LoginFlowListener. The
 * constructor picks candidate URLs by carrier type and reads the API version from encrypted
 * preferences. run then either parses a preloaded response or calls requestServers, whose
 * ServerIpCallback hands the body to parseResponse or starts a new thread on this same object to
 * try the next URL. parseResponse reads tag-delimited fields and fills ProxyConfig under V1 or
 * ServerIpResult otherwise. It calls onProxyResult or onServerResult with code 7 for a handshake
 * entry, then with a final code.
 */
package com.drateto.loginflow;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

public class ServerIpLoader implements Runnable {

    private FlowSettings settings;
    private ClientIpListener clientIpListener;
    private Context context;
    ServerIpResult result;
    ProxyConfig proxyInfo;
    private String responseText;
    /**
     * Cache key for the stored starting position of the URL rotation.
     */
    private String indexKey = "InternetDomainIndex";
    /**
     * Kept one below the next slot because nextServerUrl increments before reading.
     */
    private int serverIndex = -1;
    String[] serverUrls;
    String apiVersion;
    LoginFlowListener listener;
    /**
     * Counts requests made; ServerIpCallback compares it with serverUrls.length to choose between
     * retrying and giving up.
     */
    int attemptCount = 0;

    public ServerIpLoader(Context context, String responseText,
                          ClientIpListener clientIpListener) {
        this.context = context;
        this.responseText = responseText;
        this.clientIpListener = clientIpListener;
        result = new ServerIpResult();
        proxyInfo = new ProxyConfig();
        // settings must be set before buildServerUrls, which reads settings.context.
        settings = FlowManager.getInstance().getSettings();
        serverUrls = buildServerUrls();
        EncryptedPreferences cp = new EncryptedPreferences(context);
        cp.openDefault();
        // Branches test for V1 and treat any other value as V2, except the ProxyIP list, which
        // needs exactly V2.
        apiVersion = cp.getString("version", "V2");
    }

    /**
     * Must be called before run, because parseResponse calls listener with no null check.
     */
    public void setListener(LoginFlowListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        // A non-empty preloaded response is parsed directly and no request is sent.
        if (responseText != null && responseText.length() > 0) {
            parseResponse(responseText);
            return;
        }

        requestServers();
    }

    public void requestServers() {

        String urlString = null;
        StringBuilder q = new StringBuilder();

        q.append(nextServerUrl());

        // Settings are reread on every attempt, so a retry picks up changes made in between.
        settings = FlowManager.getInstance().getSettings();
        // A non-empty alternateCode takes precedence over primaryCode for the p parameter.
        if (settings.alternateCode != null && settings.alternateCode.length() > 0)
            q.append("?p=").append(URLEncoder.encode(settings.alternateCode));
        else
            q.append("?p=").append(URLEncoder.encode(settings.primaryCode));
        q.append("&h=").append(URLEncoder.encode(settings.hid));
        q.append("&u=").append(URLEncoder.encode(settings.userId));
        q.append("&v=").append(URLEncoder.encode(settings.clientVersion));
        q.append("&dev=phone");
        q.append("&single=").append(settings.singleMode);
        q.append("&s=1");

        if (SessionState.getCarrierType() == 1)
            q.append("&a=").append("Android");
        else
            q.append("&a=").append("Android2");

        // This extra flag is added only for carrier types 1 and 2 while the network is ready.
        if (LoginFlowUtil.isNetworkReady(context)
                && (SessionState.getCarrierType() == 2 || SessionState.getCarrierType() == 1))
            q.append("&mitakeweb=Y");

        urlString = q.toString();
        Logger.log(urlString);

        FlowListener client = FlowManager.getInstance().getHttpClient();
        client.requestLogin(urlString, false, new ServerIpCallback(this));
    }

    void parseResponse(String response) {
        // N marks that no ServerIP tag was found and sends the reply down the no-IP path.
        String ipText = "N";
        boolean remote = clientIpListener.isRemote();

        // Each tag read takes the text between the first opening and first closing tag, and
        // assumes the closing tag is present.
        if (response.contains("<ServerIP>")) {
            ipText = response.substring(response.indexOf("<ServerIP>") + "<ServerIP>".length(),
                    response.indexOf("</ServerIP>"));
        }

        // Under V1, a TP tag turns the proxy on for carrier type 4, and for types 1 and 2 only
        // when the network is not ready; other types leave proxyEnabled unchanged.
        if (response.contains("<TP>") && apiVersion.equals("V1")) {
            if (SessionState.getCarrierType() == 4) {
                proxyInfo.proxyEnabled = true;
            } else if (SessionState.getCarrierType() == 1
                    || SessionState.getCarrierType() == 2) {
                if (true == LoginFlowUtil.isNetworkReady(context)) {
                    proxyInfo.proxyEnabled = false;
                } else {
                    proxyInfo.proxyEnabled = true;
                }
            }

            proxyInfo.proxyIp = response.substring(response.indexOf("<ProxyIP>") + "<ProxyIP>".length(),
                    response.indexOf("</ProxyIP>"));
        }

        // V2 splits ProxyIP on commas and drops blanks, so a,,b, becomes [a, b] under the proxy
        // group.
        if (apiVersion.equals("V2") && response.contains("<ProxyIP>")) {
            String ipStr = response.substring(response.indexOf("<ProxyIP>") + "<ProxyIP>".length(),
                    response.indexOf("</ProxyIP>"));
            String[] ipStrs = ipStr.split(",");
            ArrayList<String> ipList = new ArrayList<String>();
            for (int i = 0; i < ipStrs.length; i++) {
                if (ipStrs[i].length() > 0) {
                    ipList.add(ipStrs[i]);
                }
            }
            this.result.ipGroups.put("proxy", ipList);
        }

        if (response.contains("<ClientIP>")) {
            clientIpListener.setClientIp(response.substring(response.indexOf("<ClientIP>") + "<ClientIP>".length(),
                    response.indexOf("</ClientIP>")));
        }

        // Each pass peels one key$value@#$ entry off the front: HS$x@#$IPB$y@#$ yields HS=x, then
        // IPB=y, then an empty string ends the loop.
        if (!ipText.equals("N") && ipText.length() != 0) {

            // entries are written as key$value@#$
            while (ipText.contains("@#$")) {
                String key = ipText.substring(0, ipText.indexOf("$"));
                String value = ipText.substring(ipText.indexOf("$") + 1, ipText.indexOf("@#$"));
                ipText = ipText.substring(ipText.indexOf("@#$") + 3);
                // A handshake entry is reported at once with code 7, before the final callback
                // below.
                if (key.equals("HS")) {
                    if (apiVersion.equals("V1")) {
                        proxyInfo.handshakeIp = value;
                        listener.onProxyResult(7, proxyInfo);
                    } else {
                        result.handshakeServer = value;
                        listener.onServerResult(7, result);
                    }
                } else if (key.equals("p") || key.matches("^IP[A-Za-z0-9]")) {
                    // V1 puts p into pAddresses and IP keys into ipAddresses; V2 appends each
                    // value to a list per key, creating the list on first use.
                    if (apiVersion.equals("V1")) {
                        if (!key.matches("^IP[A-Za-z0-9]")) {
                            proxyInfo.pAddresses.add(value);
                        } else {
                            proxyInfo.ipAddresses.add(value);
                        }
                    } else {
                        if(result.ipGroups.containsKey(key)){
                            result.ipGroups.get(key).add(value);
                        }else{
                            ArrayList <String> list = new ArrayList<String>();
                            list.add(value);
                            result.ipGroups.put(key,list); 
                        }
                    }
                } else if (key.equals("M")) {
                    if (apiVersion.equals("V1")) {
                        proxyInfo.modeIp = value;
                    } else {
                        result.masterServer = value;
                    }
                } else if (key.matches("^IP[A-Za-z0-9]")) {
                    if (apiVersion.equals("V1")) {
                        proxyInfo.ipAddresses.add(value);
                    } 
                }
            }

            // Default final code; remote mode with a tpIp on the primary server raises it to 8.
            int eventActionCode = 5;

            // In remote mode, a non-empty tpIp or ipbIp from PopupItemClickListener replaces the p
            // or IPB addresses with a single entry.
            if (remote) {

                if (!TextUtils.isEmpty(PopupItemClickListener.tpIp)) {
                    if (clientIpListener.isPrimaryServer()) {
                        eventActionCode = 8;
                    } else {
                        eventActionCode = 5;
                    }
                    if (apiVersion.equals("V1")) {
                        proxyInfo.pAddresses.clear();
                        proxyInfo.pAddresses.add(PopupItemClickListener.tpIp);
                    } else {
                        result = clearSection(result,"p");
                        ArrayList <String> list = new ArrayList<String>();
                        list.add(PopupItemClickListener.tpIp);
                        result.ipGroups.put("p", list);
                        }
                }
                if (!TextUtils.isEmpty(PopupItemClickListener.ipbIp)) {
                    if (apiVersion.equals("V1")) {
                        proxyInfo.ipAddresses.clear();
                        proxyInfo.ipAddresses.add(PopupItemClickListener.ipbIp);
                    } else {
                        result = clearSection(result, "IPB");
                        ArrayList <String> list = new ArrayList<String>();
                        list.add(PopupItemClickListener.ipbIp);
                        result.ipGroups.put("IPB", list);
                    }
                }
            }

            // Sent after every entry is parsed, so listeners see the overrides above.
            if (apiVersion.equals("V1")) {
                listener.onProxyResult(eventActionCode, proxyInfo);
            } else {
                listener.onServerResult(eventActionCode, result);
            }

        } else {
            // An absent or empty ServerIP tag reports code 6 with the configured no-IP message.
            if(apiVersion.equals("V1")){
                proxyInfo.errorMessage = settings.getMessage("SERVER_NO_RETURN_ANY_IP");
                listener.onProxyResult(6, proxyInfo);
            }else{
                result.noIpMessage = settings.getMessage("SERVER_NO_RETURN_ANY_IP");
                listener.onServerResult(6, result);
            }
        }

    }

    /**
     * Rotates through the URLs: with 2 URLs and serverIndex -1, successive calls return index 0,
     * 1, 0.
     */
    private String nextServerUrl() {
        attemptCount++;
        int count = serverUrls.length;
        serverIndex = (serverIndex + 1) % count;
        return serverUrls[serverIndex];
    }
    
    /**
     * Carrier type 0 uses a cached host for this pid if one is present, else two default hosts.
     * Types 1, 2, 4 and 5 each get one URL, and any other type leaves the array null.
     */
    private String[] buildServerUrls(){
        String[] servers = null;
        int carrierType = SessionState.getCarrierType();

        if (carrierType == 0) {

            String ip1 = null;
            byte[] buf2 = CacheStore.loadBytes(settings.context, settings.pid + "_GETSERVER_IP");
            if (buf2 != null)
                ip1 = CacheStore.decodeString(buf2);

            if (ip1 != null && !ip1.equals("")) {
                servers = new String[]{"https://" + ip1 + "/M/s2.asp"};
            }else{
                servers = new String[] {"https://pda.vendor.example/M/s2.asp", 
                        "https://pdasl.vendor.example/M/s2.asp"};
            } 
        } else if (carrierType == 1)
        {
            servers = new String[] { "https://telecom.example/GetTPServer2.asp" };
        } else if (carrierType == 2)
        {
            servers = new String[] { "http://waps.vendor.example/istyle/svc1/GetTPServer.asp" };

        } else if (carrierType == 5) {
            servers = new String[] { "https://java.vendor.example/M/GetTPServer.asp" };
        } else if (carrierType == 4)
        {
            servers = new String[] { "http://waps.vendor.example/APB/GetTPServer2.asp" };
        }
        

        byte[] buf = CacheStore.loadBytes(settings.context, indexKey);
        if (buf != null) {
            // The first request uses serverUrls[stored % length]: stored 1 with two URLs gives
            // serverIndex 0 and then index 1.
            serverIndex = Integer.parseInt(CacheStore.decodeString(buf)) - 1;
        } else {
            serverIndex = -1;
        }
        
        return servers;

    }
    
    /**
     * Works on target.ipGroups in place and returns the same object; callers then put a fresh
     * one-element list under the key, replacing whatever list was there.
     */
    private ServerIpResult clearSection(final ServerIpResult target ,String key){
        Hashtable<String,ArrayList<String>>ipAddresses = target.ipGroups;
        for(int i = 0 ;i< ipAddresses.size()-1;i++){
            if(ipAddresses.containsKey(key)){
                ipAddresses.get(key).clear();
            }
        }
        return target;
    }
}
