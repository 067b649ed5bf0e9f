/*
 * Header fields of a response: eleven Strings, all defaulting to "", and each with a setter. Only
 * returnCode and returnMsg can be read back through a getter; the other nine are write-only here.
 */
package com.drateto.securities.vote.responsedata;

public class ResponseHeader {
    private String channel = "";
    private String deviceId = "";
    private String hash = "";
    private String language = "";
    private String txId = "";
    private String txVe = "";
    private String txSn = "";
    private String version = "";
    private String sessionId = "";
    /**
     * returnCode and returnMsg are the only values exposed for reading, so code that checks a
     * reply's outcome has only these two getters to use.
     */
    private String returnCode = "";
    private String returnMsg = "";

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public void setTxVe(String txVe) {
        this.txVe = txVe;
    }

    public void setTxSn(String txSn) {
        this.txSn = txSn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * Returns "" rather than null when no code has been set, because the field is initialized
     * empty.
     */
    public String getReturnCode(){
        return returnCode;
    }

    public String getReturnMsg(){
        return returnMsg;
    }
}
