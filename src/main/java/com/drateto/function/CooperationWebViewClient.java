package com.drateto.function;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CooperationWebViewClient extends WebViewClient {
	
	final CooperationAreaDetail detail;
	
	CooperationWebViewClient(CooperationAreaDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean interruptLoad = false;
		// A URL containing "$" is not loaded. The text from the first "$" onward is run as a
		// page command instead.
		if(url != null && url.contains("$"))
		{
			String code = url.substring(url.indexOf("$"), url.length());
			detail.handleCommand(code, detail.webView);
			interruptLoad = true;
		}
		
		return interruptLoad;
	}
}
