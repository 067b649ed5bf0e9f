/*
 * A fragment with three tabs, each a header row of column titles over a list: group analysis,
 * money weight and sector analysis. onCreate reads tab names, column titles and sizes from config
 * or from the saved state. onCreateView builds every header and adapter, then calls
 * updateTabState, which shows the selected tab and sends the fund request. FundDataCallback stores
 * the reply for the selected tab and posts message 1 to uiHandler, and FundMessageCallback then
 * redraws that list. In composite mode, touches are fed to a double-tap detector, and window-touch
 * notifications become message 2, which hides or shows the whole view.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.object.ObserverBus;
import com.drateto.function.object.ObserverListener;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.NamedGroup;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

public class FundFragment extends BaseFragment implements ObserverListener {
	private final boolean sortEnabled = false;
	private final String fundTag = "Fund";
	private final int analysisTabIndex = 0;  //族群分析
	private final int moneyTabIndex = 1;  //資金比重
	private final int typeTabIndex = 2;  //類股分析

	private final int topTabHeightDefault = 30;  //Top Tab 高度
	private final int titleTextSizeDefault = 14;  //Title text size
	private final int topTabTextSizeDefault = 14;  //Top Tab Text size
	private final int topTabHeightPadding = 30;

	/**
	 * Compared with selectedTab in updateTabState; they hold the same numbers as the index
	 * constants above, which also become the button ids.
	 */
	private final int analysisTabValue = 0;  // 族群分析的值
	private final int moneyTabValue = 1;  // 資金比重的值
	private final int typeTabValue = 2;  // 類股分析的值

	private LinearLayout analysisContent;
	private LinearLayout moneyContent;
	private LinearLayout typeContent;

	private DratetoButton analysisTabButton;
	private DratetoButton moneyTabButton;
	private DratetoButton typeTabButton;

	private int afterStatus;
	/**
	 * Created only in composite mode, and the touch listeners that call it are attached only in
	 * that mode too.
	 */
	GestureDetector gestureDetector;
	View rootView;

	private String[] topTabNames;
	private String[] topTabCodes;
	private int topTabHeight;
	private int topTabTextSize;
	/**
	 * 0, 1 or 2 for the three tabs; saved under "topTabIndex", and read by FundDataCallback and
	 * FundMessageCallback to pick the list to fill or redraw.
	 */
	int selectedTab;

	TrendAnalysisAdapter analysisAdapter; // 族群分析
	private String[] analysisNames;
	private String[] analysisCodes;
	/**
	 * Written by FundDataCallback, and null when the reply cannot be parsed.
	 */
	NamedGroup analysisData;
	private ListView analysisListView;

	MoneyAnalysisAdapter moneyAdapter; //資金比重
	private String[] moneyNames;
	private String[] moneyCodes;
	NamedGroup moneyData;
	private ListView moneyListView;

	TypeAnalysisAdapter typeAdapter; //類股分析
	private String[] typeNames;
	private String[] typeCodes;
	NamedGroup typeData;
	private ListView typeListView;

	/**
	 * Created during construction, so it is bound to the looper of the thread that builds the
	 * fragment; FundMessageCallback handles codes 0, 1 and 2.
	 */
	Handler uiHandler = new Handler(new FundMessageCallback(this));
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// props and configProps are reloaded on every creation; only the values derived from them
		// come back from the saved state.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		// A fresh start splits each comma-separated list. For example, a names value of "A,B,C"
		// gives three titles. onCreateView indexes each codes array by the names' length and reads
		// topTabNames at indexes 0 to 2, so codes need at least as many entries as names, and
		// there must be at least three tab names.
		if (savedInstanceState == null) {
			topTabNames = configProps.getProperty("FUND_TOP_TAB_NAMES").split(",");
			topTabCodes = configProps.getProperty("FUND_TOP_TAB_CODES").split(",");
			// Sizes are converted once with scaleDp and kept as ints, so a saved state restores
			// them without converting again.
			topTabHeight = (int) DimensionTextUtility.scaleDp(activity, topTabHeightDefault);
			selectedTab = 0;
			topTabTextSize = (int) DimensionTextUtility.scaleDp(activity, topTabTextSizeDefault);

			analysisNames = props.getProperty("FUND_ANALYSIS_TOP_TITLE_NAMES").split(",");
			analysisCodes = props.getProperty("FUND_ANALYSIS_TOP_TITLE_CODES").split(",");
			moneyNames = props.getProperty("FUND_MONEY_TOP_TITLE_NAMES").split(",");
			moneyCodes = props.getProperty("FUND_MONEY_TOP_TITLE_CODES").split(",");
			typeNames = props.getProperty("FUND_TYPE_TOP_TITLE_NAMES").split(",");
			typeCodes = props.getProperty("FUND_TYPE_TOP_TITLE_CODES").split(",");
		} else {
			// On re-creation every array and size is read back from the keys written in
			// onSaveInstanceState.
			topTabNames = savedInstanceState.getStringArray("topTabNames");
			topTabCodes = savedInstanceState.getStringArray("topTabCodes");
			topTabHeight = savedInstanceState.getInt("topTabHeight");
			selectedTab = savedInstanceState.getInt("topTabIndex");
			topTabTextSize = savedInstanceState.getInt("topTabTextSize");
			analysisNames = savedInstanceState.getStringArray("analysisNames");
			analysisCodes = savedInstanceState.getStringArray("analysisCodes");
			moneyNames = savedInstanceState.getStringArray("moneyNames");
			moneyCodes = savedInstanceState.getStringArray("moneyCodes");
			typeNames = savedInstanceState.getStringArray("typeNames");
			typeCodes = savedInstanceState.getStringArray("typeCodes");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Each key must match the one read in onCreate, or the restored field comes back null or
		// zero.
		super.onSaveInstanceState(outState);
		outState.putStringArray("topTabNames", topTabNames);
		outState.putStringArray("topTabCodes", topTabCodes);
		outState.putInt("topTabHeight", topTabHeight);
		outState.putInt("topTabIndex", selectedTab);
		outState.putInt("topTabTextSize", topTabTextSize);
		outState.putStringArray("analysisNames", analysisNames);
		outState.putStringArray("analysisCodes", analysisCodes);
		outState.putStringArray("moneyNames", moneyNames);
		outState.putStringArray("moneyCodes", moneyCodes);
		outState.putStringArray("typeNames", typeNames);
		outState.putStringArray("typeCodes", typeCodes);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		needRefresh = true;
		super.onCreateView(inflater, container, savedInstanceState);

		rootView = inflater.inflate(LayoutIds.fragment_fund_v2, container, false);
		rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

		LinearLayout linearLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
		ViewGroup.LayoutParams linearLayoutParams = linearLayout.getLayoutParams();
		// The inflated params are changed in place, so the tab row takes topTabHeight without new
		// params being set.
		linearLayoutParams.height = topTabHeight;

		//Top Tab anylysis click listener
		analysisTabButton = (DratetoButton) rootView.findViewById(ViewIds.tab_analysis);
		// Each button's id is set to its tab index, so ids 0, 1 and 2 stand for the three tabs.
		analysisTabButton.setId(analysisTabIndex);
		analysisTabButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		// Each tab's text is fitted to a third of the screen width.
		DimensionTextUtility.setFittedTextColor(analysisTabButton,
				topTabNames[analysisTabIndex], (int) (DimensionTextUtility
						.getScreenWidth(activity) / 3.0F), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
		analysisTabButton.setOnClickListener(new ModeZeroClickListener(this));

		// Top Tab money click listener
		moneyTabButton = (DratetoButton) rootView.findViewById(ViewIds.tab_money);
		moneyTabButton.setId(moneyTabIndex);
		moneyTabButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		DimensionTextUtility.setFittedTextColor(moneyTabButton, topTabNames[moneyTabIndex],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 3.0F), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
		moneyTabButton.setOnClickListener(new ModeOneClickListener(this));

		// Top Tab type click listener
		typeTabButton = (DratetoButton) rootView.findViewById(ViewIds.tab_type);
		typeTabButton.setId(typeTabIndex);
		typeTabButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		DimensionTextUtility.setFittedTextColor(typeTabButton, topTabNames[typeTabIndex],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 3.0F), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
		typeTabButton.setOnClickListener(new ModeTwoClickListener(this));

		analysisContent = (LinearLayout) rootView.findViewById(ViewIds.content_analysis);
		analysisListView = (ListView) rootView.findViewById(ViewIds.analysis_listview);
		int titleRowHeight = topTabHeight;

		LinearLayout analysisTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.analysis_top_title_layout);
		analysisTitleLayout.getLayoutParams().height = titleRowHeight;
		analysisTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

		int titleSize = analysisNames.length;
		// The screen width minus twice scaleDp(5). For example, if getScreenWidth gives 1080 and
		// scaleDp(5) gives 15, availableWidth is 1050 and fixedWidth is 262.
		int availableWidth = (int) (DimensionTextUtility.getScreenWidth(activity)
				- DimensionTextUtility.scaleDp(activity, 5) * 2.0F);

		int fixedWidth = availableWidth / 4;
		// This uses the full screen width, not availableWidth: it takes three fixed columns away
		// and halves the rest. With the numbers above, (1080 - 786) / 2 = 147. The value only
		// sizes the fitted text and the adapter; the flexible columns themselves share space by
		// weight.
		int weightWidth = (int) (((DimensionTextUtility.getScreenWidth(activity)) - fixedWidth * 3) / 2.0F);
		LinearLayout.LayoutParams param;
		// A width of 0 with weight 1, set in the loop, makes the flexible titles share equally
		// whatever space the fixed ones leave; this one params object is used for every flexible
		// title.
		param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams fixedParam;
		fixedParam = new LinearLayout.LayoutParams(fixedWidth,ViewGroup.LayoutParams.MATCH_PARENT);

		for (int i = 0; i < titleSize; i++) {
			TextView title = new TextView(activity);
			title.setText(analysisNames[i]);
			title.setTag(analysisCodes[i]);
			title.setGravity(Gravity.CENTER);

			String code = analysisCodes[i];
			// PRODUCT, DAY_AVG and PILLAR columns take the fixed width, and any other code takes a
			// weighted share.
			if (code.equals("PRODUCT") || code.equals("DAY_AVG")
					|| code.equals("PILLAR")) {
				DimensionTextUtility.setFittedTextColor(title,
						analysisNames[i], fixedWidth,
						DimensionTextUtility.scaleDp(activity, titleTextSizeDefault), SkinUtility.getSkinColor(ThemeKeys.keyA04));
				analysisTitleLayout.addView(title, fixedParam);
			} else {
				DimensionTextUtility.setFittedTextColor(title,
						analysisNames[i], weightWidth,
						DimensionTextUtility.scaleDp(activity, titleTextSizeDefault), SkinUtility.getSkinColor(ThemeKeys.keyA04));
				param.weight = 1;
				analysisTitleLayout.addView(title, param);
			}

			title.setOnClickListener(new PillarTagClickListener(this));

		}

		analysisAdapter = new TrendAnalysisAdapter(this);
		// Adapters start with null data until FundDataCallback fills the selected tab from the
		// reply.
		analysisAdapter.setData(null);
		analysisAdapter.setWeightWidth(weightWidth);
		analysisAdapter.setNameWidth(fixedWidth);
		analysisListView.setAdapter(analysisAdapter);

		moneyContent = (LinearLayout) rootView.findViewById(ViewIds.content_money);
		moneyListView = (ListView) rootView
				.findViewById(ViewIds.money_listview);

		LinearLayout moneyTitleLayout = (LinearLayout) rootView
				.findViewById(ViewIds.money_top_title_layout);
		moneyTitleLayout.getLayoutParams().height = titleRowHeight;
		moneyTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

		int moneyTitleSize = moneyNames.length;
		// Every money column uses the same fixed width, a quarter of availableWidth, which is 262
		// in the example above.
		int moneyFixedWidth = availableWidth / 4;
		LinearLayout.LayoutParams moneyParam;
		moneyParam = new LinearLayout.LayoutParams(moneyFixedWidth, ViewGroup.LayoutParams.MATCH_PARENT);

		for (int i = 0; i < moneyTitleSize; i++) {
			TextView title = new TextView(activity);
			title.setText(moneyNames[i]);
			title.setTag(moneyCodes[i]);
			title.setGravity(Gravity.CENTER);

			DimensionTextUtility.setFittedTextColor(title,
					moneyNames[i], moneyFixedWidth,
					DimensionTextUtility.scaleDp(activity, titleTextSizeDefault), SkinUtility.getSkinColor(ThemeKeys.keyA04));
			moneyTitleLayout.addView(title, moneyParam);

			title.setOnClickListener(new PillarTagClickListener2(this));
		}

		moneyAdapter = new MoneyAnalysisAdapter(this);
		moneyAdapter.setData(null);
		moneyAdapter.setNameWidth(moneyFixedWidth);
		moneyListView.setAdapter(moneyAdapter);

		typeContent = (LinearLayout) rootView
				.findViewById(ViewIds.content_type);
		typeListView = (ListView) rootView
				.findViewById(ViewIds.type_listview);

		LinearLayout typeTitleLayout = (LinearLayout) rootView
				.findViewById(ViewIds.type_top_title_layout);
		typeTitleLayout.getLayoutParams().height = titleRowHeight;
		typeTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

		int typeTitleSize = typeNames.length;
		int typeFixedWidth = availableWidth / 4;
		// Half of what remains after one fixed column; with the numbers above, (1050 - 262) / 2 =
		// 394.
		int typeWeightWidth = (availableWidth - typeFixedWidth) / 2;

		LinearLayout.LayoutParams typeParam;
		
		typeParam = new LinearLayout.LayoutParams(typeWeightWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams typeFixedParam;
		typeFixedParam = new LinearLayout.LayoutParams(typeFixedWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);

		for (int i = 0; i < typeTitleSize; i++) {
			TextView title = new TextView(activity);
			title.setText(typeNames[i]);
			title.setTag(typeCodes[i]);
			title.setGravity(Gravity.CENTER);

			String code = typeCodes[i];
			if (code.equals("PILLAR")) {
				// The cast applies before the division, so the text is fitted to the integer
				// screen width divided by 5. Every type title gets that width whatever its slot;
				// only PILLAR takes the fixed-width slot.
				DimensionTextUtility.setFittedTextColor(title,
						typeNames[i], (int) DimensionTextUtility
								.getScreenWidth(activity) / 5,
						DimensionTextUtility.scaleDp(activity, titleTextSizeDefault), SkinUtility.getSkinColor(ThemeKeys.keyA04));
				typeTitleLayout.addView(title, typeFixedParam);
			} else {
				DimensionTextUtility.setFittedTextColor(title,
						typeNames[i], (int) DimensionTextUtility
								.getScreenWidth(activity) / 5,
						DimensionTextUtility.scaleDp(activity, titleTextSizeDefault), SkinUtility.getSkinColor(ThemeKeys.keyA04));
				typeTitleLayout.addView(title, typeParam);
			}

			title.setOnClickListener(new PillarTagClickListener3(this));
		}

		typeAdapter = new TypeAnalysisAdapter(this);
		typeAdapter.setData(null);
		typeAdapter.setBarWidth(typeFixedWidth);
		typeAdapter.setTextWidth(typeWeightWidth);
		typeListView.setAdapter(typeAdapter);

		// Must run after all three tab buttons and content views are found, since it touches each
		// of them; it also sends the first fund request.
		updateTabState();

		// Only in composite mode: double taps go to DoubleTapListener, and the root view and each
		// list get a touch listener. The money and type list listeners pass events to this same
		// detector.
		if (composite) {
			gestureDetector = new GestureDetector(activity,
					new DoubleTapListener(this));

			rootView.setOnTouchListener(new GestureTouchListener(this));
			analysisListView.setOnTouchListener(new GestureTouchListener2(this));
			moneyListView.setOnTouchListener(new GestureTouchListener3(this));
			typeListView.setOnTouchListener(new TypeListTouchListener(this));
		}
		
		return rootView;
	}
	
	/**
	 * One callback instance serves every fund request from this fragment.
	 */
	private ResponseHandler telegramCallback = new FundDataCallback(this);

	/**
	 * A negative return from queryHttp is shown as the matching resource text; otherwise the reply
	 * arrives later in FundDataCallback.
	 */
	private void sendRequest(String mode) {
		String request = TelegramRequestBuilder.getInstance().buildFundRequest(mode);
		int err = PublishTelegram.getInstance().queryHttp(request,
				telegramCallback);
		if (err < 0) {
			ToastUtility.showToast(activity, getResString(err));
		}
	}

	/**
	 * All three buttons are reset before the selected one is marked, so only one looks pressed. A
	 * selectedTab outside 0 to 2 leaves the content visibility as it was.
	 */
	final void updateTabState() {
		analysisTabButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		typeTabButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		moneyTabButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		if (selectedTab == analysisTabValue) {
			analysisTabButton
					.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			analysisContent.setVisibility(View.VISIBLE);
			typeContent.setVisibility(View.GONE);
			moneyContent.setVisibility(View.GONE);
		} else if (selectedTab == moneyTabValue) {
			moneyTabButton
					.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			analysisContent.setVisibility(View.GONE);
			typeContent.setVisibility(View.GONE);
			moneyContent.setVisibility(View.VISIBLE);
		} else if (selectedTab == typeTabValue) {
			typeTabButton
					.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			analysisContent.setVisibility(View.GONE);
			typeContent.setVisibility(View.VISIBLE);
			moneyContent.setVisibility(View.GONE);
		}

		// The request mode is "2" for every tab; FundDataCallback files the reply under whatever
		// tab is selected when it arrives.
		sendRequest("2");
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		host.clearData();
		// Pending handler messages are dropped so that no redraw or visibility change runs on
		// views that are gone.
		uiHandler.removeCallbacksAndMessages(null);
		if (composite) {
			// Covers the same two observer types that onNotify handles.
			ObserverBus.instance.unregister(this, EnumSet.ObserverType.WINDOW_CHANGE);
			ObserverBus.instance.unregister(this, EnumSet.ObserverType.WINDOW_TOUCH);
		}
	}

	@Override
	public void onNotify(EnumSet.ObserverType type, Bundle data, Bundle extra) {
		if (type == EnumSet.ObserverType.WINDOW_CHANGE) {
			afterStatus = data.getInt("AFTER_STATUS");
		} else if (type == EnumSet.ObserverType.WINDOW_TOUCH) {
			// The touch is posted to uiHandler as message 2 carrying the extra bundle, so
			// FundMessageCallback applies the visibility change on the handler's looper.
			Message msg = new Message();
			msg.what = 2;
			msg.setData(extra);
			uiHandler.sendMessage(msg);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (composite) {
			// In show mode 3 the parent fragment is told through onActivityResult. A Medium config
			// sends request 1 with result 0, and a Simple config sends request 111 with the Area
			// value as the result; both carry the FunctionCode extra.
			if (com.drateto.variable.object.AppState.showMode == 3) {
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
		}
	}

	@Override
	public void onItemSelected(STKItem item) {

	}

	@Override
	public void refresh() {
		// A refresh repeats the same mode "2" request, and its reply goes to the tab selected at
		// arrival.
		sendRequest("2");
	}

	@Override
	protected void onResponse(StatusEvent event) {

	}
}
