/*
 * Shows a notice page in a web view with back and agree buttons, in one of two modes read from
 * config. In declaration mode it finds the first rule in a per-product map table that the current
 * user has not agreed to, and shows that rule's file and title. On agree it stores a local flag,
 * sends a record request, and then shows the next unagreed rule, enters the main menu, or goes
 * back. Otherwise it shows precautions.txt, and agree sends a manager event. The back button and
 * the back key both quit the app.
 */
package com.drateto.function;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.drateto.function.ads.AdsBehaviorTracker;
import com.drateto.function.object.UiState;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.OnFinishService;
import com.drateto.loginflow.FlowManager;
import com.drateto.network.HttpRequest;
import com.drateto.network.HttpGetTask;
import com.drateto.network.ThreadPool;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoWebView;

public class RuleConfirmFragment extends BaseFragment {
	private final String tag = "RuleConfirmFragment";
	protected View actionBarView;
	private View view;
	/**
	 * 是否為聲明頁
	 * */
	boolean isDeclaration;
	/**
	 * 聲明頁是否直接進入首頁
	 * */
	private boolean directIntoMainMenu;
	
	private String title;
	private final boolean webDebug = false;
	private final int BG_COLOR = -4270337;
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both flags are read here, before onCreateView chooses the layout and title from them.
		isDeclaration = config.getBoolean("Declaration", false);
		directIntoMainMenu = config.getBoolean("DirectIntoMainMenu", false);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActionBar().show();
		// 顯示自訂 ActionBar 版面
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBarView = inflater.inflate(R.layout.actionbar_style_simple, container, false);
		actionBarView.setBackgroundResource(R.drawable.background_black);
		// This is only the default title; resolveContentFile may replace it with the rule's own
		// title before bindViews writes it to the action bar.
		title = isDeclaration ? props.getProperty("DECLARATION_TITLE", "注意事項") : props.getProperty("RULE_CONFIRM_TITLE", "注意事項");
		actionBarView.findViewById(R.id.actionbar_left).setVisibility(View.INVISIBLE);
		getActionBar().setCustomView(actionBarView);
		
		if(isDeclaration)
			view = inflater.inflate(R.layout.fragment_rule_confirm, container, false);
		else {
			view = inflater.inflate(R.layout.fragment_mobile_authorize_precautions, container, false);
			view.setBackgroundColor(BG_COLOR);
		}
		bindViews(view);
		
		return view;
	}
	
	/**
	 * Loads the page and wires both buttons; confirmAgree calls it again on the same root to show
	 * the next unagreed rule.
	 */
	protected void bindViews(View root) {
		final DratetoWebView content = (DratetoWebView)root.findViewById(R.id.content);
		content.getSettings().setBuiltInZoomControls(webDebug);
		content.setWebViewClient(new WebViewClient());
		
		// resolveContentFile runs before the title is written below, so a rule title found there
		// is the one shown.
		String fn = isDeclaration ? resolveContentFile() : "precautions.txt";
		// The file bytes are decoded as UTF-8 and loaded as HTML with an about:blank base URL.
		content.loadDataWithBaseURL("about:blank", AppHelper.bytesToUtf8String(ConfigLoader.readInternalFile(activity, fn)), "text/html", "utf-8", null);

		((DratetoTextView) actionBarView.findViewById(R.id.actionbar_title)).setText(title);
		((DratetoTextView) actionBarView.findViewById(R.id.actionbar_title)).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		((DratetoTextView) actionBarView.findViewById(R.id.actionbar_title)).setGravity(Gravity.CENTER);

		Button btn = (Button) root.findViewById(R.id.back);
		btn.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyX00));
		btn.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
		DimensionTextUtility.setFittedText(btn, props.getProperty("BACK", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 18));
		btn.setOnClickListener(new ExitClickListener3(this));

		Button ok = (Button) root.findViewById(R.id.agree);
		ok.setContentDescription("閱讀並同意");
		ok.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW03));
		ok.setTextColor(Color.WHITE);
		DimensionTextUtility.setFittedText(ok, props.getProperty("READANDAGREE", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 18));
		ok.setOnClickListener(new AgreeClickListener(this));
	}
	
	/**
	 * 第一組尚未點選同意的規則書項目
	 * */
	private  String[] item;
	/**
	 * 是否還有其他未點選同意的規則書
	 * */
	private boolean goMw;
	/**
	 * 依對照表找出尚未點選同意的規則書檔名，無對照表時使用聲明檔
	 * */
	private String resolveContentFile() {
			// Map rows are CRLF-separated, lines starting with # are skipped, and a row needs at
			// least three ;-separated fields: title, file and key suffix, and record URL template.
			// A rule counts as agreed only when the cache holds "1" under prefix + uid + _ + field
			// 1. Example: with rows A, B and C, where A and C are unagreed, the scan gives count
			// 2, item A and goMw true; after A is agreed, the rescan gives item C and goMw false.
			String prefix = "agree_" + AppState.prodId + "_";
			byte[] table = ConfigLoader.readInternalFile(activity, prefix + "MapTable.txt");
			if (table != null) {
				String[] itemArray = ConfigLoader.decodeUtf8(table).split("\r\n");
				int count = 0;
				for (int i = 0; i < itemArray.length; i++) {
					if (itemArray[i].startsWith("#"))
						continue;
					
					String[] itemRow = itemArray[i].split(";");
					if (itemRow.length >= 3) {
						String key = prefix + TradeRegistry.settings.getUid() + "_" + itemRow[1];
						String value = SqliteCacheUtility.getString(activity, key);
						if (value == null || !value.equals("1")) {
							// 本規則書有未點選同意
							count++;
							// item is set only while it is null, so the first unagreed row wins;
							// confirmAgree resets it to null before rescanning.
							if (item == null) {
								// 記錄第一組未點選同意的項目
								item = itemRow;
							}
						}
					}
				}
				
				goMw = count > 1;
				title = item[0];
				return prefix + item[1];
			}
		
		// Without a map table, item stays null, so confirmAgree does nothing when agree is
		// pressed.
		return "declaration.txt";
	}
	
	/**
	 * 確認點選同意
	 * */
	final void confirmAgree() { //同意
			if (item != null) {
				String prodId = AppState.prodId;
				String id = TradeRegistry.settings.getUid();
				// This key matches the one resolveContentFile checks, so this rule is skipped on
				// the next scan.
				String key = "agree_" + prodId + "_" + id + "_" + item[1];
				// The flag is written before the request is sent, so it does not wait on the
				// network result, which SilentResponseListener ignores.
				SqliteCacheUtility.putString(activity, key, "1");
				
				// 規則書同意記錄
				String url = item[2].replace("{SERVER}", FlowManager.getInstance().getCurrentHost()).replace("{PID}", prodId)
						.replace("{ID}", id).replace("{ORG}", "GPHONE").replace("{HID}", DeviceInfo.hid);
				// The URL comes from field 2 of the map row, with {SERVER}, {PID}, {ID} and {HID}
				// filled from the current host, product id, uid and device hid, and {ORG} set to
				// GPHONE. The GET runs on the thread pool.
				HttpRequest request = new HttpRequest();
				request.url = url;
				request.userAgent = AppState.getUserAgent();
				request.listener = new SilentResponseListener(this);
				ThreadPool.execute(new HttpGetTask(request));

				// goMw means another rule is still unagreed, so the same view is rebound to show
				// it.
				if (goMw) {
					goMw = false;
					item = null;
					bindViews(view);
				} else if (directIntoMainMenu) {
					UiState.isWaitForDeclaration = false;
					AppHelper.handleFingerTouch(activity, host);
				} else {
					activity.onBackPressed();
				}
			}
	}
	
	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		boolean intercept = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			intercept = true;
			exitApp();
			break;
		}
		
		return intercept || super.onKey(keyCode, event);
	}
	
	final void exitApp() {
		// Pending behavior events and ad tracking are flushed, and the optional after-service is
		// started, before finish and System.exit end the process.
		BehaviorUtility.getInstance().sendEvents();
		AdsBehaviorTracker.getInstance().flush();
		if(AppState.enableAfterService) {
			Intent it = new Intent(activity, OnFinishService.class);
			activity.startService(it);
		}
		activity.finish();
		System.exit(0);
	}
}
