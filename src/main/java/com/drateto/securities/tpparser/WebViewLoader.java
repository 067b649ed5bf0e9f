/*
 * Runs on the UI thread to build the WebView and load a minimal HTML page that only pulls in the
 * given script file. It wires PageWebViewClient for navigation and registers JavascriptBridge
 * under the name GetJavaScriptJSON, which is how the script returns its output.
 */
package com.drateto.securities.tpparser;

import android.os.Build;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.widget.DratetoWebView;

class WebViewLoader implements Runnable {

	final JsonResultParser owner;
	final String path;
	/**
	 * JsonResultParser sets this to the reply text; it is used as the page's base URL.
	 */
	final String baseUrl;
	

	WebViewLoader(JsonResultParser o, String p, String b) {
		owner = o;
		path = p;
		baseUrl = b;
	}

	@Override
	public void run() {
		DratetoWebView webView = new DratetoWebView(owner.context);
		webView.setWebViewClient(new PageWebViewClient(owner));
		webView.addJavascriptInterface(new JavascriptBridge(owner),
				"GetJavaScriptJSON");

		ACCInfo account = ACCInfo.getInstance();
		// For two product ids on API level 17 and below, the interfaces named accessibility and
		// accessibilityTraversal are removed from the view.
		if (account.getTpProdId().equals("SNP")
				|| account.getTpProdId().equals("BOT")) {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				webView.removeJavascriptInterface("accessibility");
				webView.removeJavascriptInterface("accessibilityTraversal");
			}
		}
		StringBuffer sb = new StringBuffer().append("<html><head>")
				.append("<script src=\"file://" + path + "\" type=\"text/javascript\"></script>")
				.append("</head><body>").append("</body></html>");
		webView.loadDataWithBaseURL(baseUrl, sb.toString(),
				"text/html", "UTF-8", null);
	}

}
