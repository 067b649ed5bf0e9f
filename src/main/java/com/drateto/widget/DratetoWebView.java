/*
 * A WebView subclass that sets itself up on construction for script-enabled, uncached browsing
 * with cookies accepted, and turns special URLs into device actions or app callbacks. handleUrl
 * sends store links and documents to an external app, opens the dialer for tel links, and parses
 * $SO, STOCK( and $URL commands. Its true result means the URL has been handled. Parsed commands
 * reach the app through the WebCallback given to setDratetoWebViewCallback, and scroll positions
 * go to the OnPositionChangeListener. onResume and onPause must be forwarded so that cookie
 * syncing starts and stops on releases before Lollipop.
 */
package com.drateto.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class DratetoWebView extends WebView {
	/**
	 * Receives error messages from handleUrlCommand when an external activity cannot be started.
	 */
	private Handler handler = new WebMessageHandler(this);
	private OnPositionChangeListener scrollCallback;
	private WebCallback dratetoCallback;
	/**
	 * Every intent in this class is started from this stored context.
	 */
	Context context;
	
	public DratetoWebView(Context context) {
		super(context);
		this.context = context;
		initSettings();
	}

	public DratetoWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initSettings();
	}
	
	public DratetoWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initSettings();
	}
	
	/**
	 * Every constructor calls this, so the settings are in place before any page loads. It ends by
	 * clearing the cache and history, so each call leaves a fresh view.
	 */
	public void initSettings() {
		setFocusableInTouchMode(true);
		// 使網頁可以動
		requestFocus(View.FOCUS_DOWN);
		// 是否支援縮放
		getSettings().setSupportZoom(true);
		// 設定內建縮放功能
		getSettings().setBuiltInZoomControls(true);
		// 支援Java Script
		getSettings().setJavaScriptEnabled(true);
		
		// With app cache off and LOAD_NO_CACHE, every page is fetched from the network.
		getSettings().setAppCacheEnabled(false);
		getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		// Text is held at 100% scale so page text stays the same size. Releases before Ice Cream
		// Sandwich lack setTextZoom and use the TextSize enum instead.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		else
			getSettings().setTextZoom(100);
		
		// Pages loaded from file URLs may not read other files or other origins. These setters
		// exist only from Jelly Bean.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			getSettings().setAllowUniversalAccessFromFileURLs(false);
			getSettings().setAllowFileAccessFromFileURLs(false);
		}
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
		
		getSettings().setDomStorageEnabled(true);
		getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		
		CookieManager cookieManager = CookieManager.getInstance();
		
		// Lollipop and later enable third-party cookies for each WebView. Older releases need a
		// CookieSyncManager instance created before use, and onResume and onPause then drive it.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			cookieManager.setAcceptThirdPartyCookies(this, true);
		} else {
			CookieSyncManager.createInstance(getContext());
			cookieManager.setAcceptCookie(true);
		}

		this.clearCache(true);
		this.clearHistory();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// startSync relies on the instance created in initSettings.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.getInstance().startSync();
		}	
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.getInstance().stopSync();
		}	
	}
	
	/**
	 * A lighter profile that can be applied after construction. Unlike initSettings it turns page
	 * zoom support off and leaves cache, cookies and history untouched.
	 */
	public void applyBasicSettings() {
		setFocusableInTouchMode(true);
		// 使網頁可以動
		requestFocus(View.FOCUS_DOWN);
		// 是否支援縮放
		getSettings().setSupportZoom(false);
		// 設定內建縮放功能
		getSettings().setBuiltInZoomControls(true);
		// 支援Java Script
		getSettings().setJavaScriptEnabled(true);
		
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only the new left and top offsets are forwarded; the old offsets are dropped.
		if (scrollCallback != null) {
			scrollCallback.onPositionChanged(l, t);
		}
	}
	
	public void setOnScrollChangedCallback(OnPositionChangeListener cb) {
		scrollCallback = cb;
	}
	
	public void setDratetoWebViewCallback(WebCallback cb) {
		dratetoCallback = cb;
	}
	
	/**
	 * 處理特殊網址(下載、撥號、$SO、STOCK(、$URL指令)
	 * 撥號及未符合的網址回傳false
	 */
	public boolean handleUrl(String url) {
		// Branches are tested in order and the first match wins, so "x.pdf$SO(...)" is opened in
		// the browser and never dispatched. For example "STOCK(2330)" dispatches StockQuotation
		// with "2330" and returns true.
		boolean ret = true;
		
		if (url.startsWith("market://")) {
			this.openUrlInBrowser(url);
		} else if (url.contains(".apk") || url.contains(".pdf")) {
			this.openUrlInBrowser(url);
		} else if (url.contains("tel:")) {
			// 開啟撥號器-讓使用者從UI上去撥出電話
			this.dialNumber(url);
			ret = false;
		} else if (!TextUtils.isEmpty(getCustomDownloadFileType())) {
			String[] downloadTypes = getCustomDownloadFileType().split(",");
			
			for (String type : downloadTypes) {
				// Plain substring match, so type "doc" also matches "docx".
				if (url.contains(type)) {
					openUrlInBrowser(url);
					return ret;
				}
			}
			ret = false;
		} else if (url.contains("$SO")) {
			// Needs a ')' after the first '('. The params are the comma-separated text between the
			// first '(' and the last ')', so "$SO(2330,B,10)" gives ["2330","B","10"]. Without
			// such brackets nothing is dispatched, yet true is still returned.
			if (url.lastIndexOf(")") > url.indexOf("(")) {
				String params_string = url.substring(url.indexOf("(") + 1, url.lastIndexOf(")"));
				String[] params = params_string.split(",");
				this.dispatchAccountsFunction(ForwardAccountsFunctionId.StockOrder, params);
			}
		} else if (url.contains("STOCK(")) {
			// Takes everything after the last '(' and deletes every ')', so "STOCK(2330)" gives
			// "2330". An empty result dispatches nothing.
			String params_string = url
					.substring(url.lastIndexOf("(") + 1)
					.replace(")", "");
			if (!TextUtils.isEmpty(params_string)) {
				dispatchAccountsFunction(ForwardAccountsFunctionId.StockQuotation, params_string);
			}
		} else if (url.contains("$URL")) {
			if (url.lastIndexOf(")") > url.indexOf("(")) {
				String params_string = url.substring(url.indexOf("(") + 1, url.lastIndexOf(")"));
				String[] params = params_string.split(",");
				this.handleUrlCommand(params);
			}
		} else {
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * Does nothing until a callback is set. handleUrl passes a String[] for StockOrder and a
	 * String for StockQuotation.
	 */
	public void dispatchAccountsFunction(ForwardAccountsFunctionId id, Object param) {
		if (dratetoCallback != null) {
			dratetoCallback.onForwardAccounts(id, param);
		}
	}

	/**
	 * 需要開啟下載行為的檔案格式,以,號隔開,如,"doc,xls"代表網址含有doc,xls的檔案一律以瀏覽器開啟
	 */
	public String getCustomDownloadFileType() {
		// Returning an empty string disables the custom download branch of handleUrl.
		return "";
	}
	
	protected void openUrlInBrowser(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets the launch work even when the stored context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	protected void dialNumber(String url) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		// Spaces are removed before parsing, so "tel: 02 1234" becomes "tel:021234".
		intent.setData(Uri.parse(this.stripSpaces(url)));
		context.startActivity(intent);
	}
	
	/**
	 * Trims the string, then drops every space and every occurrence of one other fixed character.
	 * Null or empty input gives an empty string.
	 */
	private String stripSpaces(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		String sub = url.trim();
		char c;
		StringBuilder sb = new StringBuilder();
		for(int i = 0, size = sub.length(); i < size; ++i) {
			c = sub.charAt(i);
			if(c != 'ë' && c != ' ')
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * 處理$URL指令參數：旗標,開啟方式,訊息,網址
	 */
	public void handleUrlCommand(String[] params) {
		// Needs four fields in the order flag, style, message, link. Extra fields are ignored.
		if (params.length < 4) {
			return;
		}
		// Any flag other than exactly "N" enables the callback, so "n" and " N" both count as yes.
		int useCallback = !params[0].equals("N") ? 1 : 0;

		int urlStyle;
		try {
			// Leading spaces are removed so " 2" parses as 2. A non-number ends the command
			// silently.
			urlStyle = Integer.parseInt(trimLeadingSpaces(params[1]));
		} catch (Exception e) {
			return;
		}
		String msg = params[2];
		String link = params[3];

		// Styles 0 and 1 open the link externally, and style 1 also calls onReady afterwards.
		// Styles 2 and 3 act the same: they hand message and link to onMessage, or load the link
		// here when the flag is "N". Any other style does nothing.
		switch (urlStyle) {
		case 0:
			try {
				Intent noticeIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(link));
				context.startActivity(noticeIntent);
			} catch (Exception e) {
				e.printStackTrace();
				// A failure posts message code 2 with an error text to the handler instead of
				// throwing.
				handler.sendMessage(handler.obtainMessage(
						2, "無法開啟網頁!"));
			}
			break;
		case 1:
			try {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
				context.startActivity(i);
				if (dratetoCallback != null) {
					dratetoCallback.onReady();
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(
						2, "無法開啟網頁!"));
			}
			break;
		case 2:
			try {
				if (useCallback != 0) {
					if (dratetoCallback != null) {
						dratetoCallback.onMessage(msg, link);
					}
				} else {
					String url = link;
					this.loadUrl(url);
				}

			} catch (Exception e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(
						2, "無法開啟網頁!"));
			}
			break;

		case 3:
			try {
				if (useCallback != 0) {
					if (dratetoCallback != null) {
						dratetoCallback.onMessage(msg, link);
					}
				} else {
					String url = link;
					this.loadUrl(url);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(
						2, "無法開啟網頁!"));
			}
			break;
		}
	}

	/**
	 * Strips leading spaces, then trims both ends. Null or empty input is returned unchanged.
	 */
	private String trimLeadingSpaces(String param) {
		if (!TextUtils.isEmpty(param)) {
			int index = 0;
			for (int i = 0; param.charAt(i) == ' '; i++) {
				index++;
			}
			
			if (index > 0) {
				param = param.substring(index);
			}
			param = param.trim();
		}
		return param;
	}

	/**
	 * 檢查url內容,若符合則以系統瀏覽器開啟
	 * 
	 * @return 若有開啟url, 則為true
	 */
	public static boolean openIfLinkout(Context context, String url) {
		boolean isOpen = false;
		String[] linkout = context.getResources().getStringArray(
				UrlResourceIds.url_linkout);
		// Scanning goes on after a match, but only the flag matters, so at most one activity is
		// started.
		for (String token : linkout) {
			if (url.contains(token)) {
				isOpen = true;
			}
		}

		if (isOpen) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(i);
		}

		return isOpen;
	}

	/**
	 * Names the app feature that a page command targets. handleUrl itself sends only StockOrder
	 * and StockQuotation.
	 */
	public enum ForwardAccountsFunctionId {
		/**
		 * 個股現貨委託
		 */
		StockOrder,
		/**
		 * 現股當沖委託
		 */
		StockDayTradeOrder,
		/**
		 * 現股當沖預設委託價
		 */
		StockDayTradeDefaultPriceOrder,
		/**
		 * 期貨選擇權委託
		 */
		FuturesOptionsOrder,
		/**
		 * 複委託委託
		 */
		SubBrokerageOrder,
		/**
		 * 國際期貨委託
		 */
		OverseasFuturesOrder,
		/**
		 * 國際選擇權委託
		 */
		OverseasOptionsOrder,
		MainMenu,
		/**
		 * RT圖
		 */
		RtDiagram,
		/**
		 * 詳細報價
		 */
		StockQuotation,
		/**
		 * 證券帳務交割
		 */
		account,

		back,

		historyBack
	}
}
