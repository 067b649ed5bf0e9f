package com.drateto.loginflow.api.request;

import android.content.Context;

import com.drateto.loginflow.hami.lite.CarrierAuthResult;

/**
 * Stand-in for the carrier's Lite (Hami) 4G sign-in check, a carrier sign-in service that can't
 * be reached here: every check answers "not signed in" with no error text, so the callers take
 * their failure path.
 */
public class LiteCheckRequest {

	protected String osRelease;

	protected String device;

	protected Context context;

	public void setParams(String osRelease, String device, Context context) {
		this.osRelease = osRelease;
		this.device = device;
		this.context = context;
	}

	public CarrierAuthResult execute() {
		return new CarrierAuthResult(false, "", "");
	}
}
