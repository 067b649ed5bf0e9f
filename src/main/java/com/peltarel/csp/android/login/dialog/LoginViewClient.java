/*
 * Drives the main login WebView. Each page start goes through LoginDialog.isLoadURL, and the
 * spinner shows only for real pages. Each finish copies the page title to the title strip, syncs
 * cookies and hides the spinner, and any load error closes the dialog with a false result.
 */
package com.peltarel.csp.android.login.dialog;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginViewClient extends WebViewClient {
	final LoginDialog dialog;
	
	LoginViewClient(LoginDialog dialog){
		super();
		this.dialog = dialog;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon){
		Log.i("CSPClient_Info", "onPageStarted URL: " + LoginDialog.stripQuery(url));
		
		// When isLoadURL handled the URL, the spinner is not shown.
		if( dialog.isLoadURL(url) ){
			super.onPageStarted(view, url, favicon);
			dialog.mSpinner.show();			
		}
	}
	
	@Override
	public void onPageFinished(WebView view, java.lang.String url){
		Log.i("CSPClient_Info", "onPageFinished URL: " + LoginDialog.stripQuery(url));
		String title = view.getTitle();
		// After closeDialog, the title strip is not reloaded, but cookies are still synced and the
		// spinner is still dismissed.
		if(title != null && !dialog.haveOnStop){
			dialog.titleWebView.loadUrl(dialog.composeLoginTitleURL(title));
		}
    	super.onPageFinished(view, url);
    	dialog.cookieSyncMgr.sync();
    	dialog.mSpinner.dismiss();
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
		Log.i("CSPClient_Info", "onReceivedError URL: " + LoginDialog.stripQuery(failingUrl) + ", code: " + errorCode + ", desc: " + description);
		dialog.result = LoginDialog.RESULT_FALSE;
		dialog.closeDialog();
	}

}
