package com.drateto.loginflow.api.result;

import com.drateto.loginflow.SessionState;

/**
 * The answer of the carrier's Lite (Hami) check. subno is the user's number; one ending in "*",
 * or an empty one, means the user has no Lite service.
 */
public class ResultInfo {

	protected final boolean success;

	protected final String subno;

	protected final String errorInfo;

	public ResultInfo(boolean success, String subno, String errorInfo) {
		this.success = success;
		this.subno = subno == null ? "" : subno;
		this.errorInfo = errorInfo == null ? "" : errorInfo;
	}

	public boolean isValid() {
		return success && subno.length() > 0 && !subno.endsWith("*");
	}

	/**
	 * Signs the user in again as the checked Lite user, as the login flow does.
	 */
	public void apply() {
		SessionState.setPassword(subno);
		SessionState.setUid("CHT" + subno);
		SessionState.setLoggedIn(true);
		SessionState.setKeepLogin(true);
	}
}
