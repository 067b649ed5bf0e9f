package com.drateto.loginflow.hami.auth;

import android.content.Context;

import com.drateto.loginflow.api.request.LiteCheckRequest;
import com.drateto.loginflow.hami.lite.CarrierAuthResult;

/**
 * The carrier's (Hami) 4G sign-in check as the login flow calls it; see LiteCheckRequest, a
 * stand-in that always answers "not signed in".
 */
public class CarrierAuthHelper extends LiteCheckRequest {

	public void setDevice(String osRelease, String device, Context context) {
		setParams(osRelease, device, context);
	}

	public CarrierAuthResult authenticate() {
		return execute();
	}
}
