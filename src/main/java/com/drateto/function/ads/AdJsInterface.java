/*
 * Object that AdWebView registers as the page's JavaScript bridge named "init", holding that view.
 */
package com.drateto.function.ads;

import android.webkit.JavascriptInterface;

public class AdJsInterface
{
	final AdWebView adView;
	
	public AdJsInterface(AdWebView adView) {
		this.adView = adView;
	}

    @JavascriptInterface
    public void init(String strMetrics)
    {
    }
}
