/*
 * Plain per-request record; the static protocolVersion (1) is what ExpiredRequestCleaner compares
 * retryCount against before calling currentServer.onClose on expiry.
 */
package com.drateto.network;

public class NetworkSettings {
    public String proxyAddress;
    public String hostName;
    public String appName;

    public ResponseHandler currentServer;
    public long lastUpdateTime;
    public int retryCount;
    public byte[] encryptionKey;
    public String deviceId;
    public String userId;
    public Request connectionState;
    public int maxRetries;
    public static int protocolVersion = 1;
    public int timeoutMillis;
    public static int clientType = 99;
}
