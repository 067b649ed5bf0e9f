/*
 * Shows a web auction page in a SecureWebView beneath a custom action bar. onCreate reads the
 * certificate, the broker's auction code and the test flag. onCreateView then builds the views and
 * gates the first load: with no stored certificate a dialog sends the user back, and off Wi-Fi
 * (except carrier types 0 and 5) a confirmation dialog must accept extra charges first. The
 * AccountWebListener callbacks wrap results in javascript: URLs and post them to the web view. The
 * listener and Runnable classes in this package read the package-private webView and activity
 * fields.
 */
package com.drateto.trade.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.loginflow.SessionState;
import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.model.AccountWebListener;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.widget.SecureWebView;
import com.drateto.trade.R;
import com.drateto.trade.account.AccountFragment;
import com.drateto.widget.text.DialogUtils;

public class WebAuctionFragment extends AccountFragment implements AccountWebListener {
	/**
	 * Package-private so the listener and task classes can drive it; it is null until onCreateView
	 * runs.
	 */
	SecureWebView webView;
	private CertificateData certificate;
	static ProgressDialog progressDialog = null;
	/**
	 * Picks which of the two login URLs loadLoginPage uses.
	 */
	boolean testMode = false;
	final String testLoginUrl = "https://scastest.twse.com.tw/SCAS/Account/Login?";// 測試
	final String loginUrl = "https://scas.twse.com.tw/SCAS/Account/Login?";// 正式
	/**
	 * Holds the auction code mapped from the broker id, sent as the Brkid query value.
	 */
	private String brokerId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The certificate is loaded only once per instance, so a fragment that is created again
		// keeps the one it already has.
		if (certificate == null) {
			certificate = CertificateData.load(getActivity(), ACCInfo.getInstance().getBrokerId(), UserGroup.getInstance().getUser().getId());
		}
		brokerId = ACCInfo.getInstance().getAuctionCode(ACCInfo.getInstance().getBrokerId());

		// The containsKey check comes first because getProperty returns null for a missing key,
		// and calling equals on that would throw.
		if (configProperties.containsKey("WebAuction_TestMode") && configProperties.getProperty("WebAuction_TestMode").equals("Y")) {
			testMode = true;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		root.setLayoutParams(rootParams);

		View actionBar = inflater.inflate(R.layout.trade_actionbar_normal, container, false);
		((TextView) actionBar.findViewWithTag("Text")).setText(ACCInfo.getInstance().getMessage("WEB_AUCTION_TITLE_TEXT"));

		// The left action-bar button acts as a back control that steps back through web history
		// before it leaves.
		Button btnLeft = (Button) actionBar.findViewWithTag("BtnLeft");
		btnLeft.setText(messageProperties.getProperty("BACK", ""));
		btnLeft.setOnClickListener(new BackButtonListener2(this));

		Button btnRight = (Button) actionBar.findViewWithTag("BtnRight");
		// INVISIBLE rather than GONE keeps the button's space, so the title stays where the layout
		// puts it.
		btnRight.setVisibility(View.INVISIBLE);

		this.getSupportActionBar().setDisplayShowCustomEnabled(true);
		this.getSupportActionBar().setDisplayShowHomeEnabled(false);
		this.getSupportActionBar().setBackgroundDrawable(null);
		this.getSupportActionBar().setCustomView(actionBar);

		// The web view must be assigned before checkCertificate, because that call can go on to
		// loadLoginPage, which uses webView.
		webView = new SecureWebView(activity);
		LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Weight 1 lets the web view take all the vertical space left in the root layout.
		mainParams.weight = 1.0f;
		webView.downloadHandler = this;
		// For example, release "9" gives the agent "Android Android9 inAPP".
		String customUserAgent = "Android " + "Android" + Build.VERSION.RELEASE + " inAPP";
		webView.getSettings().setUserAgentString(customUserAgent);
		progressDialog = new ProgressDialog(activity);

		// This runs while the view is still being built, so the first page load or dialog starts
		// as soon as the screen is created.
		checkCertificate();

		root.addView(webView, mainParams);
		return root;
	}

	/** 加载正式/测试登入页面 */
	final void loadLoginPage() {
		// Both branches add the same Brkid and ID query; only the base URL differs.
		if (testMode) {
			String url = testLoginUrl + "Brkid=" + brokerId + "&ID=" + UserGroup.getInstance().getUser().getId();
			webView.loadUrl(url);
		} else {
			String url = loginUrl + "Brkid=" + brokerId + "&ID=" + UserGroup.getInstance().getUser().getId();
			webView.loadUrl(url);
		}
	}

	/** 检查凭证, 若无凭证, 则返回上一页 */
	private void checkCertificate() {
		// Without a certificate, only a single-button dialog is shown, and its button leaves the
		// screen.
		if (CertHelper.hasCert(getActivity(), ACCInfo.getInstance().getBrokerId(), UserGroup.getInstance().getUser().getId())) {
			checkNetworkAndLoad();
		} else {
			DialogUtils.createTwoButtonDialog(this.activity, android.R.drawable.ic_dialog_alert,
				messageProperties.getProperty("MSG_NOTIFICATION"), ACCInfo.getInstance().getMessage("CA_NOT_EXIT2"),
				messageProperties.getProperty("OK"), new ExitDialogListener(this), false
			).show();
		}
	}
	
	/** 检查网络连线型态并控制进入拍卖页面, 必要时先提示额外资费 */
	private void checkNetworkAndLoad() {
		int carrierType = SessionState.getCarrierType();
		// Carrier types 0 and 5 and Wi-Fi skip the charge prompt; any other connection needs the
		// dialog's confirm button before loadLoginPage runs.
		if (carrierType == 0 || carrierType == 5 || isWifiConnected()) {
			loadLoginPage();
		} else {
			DialogUtils.createDialogWithFlag(this.activity, android.R.drawable.ic_dialog_alert,
				messageProperties.getProperty("MSG_NOTIFICATION"), "此功能會產生額外的資費費用,您是否確定要繼續使用?",
				messageProperties.getProperty("OK"), new ConfirmDialogListener2(this),
				messageProperties.getProperty("CANCEL"), new CancelDialogListener(this), true
			).show();
		}
	}
	
	/** 判断wifi是否已连线 */
	private boolean isWifiConnected() {
		ConnectivityManager conManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null, which counts as not on Wi-Fi.
		return networkInfo != null && ConnectivityManager.TYPE_WIFI == networkInfo.getType();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/** 在UI线程载入网址 */
	@Override
	public void onOrderSent(final String functionName) {
		// Posting to the web view makes loadUrl run on the view's thread, since these callbacks
		// may arrive from elsewhere.
		webView.post(new LoadUrlTask(this, functionName));
	}

	@Override
	public void onOrderFailed(String msg) {
		// Certificate info JSON becomes the last argument of the built javascript: call.
		String jsCall = buildJsCall(webView.buildCertInfoJson(getActivity(), certificate), msg);
		onOrderSent(jsCall);
	}

	@Override
	public void onOrderSentWithMessage(String message, String functionName) {
		// The JSON that buildSignedCertJson returns for the message is passed back to the page
		// function named functionName.
		String jsCall = buildJsCall(webView.buildSignedCertJson(getActivity(), certificate, message), functionName);
		onOrderSent(jsCall);
	}

	@Override
	public void onOrderConfirmed(String functionName) {
		// An empty payload gives, for a function "f", the URL javascript:f('0','','','').
		String jsCall = buildJsCall("", functionName);
		onOrderSent(jsCall);
	}

	@Override
	public void onOrderCancelled(final String message) {
		// Unlike onOrderSent, this also sets a download listener before loading.
		webView.post(new LoadUrlWithDownloadTask(this, message));
	}

	// 组成javascript呼叫字串
	private String buildJsCall(String dataToSendBack, String functionName) {
		// For example, data "x" and function "f" give "javascript:f('0','','','x')"; the first
		// three arguments are always fixed.
		String result = "javascript:" + functionName;
		result += "('0','','','";
		result += dataToSendBack + "')";
		return result;
	}

	/** 监听android返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The hardware back key skips web history and always leaves through the activity, and the
		// event is marked as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.onBackPressed();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
