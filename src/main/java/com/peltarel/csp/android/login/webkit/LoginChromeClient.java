package com.peltarel.csp.android.login.webkit;

import android.content.Context;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the login web views; JavaScript dialogs of the login pages show as the
 * WebView's own.
 */
public class LoginChromeClient extends WebChromeClient {

	final Context context;

	public LoginChromeClient(Context context) {
		super();
		this.context = context;
	}
}
