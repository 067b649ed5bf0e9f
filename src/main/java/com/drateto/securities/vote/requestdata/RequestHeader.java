/*
 * Holds the header values for an outgoing request as strings that start empty. The class has
 * setters but no getters, so its fields can be read back only from inside the class or by
 * reflection.
 */
package com.drateto.securities.vote.requestdata;

/**
 * 要求的標頭資料。
 */
public class RequestHeader {

	private String channel= "";					//CHANNEL
	private String deviceId = "";					//裝置編號
	/**
	 * Stored exactly as setHash receives it. Nothing in this class computes or checks the value.
	 */
	private String hash= "";						//Hash
	private String language= "";					//語系
	private String txId= "";						//交易代號
	private String txVe= "";						//電文版本
	private String txSn= "";						//電文編號
	private String version= "";						//程式版本號
	private String sessionId= "";					//Session Id
	/**
	 * The return code and message sit in the request header next to the other values and are
	 * filled the same way, through their setters.
	 */
	private String returnCode= "";					//返回代碼
	private String returnMsg= "";					//返回訊息
	

	/**
	 * An explicit no-argument constructor that does nothing, so all fields keep the defaults given
	 * above.
	 */
	public RequestHeader() {

	}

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

}
