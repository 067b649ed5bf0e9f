/*
 * Displays one article from a news list passed in the fragment arguments and pages to neighbouring
 * articles by moving position. onCreate restores list, position, stock item and window state;
 * onCreateView builds one of two layouts by AppState.showMode: mode 3 drives a JavaScript page
 * with a text size kept in encrypted preferences, other modes use a plain web view with a
 * configured zoom range. loadNewsBody requests the body on resume or when server S reports state
 * 0, with results going to NewsRequestCallback. Listener classes change the package-private fields
 * and call back into the update methods; observer-bus window events reach handler as messages.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.ParcelStringArray;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.NewsDetailWebView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailFragment2 extends BaseFragment
		implements StockOptionCallback, ObserverListener {

	private STKItem stockItem;
	/**
	 * Articles to page through; in each entry's values, index 0 is shown as the date, index 1 is
	 * sent with the body request and index 4 is the title.
	 */
	ArrayList<ParcelStringArray> newsList;
	View rootView;
	private AdView adView;
	private AdRequest adRequest;
	private final boolean legacyMode = false;
	/**
	 * Kept current by WINDOW_CHANGE notifications; closeDetail compares it with restoreWindowState
	 * to decide whether to announce a frame change on the way back.
	 */
	private int windowStatus;
	private int restoreWindowState;

	private final String logTag = "StockNewsDetail";
	private DratetoButton backButton, zoomUpButton, zoomDownButton, pageUpButton, pageDownButton;
	private ImageButton stage3LeftButton, stage3RightButton, stage3ZoomButton, stage3ShareButton;
	private ImageButton actionZoomButton, actionShareButton;
	private TextView dateText, titleText, pageText;
	/**
	 * Index into newsList of the shown article; the page listeners move it by one, and
	 * updatePageButtons disables the button at each end of the list.
	 */
	int position;
	NewsDetailWebView webView;
	private boolean firstLoad = true;
	private int zoomMax, zoomMin;
	/**
	 * newsTitle and newsTime are filled only in mode 3, for the init payload; newsBody feeds the
	 * payloads and the share text; newsDetail round-trips through saved state.
	 */
	String newsDetail = "", newsTitle = "", newsTime = "", newsBody = "";
	RelativeLayout progressLayout;
	private View actionTitleView;
	private boolean adEnabled;
	/**
	 * Built at field initialization, so it runs on the looper of the thread that constructs the
	 * fragment; onDestroyView drops its pending messages.
	 */
	Handler handler = new Handler(new NewsMessageHandler2(this));
	/**
	 * Web view default font size plus fontSizeSetting, e.g. a default of 16 with a setting of 2
	 * gives 18.
	 */
	int fontSize = 0;
	/**
	 * Font offset read from the cache; the zoom buttons are disabled when it equals zoomMin or
	 * zoomMax.
	 */
	int fontSizeSetting = 0;
	private final int stateIdle = 0;
	private final int stateLoading = 1;
	private final int stateLoaded = 2;
	private final int stateWindowMax = 3;
	private final int stateWindowMin = 4;
	private final int stateWindowNormal = 5;
	private final int stateWindowFull = 6;
	UrlWebViewClient urlClient;
	/**
	 * JSON command objects handed to the mode-3 page through its execjs function.
	 */
	JSONObject initPayload, fontSizePayload;
	float screenHeightRatio;
	GestureDetector gestureDetector;
	private final float baseDensity = 3.0f;
	/**
	 * Mode-3 text size step from 1 to 5, default 3, cycled by ZoomCycleClickListener and stored
	 * under NewsDetailStage3Textsize.
	 */
	int textSize = 3;
	boolean stage3Loaded = false;
	boolean active = true;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (composite) {
			AppState.ObserverBus.removeObserver(NewsDetailFragment2.this, EnumSet.ObserverType.WINDOW_CHANGE);
			AppState.ObserverBus.removeObserver(this, EnumSet.ObserverType.WINDOW_TOUCH);
		}
		// Passing null removes every pending callback and message, so nothing queued is handled
		// after the views are gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Composite fragments register for window change and touch events and skip the base view
		// setup; otherwise needRefresh is set before the base class builds its view.
		if (composite)
		{
			AppState.ObserverBus.addObserver(NewsDetailFragment2.this, EnumSet.ObserverType.WINDOW_CHANGE);
			AppState.ObserverBus.addObserver(this, EnumSet.ObserverType.WINDOW_TOUCH);
		} else {
			needRefresh = true;
			super.onCreateView(inflater, container, savedInstanceState);
		}
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		// The custom action bar is inflated in every mode but installed only in mode 3; the title
		// view stays hidden unless mode 3 shows it.
		View actionbarNormal = inflater.inflate(LayoutIds.actionbar_normal, container, false);
		actionTitleView = actionbarNormal.findViewWithTag("Text");
		actionTitleView.setVisibility(View.GONE);

		// 計算螢幕 3 倍
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen height in inches (pixels over density times 160 dpi) divided by baseDensity; e.g.
		// 1920 px at density 3.0 gives 1920/480 = 4.0, then 4.0/3 ≈ 1.33.
		screenHeightRatio = ((float) dm.heightPixels) / (dm.density * 160.0f) / baseDensity;

		// back button
		Button leftButton = (Button) actionbarNormal.findViewWithTag("BtnLeft");

		// Mode 3 gives the left button the back drawable and the action-bar button size, wires it
		// to pop the back stack, and hides the right button.
		if (com.drateto.variable.object.AppState.showMode == 3) {
			leftButton.setBackgroundResource(DrawableRes.btn_back_2);
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) leftButton.getLayoutParams();
			mlp.width = activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_button_width);
			mlp.height = activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_button_height);
			leftButton.setLayoutParams(mlp);

			leftButton.setOnClickListener(new BackClickListener30(this));
			actionbarNormal.findViewWithTag("BtnRight").setVisibility(View.GONE);
		}

		// view
		if (com.drateto.variable.object.AppState.showMode == 3) {
			actionbarNormal.findViewWithTag("ZoomBtnStage3Right").setVisibility(View.VISIBLE);
			actionTitleView.setVisibility(View.VISIBLE);
			((TextView) actionTitleView).setGravity(Gravity.LEFT);
			((TextView) actionTitleView).setTextColor(Color.WHITE);
			((TextView) actionTitleView).setText(config.getString("TitleName"));
			RelativeLayout textLayout = (RelativeLayout) actionbarNormal.findViewWithTag("TextLayout");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionTitleView.getLayoutParams();
			// The -1 argument is RelativeLayout.TRUE, which switches the parent-left rule on.
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			actionTitleView.setLayoutParams(params);
			params = (RelativeLayout.LayoutParams) textLayout.getLayoutParams();
			// Places the title container to the right of the back button so the left-aligned title
			// does not overlap it.
			params.addRule(RelativeLayout.RIGHT_OF, ViewIds.BtnLeft);
			textLayout.setLayoutParams(params);

			EncryptedPreferences ep = new EncryptedPreferences(activity);
			ep.openDefault();
			textSize = ep.getInt("NewsDetailStage3Textsize", 3);

			actionZoomButton = (ImageButton) actionbarNormal.findViewById(ViewIds.stage3_zoom_button);
			actionZoomButton.setOnClickListener(stage3ZoomListener);

			actionShareButton = (ImageButton) actionbarNormal.findViewById(ViewIds.stage3_share_button);
			actionShareButton.setOnClickListener(shareListener);

			// Mode 3 replaces the action bar content with this custom bar, with no home icon and
			// no background.
			getActionBar().setDisplayShowCustomEnabled(true);
			getActionBar().setDisplayShowHomeEnabled(false);
			getActionBar().setBackgroundDrawable(null);
			getActionBar().setCustomView(actionbarNormal);
		}

		// This detector is consulted only by GestureTouchListener5, which forwards touches just in
		// show mode 2.
		gestureDetector = new GestureDetector(activity, new NewsGestureListener(this));

		rootView = inflater.inflate(LayoutIds.fragment_stock_news_detail,
				container, false);

		final ScrollView sv = (ScrollView) rootView.findViewById(ViewIds.scroll_view);
		// With FOCUS_BEFORE_DESCENDANTS and focus in touch mode, the scroll view itself takes
		// focus on touch through FocusOnTouchListener, ahead of any child.
		sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		sv.setFocusable(true);
		sv.setFocusableInTouchMode(true);
		sv.setOnTouchListener(new FocusOnTouchListener(this));

		// The banner is created only when the config flag equals Y, ignoring case; a missing flag
		// defaults to N.
		adEnabled = ConfigLoader.loadConfigProperties(activity).getProperty("GOOGLE_AD_FINANCE_NEWS_DETAIL", "N").equalsIgnoreCase("Y");

		if (adEnabled) {

			adRequest = new AdRequest.Builder().build();

			// 建立廣告
			adView = new AdView(activity);

			// 設定廣告ID
			adView.setAdUnitId(ConfigLoader.loadConfigProperties(activity).getProperty("GOOGLE_AD_FINANCE_NEWS_DETAIL_ID"));

			// 設定廣告尺寸
			adView.setAdSize(AdSize.BANNER);

			// 加入檢視元件
			LinearLayout linearLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);
			// Index 0 puts the banner at the top of the content layout; its params are read after
			// addView, which supplies defaults, then set to match-parent width (-1) and
			// wrap-content height (-2).
			linearLayout.addView(adView, 0);
			adView.getLayoutParams().width = -1;
			adView.getLayoutParams().height = -2;

			if (!adView.isLoading()) {
				// 發送廣告資料請求
				adView.loadAd(adRequest);
			}
		}

		((RelativeLayout) rootView.findViewById(ViewIds.mainLayout)).setOnTouchListener(new GestureTouchListener5(this));

		progressLayout = (RelativeLayout) rootView.findViewWithTag("ProgressBar");

		// Zoom limits come from config with defaults 10 and -10; a non-numeric value makes
		// parseInt throw.
		zoomMax = Integer.parseInt(configProps.getProperty("NEWS_LIST_ZOOM_MAX", "10"));
		zoomMin = Integer.parseInt(configProps.getProperty("NEWS_LIST_ZOOM_MIN", "-10"));

		String newsFontSize = SqliteCacheUtility.getString(activity, "NEWS_FONT_SIZE");
		// A missing or non-numeric cached value, null included, lands in the catch and leaves the
		// offset at 0.
		try {
			fontSizeSetting = Integer.parseInt(newsFontSize);
		} catch (Exception e) {
			fontSizeSetting = 0;
		}

		backButton = (DratetoButton) rootView.findViewWithTag("BtnBack");
		backButton.setText(props.getProperty("NEWS_DETAIL_BACK", ""));

		// Show mode 0 uses a transparent back button 50 dp wide with 12 dp text and hides the
		// action bar; other modes only add a 5 dp left margin.
		if (com.drateto.variable.object.AppState.showMode == 0) {
			backButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
		}
		backButton.setOnClickListener(new NewsResultClickListener(this));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();

		if (com.drateto.variable.object.AppState.showMode == 0) {
			backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 12));
			params.width = (int) DimensionTextUtility.scaleDp(activity, 50);
			actionTitleView.setVisibility(View.GONE);
			getActionBar().hide();
		} else {
			params.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		}

		backButton.setLayoutParams(params);

		// Mode 3 uses left and right image arrows for previous and next; other modes map BtnPageUp
		// to the next article and BtnPageDown to the previous one.
		if (com.drateto.variable.object.AppState.showMode == 3) {
			stage3LeftButton = (ImageButton) rootView.findViewById(ViewIds.stage3_webview_left_button);
			stage3LeftButton.setOnClickListener(prevPageListener);
			stage3RightButton = (ImageButton) rootView.findViewById(ViewIds.stage3_webview_right_button);
			stage3RightButton.setOnClickListener(nextPageListener);
			rootView.findViewById(ViewIds.zoom_button_stage3_layout).setVisibility(View.VISIBLE);
			rootView.findViewById(ViewIds.zoom_change_button_layout).setVisibility(View.GONE);
			stage3ZoomButton = (ImageButton) rootView.findViewById(ViewIds.stage3_zoom_button);
			stage3ZoomButton.setOnClickListener(stage3ZoomListener);

			EncryptedPreferences ep = new EncryptedPreferences(activity);
			ep.openDefault();
			textSize = ep.getInt("NewsDetailStage3Textsize", 3);


			stage3ShareButton = (ImageButton) rootView.findViewById(ViewIds.stage3_share_button);
			stage3ShareButton.setOnClickListener(shareListener);

			rootView.findViewWithTag("ViewNewsTitle").setVisibility(View.GONE);
		} else {
			zoomUpButton = (DratetoButton) rootView.findViewWithTag("BtnZoomUp");
			zoomUpButton.setOnClickListener(zoomUpListener);
			zoomDownButton = (DratetoButton) rootView.findViewWithTag("BtnZoomDown");
			zoomDownButton.setOnClickListener(zoomDownListener);

			pageUpButton = (DratetoButton) rootView.findViewWithTag("BtnPageUp");
			pageUpButton.setOnClickListener(nextPageListener);
			pageDownButton = (DratetoButton) rootView.findViewWithTag("BtnPageDown");
			pageDownButton.setOnClickListener(prevPageListener);
		}

		dateText = (TextView) rootView.findViewWithTag("TextDate");
		params = (RelativeLayout.LayoutParams) dateText.getLayoutParams();
		params.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		dateText.setLayoutParams(params);
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 16));
		pageText = (TextView) rootView.findViewWithTag("TextPage");
		pageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 16));
		titleText = (TextView) rootView.findViewWithTag("TextTitle");
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) titleText.getLayoutParams();
		params2.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		params2.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		params2.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		params2.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		titleText.setLayoutParams(params2);

		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 18));

		// Exactly one of the two web view layouts is kept visible, and webView points at the one
		// that matches the mode.
		if (com.drateto.variable.object.AppState.showMode == 3) {
			rootView.findViewById(ViewIds.webview_layout).setVisibility(View.GONE);
			webView = (NewsDetailWebView) rootView.findViewById(ViewIds.stage3_webview);
			webView.setBackgroundColor(0x313131);
		} else {
			rootView.findViewById(ViewIds.webview_stage3_layout).setVisibility(View.GONE);
			webView = (NewsDetailWebView) rootView.findViewWithTag("Webview");
		}

		// Mode 3 hides the native date and title and lets the JavaScript page render them; any
		// exception during this setup is caught and ignored, leaving the view set up only as far
		// as it got.
		if (com.drateto.variable.object.AppState.showMode == 3 && !stage3Loaded) {
			try {
				rootView.findViewById(ViewIds.news_detail_layout)
						.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
				rootView.findViewById(ViewIds.news_date_layout).setVisibility(View.GONE);
				rootView.findViewWithTag("TextTitle").setVisibility(View.GONE);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setWebViewClient(new NewsWebViewClient2(this));
				webView.init(activity, new NewsPageNavListener(this));
			} catch (Exception e1) {
			}
		} else {
			// Other modes use a transparent page and raise the default font size by the cached
			// offset, with UrlWebViewClient handling links and this fragment as its script bridge.
			webView.setBackgroundColor(0x00000000);
			webView.setUnlockTouch(false);
			webView.setVerticalScrollBarEnabled(true);
			fontSize = webView.getSettings().getDefaultFontSize() + fontSizeSetting;
			webView.getSettings().setDefaultFontSize(fontSize);

			urlClient = new UrlWebViewClient(activity, host, props);
			urlClient.setJsBridge(this);
			webView.setWebViewClient(urlClient);
		}

		// These run last because they dereference the mode-specific buttons and text views
		// assigned above.
		updateZoomButtons();
		updatePageButtons();
		updateNewsHeader();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The action bar is hidden for non-composite use and in show mode 0, after the activity
		// exists.
		if (!composite || com.drateto.variable.object.AppState.showMode == 0) {
			getActionBar().hide();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the same keys onCreate reads back; NewsDetail is restored only from saved state,
		// never from the arguments.
		outState.putInt("STATUS", windowStatus);
		outState.putInt("RestoreWindowState", restoreWindowState);
		outState.putParcelable("stkItem", stockItem);
		outState.putParcelableArrayList("NewsData", newsList);
		outState.putInt("NewsDataPosition", position);
		outState.putString("NewsDetail", newsDetail);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// First creation reads from the arguments bundle config; a recreated fragment reads from
		// its saved state instead.
		if (savedInstanceState == null) {
			stockItem = (STKItem) config.getParcelable("stkItem");
			newsList = config.getParcelableArrayList("NewsData");
			position = config.getInt("NewsDataPosition");
			windowStatus = config.getInt("STATUS");
			restoreWindowState = config.getInt("RestoreWindowState");
		} else {
			windowStatus = savedInstanceState.getInt("STATUS");
			stockItem = (STKItem) savedInstanceState.getParcelable("stkItem");
			newsDetail = savedInstanceState.getString("NewsDetail");
			newsList = savedInstanceState.getParcelableArrayList("NewsData");
			position = savedInstanceState.getInt("NewsDataPosition");
			restoreWindowState = savedInstanceState.getInt("RestoreWindowState");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The body is loaded here only when server S is connected; otherwise onResponse loads it
		// once that server reports state 0.
		if (NetworkManager.getInstance().isConnected("S")) {
			loadNewsBody();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Sends message 3 before the request; if building the request fails, including on a null list
	 * or an out-of-range position, it sends message 2 and stops. The reply goes to
	 * NewsRequestCallback, and a negative query status shows the matching string as a toast and
	 * calls host.clearData.
	 */
	final void loadNewsBody() {
		handler.sendEmptyMessage(3);
		String info = "";
		int status = 0;
		try {
			info = TelegramRequestBuilder.getInstance()
					.getNewsContent("STK", newsList.get(position).getValues()[1]);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
			return;
		}
		status = PublishTelegram.getInstance().query(
				"S", info,
				new NewsRequestCallback(this));
		if (status < 0) {
			ToastUtility.showToast(activity, getResString(status));
			host.clearData();
		}
	}

	final void updateNewsHeader() {
		try {
			String[] values = newsList.get(position).getValues();
			// Mode 3 only stores the time and title for the init payload; other modes show them
			// directly with a one-based page count, e.g. position 0 of 5 articles shows 1/5.
			if (com.drateto.variable.object.AppState.showMode == 3) {
				newsTime = values[0];
				newsTitle = values[4];
			} else {
				dateText.setText(values[0]);
				pageText.setText(String.format("%s/%s",
						String.valueOf(position + 1), newsList.size()));
				titleText.setText(values[4]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			dateText.setText("-");
			pageText.setText("-/-");
			titleText.setText("-");
		}

	}

	/**
	 * Mode 3 has no zoom buttons; otherwise a button is disabled only when the offset equals its
	 * limit exactly.
	 */
	final void updateZoomButtons() {
		if (com.drateto.variable.object.AppState.showMode != 3) {
			zoomUpButton.setEnabled(true);
			zoomDownButton.setEnabled(true);
			if (fontSizeSetting == zoomMin) {
				zoomDownButton.setEnabled(false);
			}
			if (fontSizeSetting == zoomMax) {
				zoomUpButton.setEnabled(false);
			}
		}
	}

	/**
	 * Mode 3 hides and disables the arrow at each end; other modes only disable the button. With a
	 * single article both are disabled, since position 0 equals size minus 1.
	 */
	final void updatePageButtons() {
		if (com.drateto.variable.object.AppState.showMode == 3) {
			stage3LeftButton.setEnabled(true);
			stage3LeftButton.setVisibility(View.VISIBLE);
			stage3RightButton.setEnabled(true);
			stage3RightButton.setVisibility(View.VISIBLE);
			if (position == 0) {
				stage3LeftButton.setEnabled(false);
				stage3LeftButton.setVisibility(View.INVISIBLE);
			}
			if (position == newsList.size() - 1) {
				stage3RightButton.setEnabled(false);
				stage3RightButton.setVisibility(View.INVISIBLE);
			}
		} else {
			pageUpButton.setEnabled(true);
			pageDownButton.setEnabled(true);
			if (position == 0){
				pageDownButton.setEnabled(false);
			}
			if (position == newsList.size() - 1){
				pageUpButton.setEnabled(false);
			}
		}
	}

	/**
	 * Reapplies the current fontSize to the web view, so callers must update fontSize first.
	 */
	final void applyFontSize() {
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 18));
		webView.getSettings().setDefaultFontSize(fontSize);
	}

	/**
	 * These listeners are assigned by field initializers at construction, so they exist before
	 * onCreateView attaches them to the buttons.
	 */
	private View.OnClickListener zoomUpListener = new FontSizeIncreaseListener(this);

	private View.OnClickListener zoomDownListener = new FontSizeDecreaseListener(this);

	private View.OnClickListener stage3ZoomListener = new ZoomCycleClickListener(this);

	private View.OnClickListener nextPageListener = new NextPageClickListener3(this);

	private View.OnClickListener prevPageListener = new PrevPageClickListener3(this);

	private View.OnClickListener shareListener = new ShareClickListener4(this);

	@Override
	public void onNotify(EnumSet.ObserverType type, Bundle info, Bundle data) {
		// A composite child only records the new status; otherwise the before and after statuses
		// go to the handler as message 4 in arg1 and arg2, with windowStatus updated before the
		// handler runs.
		if (type == EnumSet.ObserverType.WINDOW_CHANGE) {
			if (compositeChild)
				windowStatus = info.getInt("AFTER_STATUS");
			else {
				Message msg = new Message();
				msg.what = 4;
				msg.arg1 = info.getInt("BEFORE_STATUS");
				msg.arg2 = info.getInt("AFTER_STATUS");
				windowStatus = msg.arg2;
				handler.sendMessage(msg);
			}
		} else if (type == EnumSet.ObserverType.WINDOW_TOUCH) {
			// Touch events are passed on unchanged as message 5 with the data bundle attached.
			Message message = new Message();
			message.what = 5;
			message.setData(data);
			handler.sendMessage(message);
		}
	}

	@Override
	public void onStockSelected(STKItem option) {
		// Delivers the selected stock as the obj of message 6, so it is handled on the handler's
		// looper.
		handler.obtainMessage(6, option).sendToTarget();
	}

	@Override
	public void openPage(String name, Bundle info) {
		sendManagerEvent(name, info);
	}

	/**
	 * The parameter hides the position field and is used only as a key for getResString.
	 */
	@Override
	public String getOptionTitle(int position) {
		return getResString(position);
	}

	@Override
	public void updateOptions(String[] names, String title) {
	}

	final void notifyWindowFrame() {
		// Notifies observers only when the arguments hold a FRAME value, passing it on in a new
		// bundle.
		String frame = config.getString("FRAME");
		if (frame != null) {
			Bundle bundle = new Bundle();
			bundle.putString("FRAME", frame);
			AppState.ObserverBus.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
		}
	}

	void closeDetail(boolean isBack) {
		if (composite) {
			// Composite mode 1 clears the whole back stack; the loop uses the count read before it
			// starts, and each pop is queued, so the entries stay indexable while it runs.
			if (com.drateto.variable.object.AppState.showMode == 1) {
				int stackEntryCount = getFragmentManager().getBackStackEntryCount();
				for (int i = 0; i < stackEntryCount; i++) {
					int id = getFragmentManager().getBackStackEntryAt(i).getId();
					// 1: pop inclusive
					getFragmentManager().popBackStack(id, 1);
				}

				new NewsListFragment3();
				Bundle data = new Bundle();
				data.putString("FRAME", config.getString("FRAME"));
				data.putParcelable("stkItem", stockItem);
			} else {
				// Other composite modes announce the frame only when going back after the window
				// status has changed, then report to the parent with request and result code 100.
				if (isBack && restoreWindowState != windowStatus)
					notifyWindowFrame();

				getParentFragment().onActivityResult(100, 100, null);
			}
			getFragmentManager().popBackStack();
		} else {
			getFragmentManager().popBackStack();
		}
	}

	final void buildInitPayload()
	{
		// Builds a new object on each call, replacing the previous one, with the title, time, body
		// and current text size.
		initPayload = new JSONObject();
		try {
			initPayload.put("cmd", "newsbody.init");
			initPayload.put("title", newsTitle);
			initPayload.put("time", newsTime);
			initPayload.put("body", newsBody);
			initPayload.put("size", textSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void buildFontSizePayload()
	{
		// Called by ZoomCycleClickListener before it sends the serialized object to the page.
		fontSizePayload = new JSONObject();
		try {
			fontSizePayload.put("cmd", "newsbody.setfontsize");
			fontSizePayload.put("size", textSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResponse(StatusEvent data) {
		super.onResponse(data);
		// Every state-0 event from server S reloads the body, so the body also reloads after a
		// reconnect.
		if (data.state == 0 && data.serverName.equals("S")) {
			loadNewsBody();
		}
	}
}
