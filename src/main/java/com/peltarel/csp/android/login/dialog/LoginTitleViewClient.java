/*
 * Watches the title strip's WebView. A cancel URL on the cspauthclient host, or a "/Cancel"
 * navigation, sets the dialog's result to cancel and closes it. After closeDialog, resource and
 * finish callbacks are dropped, and load errors are only logged.
 */
package com.peltarel.csp.android.login.dialog;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginTitleViewClient extends WebViewClient {
	final LoginDialog dialog;
	
	LoginTitleViewClient(LoginDialog dialog){
		super();
		this.dialog = dialog;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon){
		Log.i("CSPClient_Info", "title onPageStarted URL: " + url);
		
		int index = url.indexOf("://");
		if(index == -1){
			Log.i("CSPClient_Info", "Not protocol url:" + url);
			super.onPageStarted(view, url, favicon);
		}
		else{
			int indexUri = url.indexOf("/", index + 3);
			if(indexUri == -1){
				Log.i("CSPClient_Info", "Not protocol url:" + url);
				super.onPageStarted(view, url, favicon);
			}
			else{
				String host = url.substring(index + 3, indexUri);
				String uri = url.substring(indexUri);
				
				if( "cspauthclient".equals( host.toLowerCase() ) && uri.startsWith("/Cancel") ){
					// cancel, also when not input.
					Log.i("CSPClient_Info", "title CancelURL.");
					dialog.result = LoginDialog.RESULT_CANCEL;
					dialog.closeDialog();
				}
				else{
					super.onPageStarted(view, url, favicon);
				}
			}
		}
		
		
		
	}
	
	@Override
    public void onLoadResource(WebView view, String url)
    {
		if(dialog.haveOnStop){
			return;
		}
		else{
			super.onLoadResource(view, url);
		}
    }
        
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
		boolean isOk = true;
		Log.i("CSPClient_Info", "title shouldOverrideUrlLoading URL: " + url);
		
		
		// The raw url is tested here, not its path, so only a url that itself begins with
		// "/Cancel" matches; a full cspauthclient URL is handled in onPageStarted.
		if( url.startsWith( "/Cancel" ) ){
			// cancel, also when not input.
			Log.i("CSPClient_Info", "title CancelURL.");
			dialog.result = LoginDialog.RESULT_CANCEL;
			dialog.closeDialog();
			isOk = false;
		}
		else{
			isOk = super.shouldOverrideUrlLoading(view, url);
		}
		
		return isOk;
    }
    
    @Override
    public void onPageFinished(WebView view, java.lang.String url)
    {
    	if(dialog.haveOnStop){
    		return;
    	}
    	else{
    		super.onPageFinished(view, url);
    	}
    }
    
    @Override
	public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl)
    {
    	Log.i("CSPClient_Info", "title onReceivedError URL: " + failingUrl + ", code: " + errorCode + ", desc: " + description);
    }

}
