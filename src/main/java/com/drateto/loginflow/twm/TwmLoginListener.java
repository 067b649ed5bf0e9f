package com.drateto.loginflow.twm;

import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.LoginFlowUtil;
import com.drateto.loginflow.ResponseListener;
import com.drateto.loginflow.StringIds;
import com.twm.android.ssoutil.LoginListener;

/**
 * TCC (Taiwan Mobile) sign-in: the sign-in data is sent with the GetServer URL, and the answer is
 * read as web auth info. A failed sign-in ends the flow with tcc_auth_wifi_fail.
 */
public class TwmLoginListener implements LoginListener, ResponseListener {

	private final StringBuilder url;

	public TwmLoginListener(StringBuilder url) {
		this.url = url;
	}

	@Override
	public void onLoginResult(boolean success, String data) {
		FlowManager manager = FlowManager.getInstance();

		if (success) {
			url.append("&m=").append(LoginFlowUtil.encodeParam(data));
			manager.getHttpClient().requestLogin(url.toString(), false, this);
		} else {
			manager.setInitFlow(66001);
			manager.postError(manager.getContext().getString(StringIds.tcc_auth_wifi_fail));
		}
	}

	@Override
	public void onBytesResponse(String response, byte[] data) {
		FlowManager.getInstance().handleAuthInfo("TCC", response, null, "WEB");
	}

	@Override
	public void onTextResponse(String url, String errorInfo) {
		// The cached answer of an earlier sign-in is used instead.
		FlowManager.getInstance().setInitFlow(66017);
	}
}
