package com.drateto.securities.certificate;

/**
 * Store, alias and client settings copied into certificate requests.
 */
public class CertData {
    public String storeName;
    public String certAlias;
    public String clientId;
    public String certPath;
    public String appId;
    public long timestamp;
    public String userId;
    public String appVersion;
    public String deviceModel;
    public String osVersion;
    public String platform;
    public String version;
    public String cert;
    public String extraCode;
    public String extra;
    public String keyType;
    public long validUntil;
    public String header;
    public String serviceCode;
    public String functionCode;
    public String branchId;
    public String branchCode;
    public String accountNo;
    public String accountType;
}
