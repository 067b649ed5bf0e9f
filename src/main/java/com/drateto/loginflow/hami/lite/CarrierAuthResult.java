package com.drateto.loginflow.hami.lite;

import com.drateto.loginflow.api.result.ResultInfo;

/**
 * The answer of the carrier's (Hami) 4G sign-in check.
 */
public class CarrierAuthResult extends ResultInfo {

	public CarrierAuthResult(boolean success, String subno, String errorInfo) {
		super(success, subno, errorInfo);
	}

	public boolean isSuccess() {
		return success;
	}

	public String getSubno() {
		return subno;
	}

	public String getErrorInfo() {
		return errorInfo;
	}
}
