package com.drateto.securities.vote.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

/**
 * 瀏覽議事資料: shows one page of the vote service (url, title and cookie are set before the
 * activity starts). A PDF or Word link is downloaded and opened by DownloadPDF / DownloadDOC,
 * which close this screen's progress dialog through ifDialogShowingThenDismiss.
 */
public class BrowseIssueData extends CustomActionBarActivity {

	private static String pageUrl = "";
	private static String title = "";
	private static String cookie = "";
	private static boolean isTWSEOrPdf;
	private static boolean debug;
	private static ProgressDialog loadingDialog;

	public static void setUrl(String url) {
		pageUrl = url;
	}

	public static void setTitle(String text) {
		title = text;
	}

	public static void setCookie(String text) {
		cookie = text;
	}

	public static void setIsTWSEOrPdf(boolean value) {
		isTWSEOrPdf = value;
	}

	public static void setDebug(boolean value) {
		debug = value;
	}

	public static void ifDialogShowingThenDismiss() {
		ProgressDialog dialog = loadingDialog;
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				// the window is already gone
			}
		}
		loadingDialog = null;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setNewContext(this);
		super.onCreate(savedInstanceState);
		setTitle((CharSequence) title);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		WebView.setWebContentsDebuggingEnabled(debug);
		if (cookie != null && !cookie.equals("")) {
			CookieManager.getInstance().setCookie(pageUrl, cookie);
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return openDocument(url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				ifDialogShowingThenDismiss();
			}
		});
		setContentView(webView);
		if (!openDocument(pageUrl)) {
			webView.loadUrl(pageUrl);
		}
	}

	private void showLoading() {
		ifDialogShowingThenDismiss();
		loadingDialog = ProgressDialog.show(this, "", "資料下載中，請稍候...", true, true);
	}

	/**
	 * A document link of a TWSE page or a PDF page is downloaded and handed to a viewer.
	 */
	private boolean openDocument(String url) {
		if (url == null) {
			return false;
		}
		String lower = url.toLowerCase(Locale.ENGLISH);
		if (lower.endsWith(".pdf") || (isTWSEOrPdf && lower.contains(".pdf"))) {
			showLoading();
			new DownloadPDF(this, this).execute(url);
			return true;
		}
		if (lower.endsWith(".doc") || lower.endsWith(".docx")) {
			showLoading();
			new DownloadDOC(this, this, 0).execute(url);
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		ifDialogShowingThenDismiss();
		isTWSEOrPdf = false;
		super.onDestroy();
	}
}
