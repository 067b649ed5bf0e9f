/*
 * Hosts the voting web page in an embedded browser that runs JavaScript without caching or saved
 * form data. Every constructor runs initWebView, which attaches VoteWebViewClient to drive the
 * loading dialog and error handling and exposes VoteJsInterface to the page as mobile. Page calls
 * and load errors go to the public handler, so it must be set before a page loads.
 */
package com.drateto.securities.voteweb;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.model.AccountEventListener;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.DratetoLog;

public class DratetoWebViewVote extends WebView {
	/**
	 * Initialized after the superclass constructor returns and before initWebView runs, so it is
	 * ready to register there.
	 */
	private WebViewClient webViewClient = new VoteWebViewClient(this);
	public AccountEventListener handler;
	private ProgressDialog loadingDialog;

	public DratetoWebViewVote(Context context) {
		super(context);
		initWebView();
	}

	public DratetoWebViewVote(Context context, AttributeSet attr) {
		super(context, attr);
		initWebView();
	}

	public DratetoWebViewVote(Context context, AttributeSet attr, int index) {
		super(context, attr, index);
		initWebView();
	}
	
	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	@SuppressWarnings("deprecation")
	public void initWebView() {
		// 取得焦點
		this.setFocusableInTouchMode(true);
		// 去除垂直捲軸
		this.setVerticalScrollBarEnabled(false);
		// 設定捲軸樣式
		this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		
		// WebView 的設定
		// 支援JavaScript
		getSettings().setJavaScriptEnabled(true);
		// 支援ZoomControl
		getSettings().setSupportZoom(true);
		// 支援內建的ZoomIn ZoomOut
		getSettings().setBuiltInZoomControls(true);
		// 不快取
		getSettings().setAppCacheEnabled(false);
		getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 不儲存表單數據
		getSettings().setSaveFormData(false);
		
		// 字體大小 
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Before API 14 only the coarse TextSize setting exists; later versions pin text zoom
			// at 100 percent so system font scaling does not resize the page.
			getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		} else {
			getSettings().setTextZoom(100);
		}

		// 透過 WebViewClient()/WebChromeClient() 處理 JavaScript 訊息		
		this.setWebViewClient(webViewClient);
		this.setWebChromeClient(new WebChromeClient());		
		// 註冊介面物件供JavaScript使用
		addJavascriptInterface(new VoteJsInterface(this), "mobile");
		
		ACCInfo info = ACCInfo.getInstance();
		// On API 11 through 17, drops the interfaces named accessibility and
		// accessibilityTraversal before any page is loaded.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			removeJavascriptInterface("accessibility");
			removeJavascriptInterface("accessibilityTraversal");
		}	
	}
	
	/**
	 * Returns an empty string when sCert is null or signing yields null; otherwise the certificate
	 * pid is passed with uid as the password to sign signData, and serial ab12 gives "sn":"AB12".
	 */
	public String buildSignedJson(Context context, CertificateData sCert, String signData) {
		String jsonValue = "";

		// 透過憑證物件產生憑證資訊 JSON 格式字串
		if(sCert != null) {
			// 取得憑證的 pid
			String pwdPlain = sCert.pid;

			// 讀取憑證資料來簽章
			String signdata = CertHelper.signDataSafe(context, pwdPlain, sCert.uid, signData);
			
			// 格式化 json
			if(signdata != null) {
				jsonValue = "{\"signature\":\"" + signdata + "\"";		
				jsonValue += ",\"sn\":\"" + sCert.serial.toUpperCase() + "\"";
				jsonValue += ",\"pid\":\"" + pwdPlain + "\"}";				
			}
		}
		
		DratetoLog.debug(jsonValue);
		return jsonValue;
	}

	final void showLoading(final String msg) {
		// Creates a dialog only when none is showing, so repeated onPageStarted calls leave one
		// dialog; back cancels it but touching outside does not.
		if(loadingDialog == null || loadingDialog.isShowing() == false) {
			loadingDialog = ProgressDialog.show(this.getContext(), "", "載入畫面中請稍候...");
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setCancelable(true);
		}
	}
	
	final void hideLoading() {
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
