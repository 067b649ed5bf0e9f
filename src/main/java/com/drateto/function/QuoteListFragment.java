/*
 * Stock search screen with a search box, optional voice input, a two-column result grid and a page
 * bar. A search click trims the keyword, resets paging and calls searchQuotes. searchQuotes builds
 * a market filter from tabIdText, computes the offset and sends an "S" query through
 * PublishTelegram. QuoteListResponseListener stores the parsed reply in quoteResult and posts
 * message 9 to uiHandler. The page listeners share currentPage, totalCount, listCount and
 * totalPages with this class: they change currentPage and rerun searchQuotes with the stored
 * keyword. onDetach clears that state.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.loginflow.SessionState;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class QuoteListFragment extends BaseFragment {
	/**
	 * Used in dp as both the width and the height of the voice button, so the button is square.
	 */
	private static int textSizeDp = 36;
	protected DratetoEditText searchEdit;
	/**
	 * Filled in onCreate from the "<marketType>_Name" config entry, in either of its two forms;
	 * stays null if neither form exists.
	 */
	String[] stockNames;
	/**
	 * 可用股票代號列表
	 */
	String[] stockCodes;
	/**
	 * 最後一次執行搜尋時使用的關鍵字
	 */
	String searchKeyword;
	QuoteListAdapter2 quoteAdapter;
	String marketType;
	private String functionName;
	/**
	 * Replaced by QuoteListResponseListener on each successful reply; searchQuotes clears its
	 * items before sending a new request.
	 */
	StockPage quoteResult;
	private final String tabName = "TypeQuoteListFrame";
	private final boolean isTradeDefault = false;
	private final int requestCode = 1001;
	/**
	 * Used as the grid's column count, not as the number of rows per page.
	 */
	private final int pageSize = 2;
	private final int marginTop = 4;
	/**
	 * Codes for uiHandler messages. QuoteListResponseListener sends 9 and 10 as bare literals and
	 * SearchClickListener4 sends 11, so a change here must be made there as well.
	 */
	private final int msgRefresh = 5;
	private final int msgError = 6;
	private final int msgEmpty = 7;
	private final int msgLoaded = 9;
	private final int msgLoading = 10;
	private final int msgKeywordEmpty = 11;
	private final int msgSearch = 12;
	private final int msgDone = 18;
	private GridView quoteGrid;
	/**
	 * 主要 Layout：包含搜尋區、內容區與分頁控制
	 */
	private View rootView = null;
	private LinearLayout unusedLayout = null;
	/**
	 * Action Bar 自訂佈局（返回鍵 + 標題）
	 */
	private View actionBarView = null;
	private View actionBarLeftButton;
	private TextView pageLabel;
	private DratetoButton pageUpButton;
	private DratetoButton pageDownButton;
	private LinearLayout pageLayout = null;
	LinearLayout downLayout = null;
	/**
	 * Set by resetPaging and searchQuotes. onCreateView checks it to rebuild the page bar when the
	 * view is created again after a search.
	 */
	Boolean pendingRefresh = false;
	private int startIndex = 0;
	/**
	 * Starts at 1. updatePageControls disables the up button at page 1 and the down button at
	 * totalPages, so the page listeners cannot move past either end through the UI.
	 */
	int currentPage = 1;
	int totalCount = 0;
	/**
	 * Page length, read from the "ListCount" config entry (default 200). It is the step of the
	 * query offset and the divisor for totalPages.
	 */
	int listCount = 0;
	private int totalPages = 0;
	String tabIdText = "TW";
	boolean isTrade = false;
	/**
	 * Messages posted by the listeners and by onActivityResult are handled by QuoteListHandler on
	 * the Looper of the thread that builds the fragment.
	 */
	Handler uiHandler = new Handler(new QuoteListHandler(this));

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears paging so that a fragment attached again starts at page 1 with no page bar to
		// rebuild.
		startIndex = 0;
		currentPage = 1;
		totalCount = 0;
		listCount = 0;
		totalPages = 0;
		pendingRefresh = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.props = ConfigLoader.loadMessageProperties(activity);
		this.configProps = ConfigLoader.loadConfigProperties(activity);
		tabIdText = config.getString("tabID");
		marketType = config.getString("MarketType");
		functionName = config.getString("FunctionName");
		isTrade = config.getBoolean("IsTrade");

		// The lists come either as comma-separated strings or as String[] values put directly into
		// the Properties map. getProperty returns null for non-String values, so the second form
		// is read with get.
		if (this.configProps.getProperty(marketType + "_Code") == null && this.configProps.getProperty(marketType + "_Name") == null) {
			if ((String[]) this.configProps.get(marketType + "_Code") != null || (String[]) this.configProps.get(marketType + "_Name") != null) {
				stockCodes = (String[]) this.configProps.get(marketType + "_Code");
				stockNames = (String[]) this.configProps.get(marketType + "_Name");
			}
		} else {
			// If only one key of the pair is present, the other falls back to "", which split
			// turns into a one-element array holding an empty string. For example, "2330,2317"
			// gives two codes.
			stockCodes = this.configProps.getProperty(marketType + "_Code", "").split(",");
			stockNames = this.configProps.getProperty(marketType + "_Name", "").split(",");
		}
		// Integer.valueOf throws NumberFormatException if the config value is not numeric.
		listCount = Integer.valueOf(this.configProps.getProperty("ListCount", "200"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host menu stays disabled while the screen is in trade mode.
		host.setMenuEnabled(!isTrade);
		rootView = inflater.inflate(R.layout.fragment_menu_common, container, false);
		AppHelper.hideSoftKeyboard(activity, rootView);
		pageLayout = (LinearLayout) rootView.findViewById(R.id.btnPageLayout);
		downLayout = (LinearLayout) rootView.findViewById(R.id.down);

		pageUpButton = (DratetoButton) pageLayout.findViewById(R.id.btnUp);
		pageUpButton.setTextColor(0xFFFFFFFF);
		pageUpButton.setText(StringIds.BtnPageUp);
		pageUpButton.setOnClickListener(new PageUpClickListener6(this));

		pageDownButton = (DratetoButton) pageLayout.findViewById(R.id.btnDown);
		pageDownButton.setTextColor(0xFFFFFFFF);
		pageDownButton.setText(StringIds.BtnPageDown);
		pageDownButton.setOnClickListener(new PageDownClickListener7(this));

		pageLabel = (TextView) pageLayout.findViewById(R.id.upTxt);
		DimensionTextUtility.setFittedTextColor(
				pageLabel,
				"--/--",
				(int) DimensionTextUtility.getScreenWidth(activity) / 5,
				DimensionTextUtility.scaleDp(activity, 16),
				0xFFFFFFFF
		);
		// If a search ran before this view was built, rebuilds the page bar from the counts the
		// fragment kept.
		if (pendingRefresh) {
			refreshPaging();
			updatePageControls();
		}

		// showMode 3 uses the v2 bar with an image back button. Other modes use the simple bar
		// with the "BACK" text label. Both use the same back listener.
		if (AppState.showMode == 3) {
			actionBarView = inflater.inflate(R.layout.actionbar_normal_v2, container, false);

			actionBarLeftButton = actionBarView.findViewById(R.id.left);
			actionBarLeftButton.setBackgroundResource(DrawableIds.btn_back_2);
			TextView titleTextView = (TextView) actionBarView.findViewById(R.id.text);
			titleTextView.setTextColor(0xFFFFFFFF);
			titleTextView.setText(functionName);
		} else {
			actionBarView = inflater.inflate(R.layout.actionbar_style_simple, container, false);

			actionBarLeftButton = actionBarView.findViewById(R.id.actionbar_left);
			((DratetoActionBarButton) actionBarLeftButton).setText(getProps(activity).getProperty("BACK", ""));

			DratetoTextView titleTextView = (DratetoTextView) actionBarView.findViewById(R.id.actionbar_title);
			titleTextView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
			titleTextView.setGravity(Gravity.CENTER);
			titleTextView.setText(functionName);
		}
		actionBarLeftButton.setOnClickListener(new QuoteListBackClickListener(this));

		// setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears every other display flag, so only
		// the custom view is shown.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarView);

		rootView.findViewById(R.id.upper_search_layout).setVisibility(View.VISIBLE);
		searchEdit = (DratetoEditText) rootView.findViewById(R.id.search_edittext);
		searchEdit.setHint(getProps(activity).getProperty("SEARCH_HINT", ""));
		searchEdit.setText("");
		searchEdit.setSingleLine();
		searchEdit.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 36);

		((Button) rootView.findViewById(R.id.search_btn)).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 36);
		((Button) rootView.findViewById(R.id.search_btn)).setBackgroundResource(
				SkinUtility.getSkinColor(ThemeKeys.keyW01));
		DimensionTextUtility.setFittedTextColor(
				((Button) rootView.findViewById(R.id.search_btn)),
				getProps(activity).getProperty("SEARCH", ""),
				(int)(DimensionTextUtility.getScreenWidth(activity) / 5.0f),
				DimensionTextUtility.scaleDp(activity, 16),
				SkinUtility.getSkinColor(ThemeKeys.keyZ06)
		);
		((Button) rootView.findViewById(R.id.search_btn)).setOnClickListener(new SearchClickListener4(this));

		// The voice button appears only when a speech recognizer is available for the carrier. The
		// edit text then uses 14 dp instead of 16.
		if (ConfigLoader.isSpeechRecognizerAvailable(activity, SessionState.getCarrierName())) {
			ImageButton voiceButton = (ImageButton) rootView.findViewById(R.id.speak_now);
			voiceButton.getLayoutParams().height = voiceButton.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, textSizeDp);
			voiceButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keySpeakButton));
			voiceButton.setOnClickListener(new SpeakClickListener(this));
			voiceButton.setVisibility(View.VISIBLE);
			searchEdit.setTextSize(
					TypedValue.COMPLEX_UNIT_DIP,
					14
			);
			searchEdit.setPrivateImeOptions("nm");
		} else {
			searchEdit.setTextSize(
					TypedValue.COMPLEX_UNIT_DIP,
					16
			);
		}

		// Must run after rootView is inflated, because setupGrid looks up the grid inside it.
		setupGrid();
		return rootView;
	}

	/**
	 * 重置分頁資訊。
	 */
	protected void resetPaging() {
		startIndex = 0;
		currentPage = 1;
		hidePageControls();
		pendingRefresh = true;  // 讓視圖初始化時知道需要刷新分頁
	}

	final void searchQuotes() {
		// searchKeyword must not be null here. SearchClickListener4 sets it before the first
		// search, and the page listeners reuse the last value.
		if (searchKeyword.length() > 0) {
			if (quoteResult == null) {
				quoteResult = new StockPage();
			}
			if (quoteResult.items != null) {
				quoteResult.items.clear();
			}
			this.host.refreshContent();
			quoteGrid.setNumColumns(pageSize);
			// 清空輸入框
			searchEdit.setText("");
			// The box is cleared but searchKeyword is kept, so the page buttons repeat this same
			// search at a new offset.
			pendingRefresh = true;

			String marketFilter;
			// "CN" gives "07,08" and "09" gives "09". Any other tab gives "01,02,03,04", plus
			// ",06" when the joined AppState markets contain "06"; for example {"01","06"} joins
			// to "0106" and gives "01,02,03,04,06".
			if (tabIdText.equals("CN")) {
				marketFilter = "07,08";
			} else if (tabIdText.equals("09")) {
				marketFilter = "09";
			} else {
				StringBuffer marketSb = new StringBuffer();
				String[] markets = AppState.getMarket();
				for (int i = 0; i < markets.length; i++) {
					marketSb.append(markets[i]);
				}
				marketFilter = "01,02,03,04";
				if (marketSb.indexOf("06") > -1) {
					marketFilter = marketFilter + ",06";
				}
			}

			startIndex = computeStartIndex();

			// A negative return means the request was not sent: a toast shows the text for that
			// code and the host data is cleared. A reply that arrives goes to
			// QuoteListResponseListener.
			int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildSearchQuery(searchKeyword, "0123", startIndex, marketFilter), new QuoteListResponseListener(this));
			if (result < 0) {
				ToastUtility.showToast(
						activity,
						this.getResString(result)
				);
				this.host.clearData();
			}
		} else {
			// An empty keyword sends no query and only posts msgKeywordEmpty.
			uiHandler.sendEmptyMessage(msgKeywordEmpty);
		}
	}

	/**
	 * When totalCount exceeds listCount, the offset steps by listCount per page: page 3 gives
	 * (3-1)*listCount. Otherwise the offset is always 0. The field is updated as well as returned.
	 */
	private int computeStartIndex() {
		if (totalCount > listCount) {
			startIndex = (currentPage - 1) * listCount;
		} else {
			startIndex = 0;
		}
		return startIndex;
	}

	final void showEmptyMessage(String message) {
		if (message != null) {
			// Removes whatever is second in downLayout so that repeated calls replace the message
			// instead of stacking frames. The first child is kept.
			if (downLayout != null && downLayout.getChildCount() == 2) {
				downLayout.removeViewAt(1);
			}
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT
			);
			FrameLayout emptyFrame = new FrameLayout(activity);
			emptyFrame.setBackgroundColor(0xFF000000);
			emptyFrame.setLayoutParams(layoutParams);

			TextView emptyTextView = new TextView(activity);
			emptyTextView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT
			));
			emptyTextView.setGravity(Gravity.CENTER);
			DimensionTextUtility.setFittedTextColor(
					emptyTextView,
					message,
					(int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 16),
					0xFFFFFFFF
			);

			// The MATCH_PARENT params given here replace the WRAP_CONTENT ones set above, so the
			// text fills the frame and its gravity centres it.
			emptyFrame.addView(emptyTextView, layoutParams);
			LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT
			);
			downLayout.setLayoutParams(containerParams);
			downLayout.addView(emptyFrame);
		}
	}

	private void setupGrid() {
		quoteGrid = (GridView) rootView.findViewById(R.id.content);
		quoteGrid.setContentDescription("GridView");
		quoteAdapter = new QuoteListAdapter2(this);
		quoteGrid.setAdapter(quoteAdapter);
		quoteGrid.setCacheColorHint(0x00000000);
		quoteGrid.setNumColumns(pageSize);
		quoteGrid.setOnItemClickListener(new QuoteListItemClickListener(this));
	}

	final void updatePageControls() {
		pageUpButton.setEnabled(true);
		pageDownButton.setEnabled(true);
		StringBuffer pageInfo = new StringBuffer();
		pageInfo.append(Integer.toString(currentPage))
				.append("/")
				.append(Integer.toString(totalPages));

		DimensionTextUtility.setFittedText(
				pageLabel,
				pageInfo.toString(),
				(int) (DimensionTextUtility.getScreenWidth(activity) / 5.0f),
				DimensionTextUtility.scaleDp(activity, 16)
		);
		// Both buttons are enabled first and then switched off at the ends. For example, page 1 of
		// 3 shows "1/3" with up disabled and down enabled.
		if (currentPage == 1) {
			pageUpButton.setEnabled(false);
		}

		if (currentPage == totalPages) {
			pageDownButton.setEnabled(false);
		}
	}

	/**
	 * 根據目前的 totalCount / listCount 重新計算總頁數並顯示頁碼列。
	 */
	protected void refreshPaging() {
		pageLayout.setVisibility(View.VISIBLE);
		String currentText = Integer.toString(currentPage);
		// The listCount check guards the division. For example, 450 results at 200 per page gives
		// ceil(2.25) = 3 pages. 200 or fewer results give 0 pages and hide the bar made visible
		// just above.
		if (listCount != 0 && totalCount > listCount) {
			totalPages = (int) Math.ceil((double) totalCount / listCount);
		} else {
			totalPages = 0;
			hidePageControls();
		}
		String totalText = Integer.toString(totalPages);
		StringBuffer pageInfo = new StringBuffer();
		pageInfo.append(currentText).append("/").append(totalText);

		DimensionTextUtility.setFittedTextColor(
				pageLabel,
				pageInfo.toString(),
				(int) (DimensionTextUtility.getScreenWidth(activity) / 5.0f),
				DimensionTextUtility.scaleDp(activity, 16),
				0xFFFFFFFF
		);
		updatePageControls();
	}

	/**
	 * 收起鍵盤並隱藏分頁控制列。
	 */
	protected void hidePageControls() {
		AppHelper.hideSoftKeyboard(activity, pageLayout);
		pageLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean onKey(int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getFragmentManager().popBackStack();
		}
		// Returns true for every key code, so every key is reported as handled, not only Back.
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		AppHelper.hideSoftKeyboard(activity, pageLayout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 1001 matches the requestCode field. The recognizer's list of matches is posted as
			// msgSearch; a cancelled or empty result shows a toast instead.
			case 1001:
				if (resultCode == Activity.RESULT_OK && data != null) {
					ArrayList<String> matches = data.getStringArrayListExtra(
							RecognizerIntent.EXTRA_RESULTS
					);
					Message res = Message.obtain();
					res.what = msgSearch;
					res.obj = matches;
					uiHandler.sendMessage(res);
				} else {
					ToastUtility.showToast(
							activity,
							getProps(activity).getProperty("SPEECH_TO_TEXT_ERROR")
					);
				}
				break;
		}
	}

	// ==========================
	// 子類別可覆寫的回呼點
	// ==========================

	/**
	 * 允許子類別在搜尋前驗證關鍵字。
	 */
	protected boolean validateKeyword(String keyword) {
		// The default accepts every keyword. Returning false makes SearchClickListener4 do
		// nothing, not even post the empty-keyword message.
		return true;
	}

}
