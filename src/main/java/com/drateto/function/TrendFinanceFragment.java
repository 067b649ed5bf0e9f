/*
 * Shows stock data as an HTML page in a WebView, either standalone with its own action bar or as a
 * composite panel. requestData checks the current STKItem and sends a TDATA query. TdataCallback
 * stores the parsed fields in tdData and posts msgLoadData, and the handler then calls
 * loadLocalHtml. That method fills a template file with tdData values and wraps it with the CSS
 * text cached in onResume. Composite instances register with ObserverCenter for window change and
 * touch events in onCreateView and unregister in onDestroyView.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.ObserverCenter;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.NetworkSettings;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoWebView;
import com.drateto.widget.text.DialogUtils;

public class TrendFinanceFragment extends BaseFragment implements ObserverListener {

	/**
	 * Codes read by FragmentMessageHandler3; TdataCallback posts 1, 3 and 5 as literals, so these
	 * values must stay in step with it.
	 */
	private final int msgNone = 0;
	private final int msgHideProgress = 1;
	private final int msgShowProgress = 2;
	private final int msgShowError = 3;
	private final int msgReset = 4;
	private final int msgLoadData = 5;
	private final int msgTouch = 6;

	/** 商品物件 */
	private STKItem stkItem21;

	/** 資料集合 */
	Bundle tdData;

	/** The content view */
	View rootView;

	/** 進度指示列 */
	RelativeLayout progressBar;

	/** 不支援Layout */
	private RelativeLayout notSupportView;

	/** 刷新控制的Handler */
	Handler handler;

	/** 動作列 */
	private View actionBarView;

	/** 容器的Web控制項 */
	private DratetoWebView webView;

	/** 網路回調函數 */
	private ResponseHandler networkCallback;

	/** 視窗狀態 */
	private int status;

	/** 暫存現將的商品代碼 */
	private String lastCode;

	/** CSS 格式字串 */
	private String cssText;

	/** 添加的標題 */
	protected String titleName;

	/**
	 * 一些個股的輔助資訊
	 * 
	 * 代碼，網頁名稱，名稱
	 */
	protected String sideCCode;
	/**
	 * sideCCode goes into the TDATA query, and a null value makes onResume show the not-supported
	 * text; sideCFile names the template that loadLocalHtml reads as sideCFile plus .lst.
	 */
	protected String sideCFile;
	protected String sideCName;

	public TrendFinanceFragment() {

		// Created in the constructor so it exists before any view or callback posts to it; it uses
		// the looper of the thread that constructs the fragment.
		handler = new Handler(new FragmentMessageHandler3(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// On a fresh start, composite panels take the item from the top back-stack bundle and
		// standalone ones take it from config.
		if (savedInstanceState == null) {

			if (composite) {

				stkItem21 = AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);

			} else {

				stkItem21 = new STKItem();
				stkItem21 = config.getParcelable("stkItem");
			}

			tdData = new Bundle();
			return;
		}

		// On restore, composite panels still read the item from the back stack, because
		// onSaveInstanceState stores stkItem only for standalone fragments.
		if (composite) {

			stkItem21 = AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
			tdData = savedInstanceState.getBundle("TDData");

		} else {

			stkItem21 = savedInstanceState.getParcelable("stkItem");
			tdData = savedInstanceState.getBundle("TDData");
		}

		titleName = savedInstanceState.getString("TitleName");
		sideCCode = savedInstanceState.getString("SIDECCode");
		sideCFile = savedInstanceState.getString("SIDECFile");
		sideCName = savedInstanceState.getString("SIDECName");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		
		if (composite) {

			outState.putString("LastCode", lastCode);
		
		} else {
			
			outState.putParcelable("stkItem", stkItem21);
		}
		
		outState.putBundle("TDData", tdData);
		outState.putString("TitleName", titleName);

		outState.putString("SIDECCode", sideCCode);
		outState.putString("SIDECFile", sideCFile);
		outState.putString("SIDECName", sideCName);
	}

	@Override
	protected void onResponse(StatusEvent e) {

		// Any non-zero state just hides the progress bar.
		if (e.state != 0) {
			Message msg = new Message();
			msg.what = msgHideProgress;
			handler.sendMessage(msg);
			return;
		}

		if (stkItem21 == null)
			return;

		PublishTelegram source = PublishTelegram.getInstance();
		// An event from the item's market server (flag true) refreshes the page; one from the
		// flag-false server makes standalone fragments subscribe the item's code there.
		if (e.serverName.equals(source.getSuffixMarketCode(stkItem21.code, true))) {
			refresh();
		} else if (e.serverName.equals(source.getSuffixMarketCode(stkItem21.code, false))) {

			if (!composite) {

				source.subscribe(source.getSuffixMarketCode(stkItem21.code, false), stkItem21.code);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Only standalone fragments run BaseFragment.onCreateView and set needRefresh.
		if (!composite) {
			
			needRefresh = true;
			super.onCreateView(inflater, container, savedInstanceState);
		}
		
		// props must be loaded before the action bar and not-supported texts below use it.
		props = ConfigLoader.loadMessageProperties((Context) activity);

		if (composite) {

			// Starts from config, defaulting to 0; later WINDOW_CHANGE notifications overwrite it.
			status = config.getInt("STATUS", 0);
			ObserverCenter.instance.register(this, ObserverType.WINDOW_CHANGE);
			ObserverCenter.instance.register(this, ObserverType.WINDOW_TOUCH);
		
		} else {

			// 顯示自訂的動作列
			getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			View backButton;
			if (AppState.showMode == 3) {

				actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
				((TextView) actionBarView.findViewById(ViewIds.text)).setText(titleName);

				backButton = actionBarView.findViewById(ViewIds.left);
				backButton.setBackgroundResource(DrawableRes.btn_back_2);

			} else {

				actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
				backButton = actionBarView.findViewById(ViewIds.actionbar_left);
				((DratetoActionBarButton) backButton).setText(props.getProperty("BACK", ""));
				((DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title)).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
				((DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title)).setGravity(Gravity.CENTER);
				((DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title)).setText(titleName);
			}

			backButton.setOnClickListener(new BackClickListener45(this));
			getActionBar().setCustomView(actionBarView);
			getActionBar().show();
		}

		rootView = inflater.inflate(LayoutIds.fragment_trend_and_finance_analysis, container, false);
		if (AppState.showMode == 3 || AppState.showMode == 0)
			rootView.setBackgroundColor(Color.TRANSPARENT);
		
		progressBar = (RelativeLayout) rootView.findViewWithTag("ProgressBar");
		notSupportView = (RelativeLayout) rootView.findViewWithTag("ViewNotSupport");
		((TextView) notSupportView.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
		((TextView) notSupportView.findViewWithTag("Text")).setText(String.format(props.getProperty("FUNCTION_NOT_SUPPORT_1"), titleName));

		webView = (DratetoWebView) rootView.findViewById(ViewIds.webView);
		webView.setBackgroundColor(Color.BLACK);

		if (composite) {
			
			GestureDetector gestureDetector = new GestureDetector(activity, new DoubleTapListener7(this));
			rootView.setOnTouchListener(new FragmentTouchListener(this, gestureDetector));
			webView.setOnTouchListener(new WebViewTouchListener(this, gestureDetector));
		}

		// Zoom controls and scroll bars are on only when marketInfoWebViewMode is "1".
		if (AppState.marketInfoWebViewMode.equals("1")) {
			
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVerticalScrollBarEnabled(true);
			webView.setHorizontalScrollBarEnabled(true);
		
		} else {
		
			webView.getSettings().setBuiltInZoomControls(false);
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
		}

		if (AppState.showMode == 3) 
			rootView.setBackgroundColor(Color.TRANSPARENT);

		// Simple panels in mode 3 keep the WebView unfocusable.
		if (AppState.showMode == 3 && config.getBoolean("Simple")) {
			
			webView.setFocusable(false);
			webView.setFocusableInTouchMode(false);
		}

		return rootView;
	}

	@Override
	public void onResume() {

		super.onResume();

		String content;
		byte[] htmlCode;

		// Without sideCCode there is nothing to query, so only the not-supported view is shown.
		if (sideCCode == null) {

			if (composite) {

				((TextView) notSupportView.findViewWithTag("Text")).setText(String.format("%s(%s)", props.getProperty("FUNCTION_NOT_SUPPORT"), titleName));
			
			} else {

				((TextView) notSupportView.findViewWithTag("Text")).setText(props.getProperty("FUNCTION_NOT_SUPPORT_"));
			}

			notSupportView.setVisibility(View.VISIBLE);
			return;
		}
		
		// The CSS file is read once and cached with '#' removed. If it is missing, standalone
		// fragments show a dialog and the read is tried again on the next resume.
		if (cssText == null) {

			content = "CSS.lst";
			htmlCode = ConfigLoader.readInternalFile(activity, content);
			if (htmlCode == null) {

				if (!composite) {
					
					DialogUtils.createSimpleDialog(activity, props.getProperty("NO_FIND_CSS_FILE")).show();
				}
				
			} else {

				cssText = new String(htmlCode);
				cssText = cssText.replaceAll("#", "");
			}
		}

		// Composite panels outside mode 0 continue only while config Reload is true; otherwise
		// they request from onActivityCreated instead.
		if (cssText == null || (composite && (AppState.showMode != 0) && !config.getBoolean("Reload")))
			return;

		// 只重新加載一次
		if (config.containsKey("Reload")) {
			
			// Clearing Reload means those composite panels pass the check above once.
			config.putBoolean("Reload", false);
		}

		PublishTelegram source = PublishTelegram.getInstance();

		// Requests when no item is set, which requestData turns into the not-supported view, or
		// when the item's server is connected. Otherwise onResponse calls refresh once that server
		// reports.
		if (stkItem21 == null || NetworkManager.getInstance().isConnected(source.getSuffixMarketCode(stkItem21.code, true))) {
			
			requestData();
		}
	}

	/**
	 * Checks the item, then sends a TDATA query answered by TdataCallback. A null item or one with
	 * category2 set is unsupported.
	 */
	final void requestData() {

		String market;
		String type;

		if (stkItem21 == null || stkItem21.category2 != null) {

			((TextView) notSupportView.findViewWithTag("Text")).setText(String.format(props.getProperty("FUNCTION_NOT_SUPPORT_1"), titleName));
			notSupportView.setVisibility(View.VISIBLE);
			return;
		}

		market = (stkItem21.marketType != null) ? stkItem21.marketType : "";
		type = (stkItem21.type != null) ? stkItem21.type : "";

		// && binds tighter than ||, so an item fails when its market is neither 01 nor 02, or when
		// its type is ZZ. Example: market 01 with type AB passes; market 03 fails.
		if (!market.equals("01") && !market.equals("02") || type.equals("ZZ")) {

			((TextView) notSupportView.findViewWithTag("Text")).setText(String.format(props.getProperty("FUNCTION_NOT_SUPPORT_1"), titleName));
			notSupportView.setVisibility(View.VISIBLE);
			return;
		}

		notSupportView.setVisibility(View.INVISIBLE);

		// The progress bar shown here is hidden by message 1 from TdataCallback.
		if (composite) {
		
			handler.sendEmptyMessage(msgShowProgress);
		}

		int status;
		String request = TelegramRequestBuilder.getInstance().buildStockInfoQuery(stkItem21.code, "", "00000000000000", "", sideCCode, "Y");

		// A negative status means the request was not sent, so no callback will clear host data;
		// it is cleared here and getResString supplies the toast text.
		status = PublishTelegram.getInstance().sendRequestWithType("S", request, "TDATA", new TdataCallback(this), NetworkSettings.protocolVersion);
		if (status < 0) {
			
			ToastUtility.showToast(activity, getResString(status));
			host.clearData();
		}
	}

	final void clearWebView() {
		
		// Posted through msgReset before a new request, so old content is blanked first.
		webView.loadDataWithBaseURL("about:blank", "", "text/html", "utf-8", null);
	}

	final boolean loadLocalHtml() {

		String html;

		// A missing template gives a toast and false; the WebView keeps its current page.
		html = readTemplate(sideCFile + ".lst");
		if (html == null) {
			
			ToastUtility.makeToast(activity, "Read " + sideCFile + ".lst Fail");
			return false;
		}

		webView.loadDataWithBaseURL("about:blank", wrapHtml(html), "text/html", "utf-8", null);
		return true;
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();

		// Composite panels undo the two registrations made in onCreateView.
		if (composite) {

			ObserverCenter.instance.unregister(this, ObserverType.WINDOW_CHANGE);
			ObserverCenter.instance.unregister(this, ObserverType.WINDOW_TOUCH);
		}

		networkCallback = null;

		rootView.setOnTouchListener(null);

		webView.setOnTouchListener(null);

		// Drops queued messages so no handler work runs against the destroyed views.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Each field name between a pair of 0x1f characters is replaced by its tdData value, or by --
	 * when the key is absent, and % becomes full-width ％. Example: "A", 0x1f, "P", 0x1f, "B" with
	 * P = "5%" gives "A5％B".
	 */
	private String readTemplate(String fileName) {

		byte[] templateCode;
		String templateText;

		templateCode = ConfigLoader.readInternalFile(activity, fileName);
		if (templateCode == null) {
			return null;
		}

		StringBuilder result = new StringBuilder();
		String[] parts;
		int leftIndex;
		int rightIndex;
		int fieldCount;
		int indexOffset;

		// '#' is stripped before scanning, as with the CSS text.
		templateText = new String(templateCode).replaceAll("#", "");
		parts = new String[2];

		// 欄位名稱以 0x1f 前後包圍，替換為 tdData 中的值
		leftIndex = templateText.indexOf(0x1f);
		fieldCount = 0;
		indexOffset = 0;

		while (leftIndex != -1) {
			
			rightIndex = templateText.indexOf(0x1f, leftIndex + 1);
			if (rightIndex != -1) {

				parts[0] = templateText.substring(indexOffset, leftIndex);
				parts[1] = templateText.substring(leftIndex + 1, rightIndex);

				if (tdData.containsKey(parts[1]))
					parts[1] = tdData.getString(parts[1]);
				else
					parts[1] = "--";

				result.append(parts[0]);
				result.append(parts[1].replaceAll("%", "％"));
				// Scanning restarts after the closing delimiter, so it cannot be taken as the next
				// field's opener.
				indexOffset = rightIndex + 1;
				leftIndex = templateText.indexOf(0x1f, indexOffset);

			} else {

				parts[0] = templateText.substring(indexOffset, leftIndex);
				parts[1] = templateText.substring(leftIndex + 1);
				indexOffset = templateText.length();
				leftIndex = templateText.indexOf(0x1f, indexOffset);
			}

			fieldCount++;
		}

		// Text after the last field is appended as is.
		if (indexOffset < templateText.length()) {
			
			result.append(templateText.substring(indexOffset));
		}

		return result.toString();
	}

	private String wrapHtml(String htmlBody) {

		// The cached CSS text comes right after <html>, ahead of the filled template.
		return "<html>" + cssText + htmlBody + "</body></html>";
	}

	@Override
	public void onNotify(ObserverType type, Bundle data, Bundle arg) {
		
		// Status is updated only for composite panels. Touch data is posted as msgTouch so the
		// visibility change runs in the handler.
		if (type == ObserverType.WINDOW_CHANGE) {

			if (composite) {
				status = data.getInt("AFTER_STATUS");
			}

		} else if (type == ObserverType.WINDOW_TOUCH) {

			Message msg = new Message();
			msg.what = msgTouch;
			msg.setData(arg);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onItemSelected(STKItem stkItem) {
		this.stkItem21 = stkItem;
	}

	@Override
	public void onItemPairSelected(STKItem leftItem, STKItem rightItem) {
	}

	@Override
	public void onDismiss() {

		networkCallback = null;
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void refresh() {

		// Stopped standalone fragments skip the request, except in show modes 1 and 2; composite
		// panels always request.
		if (!stopped || this.composite || AppState.showMode == 1 || AppState.showMode == 2)
			requestData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		if (AppState.showMode == 0 && composite)
			getActionBar().hide();

		// In mode 3, composite panels report their FunctionCode to the parent: request 1 for
		// Medium, or 111 with the configured Area for Simple.
		if (composite && AppState.showMode == 3) {

			if (config.getBoolean("Medium")) {

				Intent intent = new Intent();

				intent.putExtra("FunctionCode", config.getString("FunctionCode"));
				getParentFragment().onActivityResult(1, 0, intent);
			
			} else if (config.getBoolean("Simple")) {

				Intent intent = new Intent();

				intent.putExtra("FunctionCode", config.getString("FunctionCode"));
				getParentFragment().onActivityResult(111, config.getInt("Area"), intent);
			}
		}

		// Composite panels outside mode 0 request here only when visible; onResume skips them
		// unless Reload is set.
		if (composite && AppState.showMode != 0 && getUserVisibleHint()) {
			requestData();
		}
	}

}
