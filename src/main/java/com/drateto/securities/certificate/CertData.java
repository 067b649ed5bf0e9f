/*
 * Public mutable holder for the store name, alias, client ID, path, app ID and timestamp, with no
 * behaviour.
 */
package com.drateto.securities.certificate;

public class CertData {
    public String storeName;
    public String certAlias;
    public String clientId;
    public String certPath;
    public String appId;
    public long timestamp;
}
