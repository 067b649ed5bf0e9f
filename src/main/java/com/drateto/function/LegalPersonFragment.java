/*
 * Builds and drives a two-panel statistics screen with a top row of two period buttons, then a
 * left panel and a right panel. Each panel has four period tabs, an AfterMarketLegalDiagram, a
 * column title row, a data row and list views backed by adapters. onCreate loads labels and pixel
 * sizes from the message properties, or restores them from the saved Bundle; onCreateView then
 * builds the views, and layoutLeft and layoutRight split the root view's measured height between
 * the panel parts. Tab clicks store the chosen index in EncryptedPreferences and post a message id
 * to the shared handler. onResume sends a telegram for idCode through PublishTelegram with
 * telegramListener as the callback, and updateDownTotals, fillLeftDataRows and fillRightDataRows
 * copy the fields of legalData into the tab totals and data rows.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.ChartData2;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.AfterMarketLegalDiagram;
import com.drateto.widget.DratetoButton;

/**
 * Implementing ObserverListener lets the fragment receive WINDOW_CHANGE and WINDOW_TOUCH events
 * through onNotify, but only after onCreateView has registered it in composite mode. Most fields
 * are package-private, so objects in this package that are given this, such as the adapters, the
 * touch listeners and AfterMarketMessageHandler, can reach them directly.
 */
public class LegalPersonFragment extends BaseFragment implements ObserverListener{
	/**
	 * Filled by splitting a comma-separated property, so a value of "A,B" gives two entries. The
	 * stock keys are used when isStock is true and the index keys otherwise. onCreateView reads
	 * titleNames[0] and titleNames[1] for the two top buttons, so the chosen property must hold at
	 * least two names.
	 */
	private String[] titleNames ;
	private String[] titleCodes ;
	private int topTabTextSize;
	/**
	 * Selected top period, persisted under LEGAL_PERSON_TOP_TAB_INDEX. It is also used as the
	 * index into AfterMarketLegalDiagram.PERIOD_OPTIONS when both diagrams are first given empty
	 * data, so it must stay within that array's range.
	 */
	int tabIndex;

	// 左側的item 上tab
	private String[] leftTitleNames;
	private String[] leftTitleCodes;
	private int leftTopTabTextSize;
	/**
	 * Upper labels of the four left period tabs, filled from leftTitleNames[0..3]; the property
	 * behind them must therefore hold at least four names.
	 */
	TextView leftTwentyUp;
	TextView leftSixtyUp;
	TextView leftOneTwentyUp;
	TextView leftTwoFourtyUp;

	/**
	 * Lower labels of the four left tabs. initLeftTabs sets them to "-", and updateDownTotals
	 * later replaces that with the fourth value of each period.
	 */
	private TextView leftTwentyDown;
	private TextView leftSixtyDown;
	private TextView leftOneTwentyDown;
	private TextView leftTwoFourtyDown;
	//左側補上tab
	LinearLayout leftTwentyLayout;
	LinearLayout leftSixtyLayout;
	LinearLayout leftOneTwentyLayout;
	LinearLayout leftTwoFourtyLayout;
	DratetoButton tabLeftButton;
	RelativeLayout leftDiagramLayout;
	AfterMarketLegalDiagram leftDiagram;
	LinearLayout leftTitleLayout;
	ListView leftListUp;
	/**
	 * Selected left period. fillLeftDataRows treats 0, 1 and 2 as the first three periods, and any
	 * other value, not only 3, falls into its final branch and shows the fourth period.
	 */
	int leftTabIndex;
	/**
	 * Column count of the left title and data rows, reset to listTitleNames.length in
	 * initLeftTabs. The data-row loops use it as their bound, so columns past index 4 get a view
	 * but no value.
	 */
	private int leftBottomTitleNum;
	private String[] listTitleNames;
	String[] leftPeriodNames;
	LinearLayout leftTitleLayoutData;
	/**
	 * Left-panel heights in pixels, recomputed by layoutLeft from the root view's height and also
	 * saved and restored through the Bundle.
	 */
	private int leftLastHeight;
	int leftDownWindowHeight;
	LegalPersonSummaryAdapter leftUpAdapter;
	int leftBottomTitleHeight;
	int rightBottomTitleHeight;
	private int rightLastHeight;
	int rightDownWindowHeight;
	/**
	 * Shared by both panels. layoutLeft and layoutRight each overwrite it, so after onNotify or
	 * the toggle click, which call left then right, it holds the right panel's value.
	 */
	int upWindowHeight;
	int periodLeftTabLayoutHeight;
	int periodRightTabLayoutHeight;
	/**
	 * Column width in pixels, one fifth of the screen width; for example a 1080-pixel screen gives
	 * 216. It is used as the column width in both title rows and as the adapters' cell width.
	 */
	int itemWidth;
	private int itemHeight;
	private int itemRightHeight;
	private int itemLeftHeight;
	ListView leftListDown;
	LegalPersonLeftAdapter leftDownAdapter;
	TextView rightTwoFourtyUp;
	TextView rightOneTwentyUp;
	TextView rightSixtyUp;
	TextView rightTwentyUp;
	LinearLayout rightTwoFourtyLayout;
	LinearLayout rightOneTwentyLayout;
	LinearLayout rightSixtyLayout;
	LinearLayout rightTwentyLayout;
	private int rightTopTabTextSize;
	int rightTabIndex;
	private int rightBottomTitleNum;
	private String[] rightBottomTitle;
	LinearLayout rightTitleLayout;
	private ListView rightListUp;
	private LinearLayout rightTitleLayoutData;
	RelativeLayout rightDiagramLayout;
	AfterMarketLegalDiagram rightDiagram;
	private String[] rightTitleNames;
	private String[] rightTitleCodes;
	private String[] rightPeriodNames;
	DratetoButton tabRightButton;
	/**
	 * Read again from config in both branches of onCreate instead of being saved, so a missing
	 * "isStock" entry means true. It decides which title properties are loaded and whether the
	 * list/diagram switch icon is shown.
	 */
	boolean isStock;
	/**
	 * Code of the selected item, sent by requestData. It starts as "" and onItemSelected maps a
	 * null code to "", so it is not null when it comes from those paths.
	 */
	private String idCode;

	/**
	 * Which icon the switch shows: icon_list when true and icon_diagram when false.
	 * ToggleViewClickListener flips it, onNotify resets it to true, and layoutLeft and layoutRight
	 * pass it on as the message obj.
	 */
	boolean isListIcon;
	ImageView listSwitchIcon;
	/**
	 * Set by onActivityCreated from the "Medium" and "Simple" config flags and passed to
	 * layoutLeft and layoutRight as isFull; when true, onCreateView hides the switch icon for
	 * stock data.
	 */
	boolean isFullScreen;
	LegalPersonRightAdapter rightDownAdapter;
	ListView rightListDown;

	/**
	 * Set to true in onCreate before any other use; refresh only requests data while it is false.
	 */
	boolean initialized;
	/**
	 * Starts as the "STATUS" config value (default 0) in composite mode and is replaced by the
	 * "AFTER_STATUS" value of each WINDOW_CHANGE event.
	 */
	private int status;
	private final boolean isHidden = false;
	View rootView;
	private final String fragmentName = "LegalPerson";
	/** Fields **/
	private final int titleHeight = 30;
	/** 適合字體大小 */
	private final int smallTextSize = 14;
	private final int textSize = 14;
	private final int iconSize = 30;
	/**
	 * Tab positions 0 to 3. The same values are also assigned as view ids by setId, so the top
	 * buttons and the left and right tab layouts end up sharing ids 0 and 1, and the tab layouts
	 * also share 2 and 3.
	 */
	private final int twentyTabId = 0;
	private final int sixtyTabId = 1;
	private final int oneTwentyTabId = 2;
	private final int twoFourtyTabId = 3;
	private final int tabRowHeight = 40;
	private final int titleTextSize = 14;
	private final int largeTextSize = 14;
	private final int rowHeight = 40;
	/**
	 * Same ARGB value as the literal that initLeftTabs applies to left_divide_line.
	 */
	private final int dividerColor = 0xFF171D20;
	private final int rightRowHeight = 40;

	private final int headerTextSize = 14;
	private final int cellTextSize = 14;
	private final int cellHeight = 40;
	private final int separatorColor = 0xFF171D20;
	/**
	 * Data for the totals and data rows. updateDownTotals and the row-building branches do nothing
	 * while it is null.
	 */
	ChartData2 legalData;


	/** Handler Message Id */
	private final int msgPeriodChanged = 1;
	private final int msgListSwitch = 2;
	private final int msgLayoutTwo = 3;
	private final int msgLayoutFour = 4;
	private final int msgLeftLayout = 5;
	private final int msgRightLayout = 6;
	private final int msgLeftHeight = 7;
	private final int msgRightHeight = 8;

	/**
	 * Only created in composite mode, with a DoubleTapGestureListener bound to this fragment.
	 */
	GestureDetector gestureDetector;

	/**
	 * Public no-argument constructor; the framework uses it when it recreates the fragment, so
	 * state is restored in onCreate and not passed in here.
	 */
	public LegalPersonFragment() {


	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs the base setup before the checks below, which read the config bundle.
		super.onActivityCreated(savedInstanceState);

		// Only in composite mode with AppState.showMode equal to 3 is the parent told about the
		// display size. "Medium" takes precedence over "Simple", and with neither flag set nothing
		// is sent and isFullScreen keeps its value from onCreate.
		if (composite && com.drateto.variable.object.AppState.showMode == 3) {
			// Medium mode: full-screen layout, reported to the parent fragment as request code 1
			// with result code 0 and the FunctionCode extra.
			if (config.getBoolean("Medium")) {
				isFullScreen = true;
				Intent it = new Intent();
				it.putExtra("FunctionCode", config.getString("FunctionCode"));
				getParentFragment().onActivityResult(1, 0,
						it);
			} else if (config.getBoolean("Simple")) {
				isFullScreen = false;
				Intent it = new Intent();
				it.putExtra("FunctionCode", config.getString("FunctionCode"));
				getParentFragment().onActivityResult(111,
						config.getInt("Area"), it);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		// Opened here only to read the three saved tab indices; the tab setters open their own
		// instance each time they store a value.
		EncryptedPreferences preferences = new EncryptedPreferences(activity);
		preferences.openDefault();
		// Loads the message and config properties before the branch below, because both the fresh
		// path and onCreateView read labels from props.
		props = ConfigLoader.loadMessageProperties((Context) activity);
		configProps = ConfigLoader.loadConfigProperties((Context) activity);
		// Set before any data request; refresh checks it.
		initialized = true;


		// A fresh start reads labels from the properties and tab indices from preferences. A
		// recreation takes everything from the Bundle instead, except isStock.
		if (savedInstanceState == null) {
			isStock = config.getBoolean("isStock", true);
			if (isStock) {
				titleNames = props.getProperty("LEGAL_PERSON_TITLE_NAMES").split(
						",");
				titleCodes = props.getProperty("LEGAL_PERSON_TITLE_CODES").split(",");
			} else {
				titleNames = props.getProperty("LEGAL_PERSON_INDEX_TITLE_NAMES")
						.split(",");
				titleCodes = props.getProperty("LEGAL_PERSON_INDEX_TITLE_CODES")
						.split(",");
			}
			// Converts 14 through scaleDp into the pixel size used for tab labels; initLeftTabs
			// and initRightTabs also use this size for their tab labels.
			topTabTextSize = (int) DimensionTextUtility.scaleDp(activity, 14);
			// Falls back to 0, the first period, when nothing has been stored yet.
			tabIndex = preferences.getInt(PreferenceKeys.LEGAL_PERSON_TOP_TAB_INDEX, 0);
			isListIcon = true;
			idCode = "";

			isFullScreen = false;

			// The left and right panels read the same diagram title and code properties, so their
			// four tab labels match.
			leftTitleNames = props.getProperty("LEGAL_PERSON_DIAGRAM_TITLE_NAMES").split(
					",");
			leftTitleCodes = props.getProperty("LEGAL_PERSON_DIAGRAM_TITLE_CODES")
					.split(",");
			leftTopTabTextSize = (int) DimensionTextUtility.scaleDp(activity,14);
			leftTabIndex = preferences.getInt(PreferenceKeys.LEGAL_PERSON_IN_OUT_TOP_TAB_INDEX, 0);
			listTitleNames = props.getProperty("LEGAL_PERSON_LIST_TITLE_NAMES")
					.split(",");
			leftBottomTitleNum = 0;
			// Reads the same RIGHT_TITLE_NAMES property as rightPeriodNames below.
			leftPeriodNames = props.getProperty("LEGAL_PERSON_RIGHT_TITLE_NAMES")
					.split(",");
			isListIcon = true;
			isFullScreen = false;


			// Integer pixel sizes derived once. For example, if scaleDp(activity, 40) returns 120,
			// then itemLeftHeight, itemRightHeight and both period tab heights are 120. On
			// recreation they are restored from the Bundle and not recomputed.
			itemWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 5f);
			itemHeight = (int) DimensionTextUtility.scaleDp(activity, titleHeight);
			itemLeftHeight = (int) DimensionTextUtility.scaleDp(activity, rowHeight);
			itemRightHeight = (int) DimensionTextUtility.scaleDp(activity, rightRowHeight);
			periodLeftTabLayoutHeight = (int) DimensionTextUtility.scaleDp(activity, tabRowHeight);
			periodRightTabLayoutHeight = (int) DimensionTextUtility.scaleDp(activity, tabRowHeight);
			rightTitleNames = props.getProperty("LEGAL_PERSON_DIAGRAM_TITLE_NAMES").split(
					",");
			rightTitleCodes = props.getProperty("LEGAL_PERSON_DIAGRAM_TITLE_CODES")
					.split(",");
			rightTopTabTextSize = (int) DimensionTextUtility.scaleDp(activity, largeTextSize);
			// Stored under its own preference key, so the left, right and top selections are
			// remembered separately.
			rightTabIndex = preferences.getInt(PreferenceKeys.LEGAL_PERSON_HOLD_TOP_TAB_INDEX, 0);
			rightBottomTitle = props.getProperty("LEGAL_PERSON_RIGHT_LIST_TITLE_NAMES")
					.split(",");
			rightBottomTitleNum = 0;

			rightPeriodNames = props.getProperty("LEGAL_PERSON_RIGHT_TITLE_NAMES")
					.split(",");
		} else {
			// Restore path: every key read here must be spelled exactly as written in
			// onSaveInstanceState, including "titlteNames" and the lower-case prefixed keys, or
			// the value comes back null or 0.
			isStock = config.getBoolean("isStock", true);
			titleNames = savedInstanceState.getStringArray("titlteNames");
			titleCodes = savedInstanceState.getStringArray("titleCodes");
			topTabTextSize = savedInstanceState.getInt("topTabTextSize");
			tabIndex = savedInstanceState.getInt("tabIndex");
			isListIcon = savedInstanceState.getBoolean("isListIcon");
			idCode = savedInstanceState.getString("idCode");
			isFullScreen = savedInstanceState.getBoolean("isFullScreen");

			leftTitleNames = savedInstanceState.getStringArray("lefttitlteNames");
			leftTitleCodes = savedInstanceState.getStringArray("lefttitleCodes");
			leftTopTabTextSize = savedInstanceState.getInt("lefttopTabTextSize");
			leftTabIndex = savedInstanceState.getInt("lefttabIndex");
			listTitleNames=savedInstanceState.getStringArray("leftbottomTitle");
			leftBottomTitleNum = savedInstanceState.getInt("leftbottomTitleNum");
			leftPeriodNames = savedInstanceState.getStringArray("leftperiodNames");
			leftLastHeight = savedInstanceState.getInt("leftlastHeight");
			leftDownWindowHeight = savedInstanceState.getInt("leftdownWindowHeight");
			leftBottomTitleHeight = savedInstanceState.getInt("leftbottomTitleHeight");

			rightLastHeight = savedInstanceState.getInt("rightlastHeight");
			rightDownWindowHeight = savedInstanceState.getInt("rightdownWindowHeight");
			rightBottomTitleHeight = savedInstanceState.getInt("rightbottomTitleHeight");
			upWindowHeight = savedInstanceState.getInt("upWindowHeight");
			periodLeftTabLayoutHeight = savedInstanceState.getInt("periodLeftTabLayoutHeight");
			periodRightTabLayoutHeight = savedInstanceState.getInt("periodRightTabLayoutHeight");
			itemWidth = savedInstanceState.getInt("itemWidth");
			itemHeight = savedInstanceState.getInt("itemHeight");
			itemLeftHeight = savedInstanceState.getInt("itemLeftHeight");
			itemRightHeight = savedInstanceState.getInt("itemRightHeight");
			isListIcon = savedInstanceState.getBoolean("isListIcon");
			isFullScreen = savedInstanceState.getBoolean("isFullScreen");
			rightTitleNames = savedInstanceState.getStringArray("righttitlteNames");
			rightTitleCodes = savedInstanceState.getStringArray("righttitleCodes");
			rightTopTabTextSize = savedInstanceState.getInt("righttopTabTextSize");
			rightTabIndex = savedInstanceState.getInt("righttabIndex");
			rightBottomTitle=savedInstanceState.getStringArray("rightbottomTitle");
			rightBottomTitleNum = savedInstanceState.getInt("rightbottomTitleNum");
			rightPeriodNames = savedInstanceState.getStringArray("rightperiodNames");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the labels, sizes and indices so a recreated fragment can skip reloading
		// properties and recomputing pixel sizes. The keys pair one to one with the restore branch
		// of onCreate.
		super.onSaveInstanceState(outState);
		outState.putStringArray("titlteNames", titleNames);
		outState.putStringArray("titleCodes", titleCodes);
		outState.putInt("topTabTextSize", topTabTextSize);
		outState.putInt("tabIndex", tabIndex);
		outState.putBoolean("isListIcon", isListIcon);
		outState.putString("idCode", idCode);
		outState.putBoolean("isFullScreen", isFullScreen);
		outState.putStringArray("lefttitlteNames", leftTitleNames);
		outState.putStringArray("lefttitleCodes", leftTitleCodes);
		outState.putInt("lefttopTabTextSize", leftTopTabTextSize);
		outState.putInt("lefttabIndex", leftTabIndex);
		outState.putStringArray("leftbottomTitle",listTitleNames );
		outState.putInt("leftbottomTitleNum", leftBottomTitleNum);
		outState.putStringArray("leftperiodNames", leftPeriodNames);
		outState.putInt("leftlastHeight", leftLastHeight);
		outState.putInt("leftdownWindowHeight", leftDownWindowHeight);
		outState.putInt("leftbottomTitleHeight", leftBottomTitleHeight);
		outState.putInt("rightlastHeight", rightLastHeight);
		outState.putInt("rightdownWindowHeight", rightDownWindowHeight);
		outState.putInt("rightbottomTitleHeight", rightBottomTitleHeight);
		outState.putInt("upWindowHeight", upWindowHeight);
		outState.putInt("periodLeftTabLayoutHeight", periodLeftTabLayoutHeight);
		outState.putInt("periodRightTabLayoutHeight", periodRightTabLayoutHeight);
		outState.putInt("itemWidth", itemWidth);
		outState.putInt("itemHeight", itemHeight);
		outState.putInt("itemLeftHeight", itemLeftHeight);
		outState.putInt("itemRightHeight", itemRightHeight);
		outState.putBoolean("isListIcon", isListIcon);
		outState.putBoolean("isFullScreen", isFullScreen);
		outState.putStringArray("righttitlteNames", rightTitleNames);
		outState.putStringArray("righttitleCodes", rightTitleCodes);
		outState.putInt("righttopTabTextSize", rightTopTabTextSize);
		outState.putInt("righttabIndex", rightTabIndex);
		outState.putStringArray("rightbottomTitle", rightBottomTitle);
		outState.putInt("rightbottomTitleNum",rightBottomTitleNum );
		outState.putStringArray("rightperiodNames", rightPeriodNames);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before the base onCreateView runs.
		needRefresh = true;
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without attaching to container; attachment is left to the caller, who receives
		// rootView as the return value.
		rootView = inflater.inflate(LayoutIds.fragment_legal_person_layout, container,
				false);

		rootView.setBackgroundColor(SkinUtility
				.getSkinColor(ThemeKeys.keyA03));

		/** Top Tab Layout **/

		rootView.findViewById(ViewIds.tab_layout).getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, titleHeight);
		rootView.findViewById(ViewIds.tab_layout).setBackgroundColor(
				SkinUtility.getSkinColor(ThemeKeys.keyA05));

		/** top tab buttons **/
		tabLeftButton = (DratetoButton) rootView.findViewById(ViewIds.tab_left);
		// Replaces the id from the layout with tab position 0, so the button can no longer be
		// found by its original id after this line.
		tabLeftButton.setId(twentyTabId);
		tabLeftButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		// Each top button label is fitted to half the screen width, because the two buttons share
		// the row.
		DimensionTextUtility.setFittedTextColor(tabLeftButton, titleNames[0],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 2f), topTabTextSize,
				SkinUtility.getSkinColor(ThemeKeys.keyA04));
		tabLeftButton.setOnClickListener(new PeriodZeroClickListener(this));

		tabRightButton = (DratetoButton) rootView.findViewById(ViewIds.tab_right);
		tabRightButton.setId(sixtyTabId);
		tabRightButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		DimensionTextUtility.setFittedTextColor(tabRightButton, titleNames[1],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 2f), topTabTextSize,
				SkinUtility.getSkinColor(ThemeKeys.keyA04));
		tabRightButton.setOnClickListener(new PeriodOneClickListener(this));

		listSwitchIcon = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);
		// The list/diagram switch exists only for stock data. It is hidden in full-screen mode,
		// and its image reflects isListIcon.
		if (isStock) {
			if (isFullScreen) {
				listSwitchIcon.setVisibility(View.GONE);
			} else {
				listSwitchIcon.setVisibility(View.VISIBLE);
			}
			listSwitchIcon.getLayoutParams().width = (int) DimensionTextUtility
					.scaleDp(activity, iconSize);
			listSwitchIcon.getLayoutParams().height = (int) DimensionTextUtility
					.scaleDp(activity, iconSize);

			if (isListIcon) {
				listSwitchIcon.setImageResource(DrawableRes.icon_list);
			} else {
				listSwitchIcon.setImageResource(DrawableRes.icon_diagram);
			}
			listSwitchIcon.setOnClickListener(new ToggleViewClickListener(this));
		} else {
			listSwitchIcon.setVisibility(View.GONE);
		}

		// Both panels must be built before the composite block below, which attaches touch
		// listeners to the list views these calls assign.
		initLeftTabs(inflater, container);
		initRightTabs(inflater, container);


		// In composite mode the fragment joins the observer bus for window events and puts touch
		// listeners on the root view and each list view. onDestroyView undoes the observer
		// registration under the same condition.
		if (composite) {
			status = config.getInt("STATUS", 0);
			AppState.ObserverBus.addObserver(this, ObserverType.WINDOW_CHANGE);
			AppState.ObserverBus.addObserver(this, ObserverType.WINDOW_TOUCH);
			gestureDetector = new GestureDetector(activity, new DoubleTapGestureListener(this));
			rootView.setOnTouchListener(new PagerTouchListener(this));
			leftListDown.setOnTouchListener(new ChartTouchListener(this));
			leftListUp.setOnTouchListener(new ListTouchListener(this));
			rightListDown.setOnTouchListener(new TableTouchListener(this));
			rightListUp.setOnTouchListener(new DetailTouchListener(this));
		}
		// Passes fromUI = false so the handler can tell this restore from a user's tap, which
		// passes true through selectTab.
		setTabIndex(tabIndex, false);

		ViewTreeObserver vto_main = rootView.getViewTreeObserver();
		// The listener runs after views are measured. The height-splitting methods read
		// rootView.getHeight(), which is 0 before the first layout pass.
		vto_main.addOnGlobalLayoutListener(new LayoutReadyListener(this));

		return rootView;
	}

	/**
	 * Splits the root view height for the right panel and posts msgRightHeight with isListIcon as
	 * obj. The right tab row, diagram, title row and lower list are hidden first, so the handler
	 * decides what to show again.
	 */
	void layoutRight(boolean isFull) {

		rootView.findViewById(ViewIds.right_tab_layout).setVisibility(
				View.GONE);
		rightDiagramLayout.setVisibility(View.GONE);
		rightTitleLayout.setVisibility(View.GONE);
		rightListDown.setVisibility(View.GONE);
		// About 24 dp is reserved for the top title row in both layout methods.
		int titleHeight = (int) DimensionTextUtility.scaleDp(activity, 24);
		// Full mode example: with a root height of 1600, titleHeight 72 and
		// periodRightTabLayoutHeight and itemRightHeight both 120, rightLastHeight is
		// 1600-72-120-120 = 1288, split into 644 up and 644 down. An odd remainder goes to the
		// lower part.
		if (isFull) {
			int itemHeight = itemRightHeight;
			rightBottomTitleHeight = itemHeight;
			rightLastHeight = rootView.getHeight() - titleHeight
					- periodRightTabLayoutHeight - rightBottomTitleHeight;
			upWindowHeight = rightLastHeight / 2;
			rightDownWindowHeight = rightLastHeight - upWindowHeight;
		} else {
			// Compact mode gives all height below the title to the upper area and zeroes the tab
			// row height. That zero stays in the field, so a later full-mode call subtracts 0 for
			// the tab row until onCreate recomputes it.
			rightBottomTitleHeight = 0;
			rightLastHeight = rootView.getHeight() - titleHeight;
			upWindowHeight = rightLastHeight;
			rightDownWindowHeight = 0;
			periodRightTabLayoutHeight = 0;
		}

		// Message.obtain reuses pooled messages; obj carries the current list/diagram choice so
		// the handler does not have to read it later.
		Message msg = Message.obtain();
		msg.obj = isListIcon;
		msg.what = msgRightHeight;
		handler.sendMessage(msg);
	}

	/**
	 * Left-panel counterpart of layoutRight. It also hides and re-shows the switch icon and keeps
	 * one extra row height out of the lower window.
	 */
	void layoutLeft(boolean isFull) {
		rootView.findViewById(ViewIds.left_tab_layout)
				.setVisibility(View.GONE);
		leftDiagramLayout.setVisibility(View.GONE);
		leftTitleLayout.setVisibility(View.GONE);
		leftListUp.setVisibility(View.GONE);
		leftListDown.setVisibility(View.GONE);
		// Hidden first and made visible again only in full mode, whatever isStock is.
		listSwitchIcon.setVisibility(View.GONE);
		int titleHeight = (int) DimensionTextUtility.scaleDp(activity, 24);

		if (isFull) {
			// Full mode example: with itemLeftHeight 120 the bottom title takes 80 (two thirds),
			// so leftLastHeight is 1600-72-120-80 = 1328, upWindowHeight is 664 and
			// leftDownWindowHeight is 1328-664-120 = 544.
			int itemHeight = itemLeftHeight * 2 / 3;
			leftBottomTitleHeight = itemHeight;
			leftLastHeight = rootView.getHeight() - titleHeight
					- periodLeftTabLayoutHeight - leftBottomTitleHeight;
			upWindowHeight = leftLastHeight / 2;
			leftDownWindowHeight = leftLastHeight - upWindowHeight
					- itemLeftHeight;
			listSwitchIcon.setVisibility(View.VISIBLE);
		} else {
			leftBottomTitleHeight = 0;
			leftLastHeight = rootView.getHeight() - titleHeight;
			upWindowHeight = leftLastHeight;
			leftDownWindowHeight = 0;
			// Same zeroing as on the right: later full-mode calls use 0 for the left tab row
			// height.
			periodLeftTabLayoutHeight = 0;
			listSwitchIcon.setVisibility(View.GONE);
		}

		Message msg = Message.obtain();
		msg.obj = isListIcon;
		msg.what = msgLeftHeight;
		handler.sendMessage(msg);
	}

	/**
	 * Builds the right panel's four period tabs, diagram, title row and lower list, then applies
	 * the stored right tab. It reads rightTitleNames[0..3], rightBottomTitle and itemWidth, so
	 * onCreate must have set them first.
	 */
	private void initRightTabs(LayoutInflater inflater, ViewGroup container){

		rootView.findViewById(ViewIds.right_tab_main_layout).setBackgroundColor(
				SkinUtility.getSkinColor(ThemeKeys.keyA05));
		rootView.findViewById(ViewIds.right_tab_layout).getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, tabRowHeight);
		rootView.findViewById(ViewIds.right_tab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

		/** right tab buttons **/
		rightTwentyLayout = (LinearLayout) rootView
				.findViewById(ViewIds.right_tab_twenty_layout);
		// Tab position 0 replaces the layout id, as with the top buttons.
		rightTwentyLayout.setId(twentyTabId);
		rightTwentyLayout
				.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		rightTwentyLayout.setOnClickListener(new RightTabOneClickListener(this));

		rightTwentyUp = (TextView) rootView
				.findViewById(ViewIds.right_tab_twenty_up);
		// Right tab labels are fitted to a quarter of the screen width, one quarter per tab, but
		// use the top-row text size.
		DimensionTextUtility.setFittedTextColor(rightTwentyUp, rightTitleNames[0],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4f), topTabTextSize,
				SkinUtility.getSkinColor(ThemeKeys.keyA04));

		rightSixtyLayout = (LinearLayout) rootView
				.findViewById(ViewIds.right_tab_sixty_layout);
		rightSixtyLayout.setId(sixtyTabId);
		rightSixtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		rightSixtyLayout.setOnClickListener(new RightTabTwoClickListener(this));

		rightSixtyUp = (TextView) rootView
				.findViewById(ViewIds.right_tab_sixty_up);
		DimensionTextUtility.setFittedTextColor(rightSixtyUp, rightTitleNames[1],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4f), topTabTextSize,
				SkinUtility.getSkinColor(ThemeKeys.keyA04));

		rightOneTwentyLayout = (LinearLayout) rootView
				.findViewById(ViewIds.right_tab_one_twenty_layout);
		rightOneTwentyLayout.setId(oneTwentyTabId);
		rightOneTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		rightOneTwentyLayout.setOnClickListener(new RightTabThreeClickListener(
				this));

		rightOneTwentyUp = (TextView) rootView
				.findViewById(ViewIds.right_tab_one_twenty_up);
		DimensionTextUtility.setFittedTextColor(rightOneTwentyUp, rightTitleNames[2],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4f), topTabTextSize,
				SkinUtility.getSkinColor(ThemeKeys.keyA04));

		rightTwoFourtyLayout = (LinearLayout) rootView
				.findViewById(ViewIds.right_tab_two_fourty_layout);
		rightTwoFourtyLayout.setId(twoFourtyTabId);
		rightTwoFourtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		rightTwoFourtyLayout
				.setOnClickListener(new RightTabFourClickListener(this));

		rightTwoFourtyUp = (TextView) rootView
				.findViewById(ViewIds.right_tab_two_fourty_up);
		DimensionTextUtility.setFittedTextColor(rightTwoFourtyUp, rightTitleNames[3],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4f), topTabTextSize,
				SkinUtility.getSkinColor(ThemeKeys.keyA04));

		rightDiagramLayout = (RelativeLayout) rootView
				.findViewById(ViewIds.right_diagram_layout);
		rightDiagramLayout.setBackgroundColor(SkinUtility
				.getSkinColor(ThemeKeys.keyA03));
		// INVISIBLE keeps the diagram's space in the layout while hiding it until the height
		// messages choose what to show.
		rightDiagramLayout.setVisibility(View.INVISIBLE);

		rightDiagram = (AfterMarketLegalDiagram) rootView
				.findViewById(ViewIds.right_diagram);
		// The right diagram draws no volume and starts on diagram tab 1, while the left one starts
		// on tab 0.
		rightDiagram.setHasVol(false);
		rightDiagram.setLeftTexts(props.getProperty(
				"LEGAL_PERSON_LEFT_STOCK_TITLE"), props.getProperty(
				"LEGAL_PERSON_LEFT_W"));
		rightDiagram.setRightTexts(props
				.getProperty("LEGAL_PERSON_RIGHT_STOCK_PRICE_TITLE"), "");

		rightDiagram.setPeriodArray(AfterMarketLegalDiagram.PERIOD_OPTIONS);

		rightDiagram.setTabIndex(1);
		// Starts empty with the period taken from the top tab index; tabIndex must be a valid
		// index into PERIOD_OPTIONS here.
		rightDiagram.setData(null, AfterMarketLegalDiagram.PERIOD_OPTIONS[tabIndex]);

		rightTitleLayout = (LinearLayout) rootView
				.findViewById(ViewIds.right_title_layout);
		rightTitleLayout.setBackgroundColor(SkinUtility
				.getSkinColor(ThemeKeys.keyA05));
		// The right title row is one full right row tall, while the left title row gets half a
		// left row.
		rightTitleLayout.getLayoutParams().height = itemRightHeight;
		rightTitleLayout.setVisibility(View.INVISIBLE);

		int padding = (int) DimensionTextUtility.scaleDp(activity, 5);
		// WRAP_CONTENT height. This one LayoutParams instance is shared by every column
		// added below.
		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
				itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		rowLayoutParams.gravity = Gravity.CENTER;
		rowLayoutParams.setMargins(0, padding, 0, padding);

		// One column per entry of the RIGHT_LIST_TITLE_NAMES property. Columns 1 to 4 show a
		// coloured marker before the title; column 0 and any column past 4 show a hidden marker
		// and a centred title.
		rightBottomTitleNum = rightBottomTitle.length;
		for (int i = 0; i < rightBottomTitleNum; i++) {
			// Column 1: circle marker in the keyA00 skin colour with left-aligned title text.
			if (i == 1) {
				View tabView = inflater.inflate(LayoutIds.item_legal_person_title_layout,
						container, false);
				tabView.getLayoutParams().width = itemWidth;
				TextView text = (TextView) tabView.findViewById(ViewIds.icon);
				text.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensionTextUtility.scaleDp(activity, textSize));
				text.setText(getString(StringIds.Circle));
				TextView titleText = (TextView) tabView.findViewById(ViewIds.text);
				titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				DimensionTextUtility.setFittedTextColor(
						titleText,
						rightBottomTitle[i],
						itemWidth,
						DimensionTextUtility.scaleDp(activity, textSize),
						SkinUtility.getSkinColor(ThemeKeys.keyA04));
				rightTitleLayout.addView(tabView, rowLayoutParams);
			} else if (i == 2) {
				// Column 2: circle marker with a fixed ARGB colour literal and right padding of 5
				// dp.
				View tabView = inflater.inflate(LayoutIds.item_legal_person_title_layout,
						container, false);
				tabView.getLayoutParams().width = itemWidth;
				tabView.setPadding(0, 0, padding, 0);
				TextView text = (TextView) tabView.findViewById(ViewIds.icon);
				text.setTextColor(0xFFB6441B);
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensionTextUtility.scaleDp(activity, textSize));
				text.setText(getString(StringIds.Circle));
				TextView titleText = (TextView) tabView.findViewById(ViewIds.text);
				titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				DimensionTextUtility.setFittedTextColor(
						titleText,
						rightBottomTitle[i],
						itemWidth,
						DimensionTextUtility.scaleDp(activity, textSize),
						SkinUtility.getSkinColor(ThemeKeys.keyA04));
				rightTitleLayout.addView(tabView, rowLayoutParams);
			} else if (i == 3) {
				// Column 3: circle marker in the keyA01 skin colour with right padding of 5 dp.
				View tabView = inflater.inflate(LayoutIds.item_legal_person_title_layout,
						container, false);
				tabView.getLayoutParams().width = itemWidth;
				tabView.setPadding(0, 0, padding, 0);
				TextView text = (TextView) tabView.findViewById(ViewIds.icon);
				text.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA01));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensionTextUtility.scaleDp(activity, textSize));
				text.setText(getString(StringIds.Circle));
				TextView titleText = (TextView) tabView.findViewById(ViewIds.text);
				titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				DimensionTextUtility.setFittedTextColor(
						titleText,
						rightBottomTitle[i],
						itemWidth,
						DimensionTextUtility.scaleDp(activity, textSize),
						SkinUtility.getSkinColor(ThemeKeys.keyA04));
				rightTitleLayout.addView(tabView, rowLayoutParams);
			} else if (i == 4) {
				// Column 4 uses the Dash string as its marker. Its title gets a line break and
				// three full-width spaces appended, so it takes two lines like the centred
				// columns.
				View tabView = inflater.inflate(LayoutIds.item_legal_person_title_layout,
						container, false);
				tabView.getLayoutParams().width = itemWidth;
				tabView.setPadding(0, 0, padding, 0);
				TextView text = (TextView) tabView.findViewById(ViewIds.icon);
				text.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensionTextUtility.scaleDp(activity, textSize));
				text.setText(getString(StringIds.Dash));
				TextView titleText = (TextView) tabView.findViewById(ViewIds.text);
				titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

				DimensionTextUtility.setFittedTextColor(
						titleText,
						rightBottomTitle[i] + "\n　　　",
						itemWidth,
						DimensionTextUtility.scaleDp(activity, textSize),
						SkinUtility.getSkinColor(ThemeKeys.keyA04));
				rightTitleLayout.addView(tabView, rowLayoutParams);
			} else {
				// Column 0 and any column past index 4: the marker stays in the layout but is
				// INVISIBLE, so the titles line up with the marked columns, and the text is
				// centred.
				View tabView = inflater.inflate(LayoutIds.item_legal_person_title_layout,
						container, false);
				tabView.getLayoutParams().width = itemWidth;
				TextView text = (TextView) tabView.findViewById(ViewIds.icon);
				text.setVisibility(View.INVISIBLE);
				text.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensionTextUtility.scaleDp(activity, textSize));
				text.setGravity(Gravity.CENTER);
				text.setText(getString(StringIds.Dash));
				TextView titleText = (TextView) tabView.findViewById(ViewIds.text);
				titleText.setGravity(Gravity.CENTER);
				DimensionTextUtility.setFittedTextColor(
						titleText,
						rightBottomTitle[i] + "\n　　　",
						itemWidth,
						DimensionTextUtility.scaleDp(activity, textSize),
						SkinUtility.getSkinColor(ThemeKeys.keyA04));
				rightTitleLayout.addView(tabView, rowLayoutParams);
			}
		}
		// The upper list, the data row and the divider start GONE; the right panel's data row is
		// shown only if handler code makes it visible.
		rightListUp = (ListView) rootView
				.findViewById(ViewIds.right_listview_up);
		rightListUp.setVisibility(View.GONE);
		rightTitleLayoutData = (LinearLayout) rootView
				.findViewById(ViewIds.right_title_layout_data);
		rightTitleLayoutData.setVisibility(View.GONE);
		rootView.findViewById(ViewIds.right_divide_line).setVisibility(View.GONE);
		rightListDown = (ListView) rootView
				.findViewById(ViewIds.right_listview_down);
		rightListDown.setVisibility(View.INVISIBLE);
		// The adapter starts with null data and the same column width as the title row, so cells
		// line up under the columns.
		rightDownAdapter = new LegalPersonRightAdapter(this);
		rightDownAdapter.setData(null);
		rightDownAdapter.setCellSize(itemWidth, itemRightHeight);
		rightListDown.setAdapter(rightDownAdapter);

		// Stores the restored right index and posts its message, so the right panel shows the
		// saved selection without a click.
		setRightTab(rightTabIndex);
	}

	/**
	 * Left-panel counterpart of initRightTabs. Each tab adds a lower label for its total, and the
	 * title row is half a left row tall with MATCH_PARENT columns.
	 */
	private void initLeftTabs(LayoutInflater inflater,ViewGroup container){
		rootView.findViewById(ViewIds.left_tab_main_layout).setBackgroundColor(
				SkinUtility.getSkinColor(ThemeKeys.keyA05));
		rootView.findViewById(ViewIds.left_tab_layout).getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, tabRowHeight);
		rootView.findViewById(ViewIds.left_tab_layout).setBackgroundColor(
				SkinUtility.getSkinColor(ThemeKeys.keyA05));

		leftTwentyLayout = (LinearLayout)rootView.findViewById(ViewIds.left_tab_twenty_layout);
		leftTwentyLayout.setId(twentyTabId);
		leftTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		leftTwentyLayout.setOnClickListener(new LeftTabOneClickListener(this));
		leftTwentyUp=(TextView)rootView.findViewById(ViewIds.left_tab_twenty_up);
		DimensionTextUtility.setFittedTextColor(leftTwentyUp,
				leftTitleNames[0],(int)(DimensionTextUtility.getScreenWidth(activity)/4f),
				topTabTextSize,SkinUtility.getSkinColor(ThemeKeys.keyA04));
		// Each lower label shows "-" until updateDownTotals receives data.
		leftTwentyDown=(TextView)rootView.findViewById(ViewIds.left_tab_twenty_down);
		leftTwentyDown.setVisibility(View.VISIBLE);
		DimensionTextUtility.setFittedTextColor(leftTwentyDown, "-",
				(int)(DimensionTextUtility.getScreenWidth(activity)/4f),
				topTabTextSize,SkinUtility.getSkinColor(ThemeKeys.keyA04));

		leftSixtyLayout = (LinearLayout)rootView.findViewById(ViewIds.left_tab_sixty_layout);
		leftSixtyLayout.setId(sixtyTabId);
		leftSixtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		leftSixtyLayout.setOnClickListener(new LeftTabTwoClickListener(this));
		leftSixtyUp=(TextView)rootView.findViewById(ViewIds.left_tab_sixty_up);
		DimensionTextUtility.setFittedTextColor(leftSixtyUp,
				leftTitleNames[1],(int)(DimensionTextUtility.getScreenWidth(activity)/4f),
				topTabTextSize,SkinUtility.getSkinColor(ThemeKeys.keyA04));
		leftSixtyDown=(TextView)rootView.findViewById(ViewIds.left_tab_sixty_down);
		leftSixtyDown.setVisibility(View.VISIBLE);
		DimensionTextUtility.setFittedTextColor(leftSixtyDown, "-",
				(int)(DimensionTextUtility.getScreenWidth(activity)/4f),
				topTabTextSize,SkinUtility.getSkinColor(ThemeKeys.keyA04));

		leftOneTwentyLayout = (LinearLayout)rootView.findViewById(ViewIds.left_tab_one_twenty_layout);
		leftOneTwentyLayout.setId(oneTwentyTabId);
		leftOneTwentyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		leftOneTwentyLayout.setOnClickListener(new LeftTabThreeClickListener(this));
		leftOneTwentyUp=(TextView)rootView.findViewById(ViewIds.left_tab_one_twenty_up);
		DimensionTextUtility.setFittedTextColor(leftOneTwentyUp, leftTitleNames[2],
				(int)(DimensionTextUtility.getScreenWidth(activity)/4f),
				topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
		leftOneTwentyDown=(TextView)rootView.findViewById(ViewIds.left_tab_one_twenty_down);
		leftOneTwentyDown.setVisibility(View.VISIBLE);
		DimensionTextUtility.setFittedTextColor(leftOneTwentyDown, "-",
				(int)(DimensionTextUtility.getScreenWidth(activity)/4f),
				topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));

		leftTwoFourtyLayout = (LinearLayout)rootView.findViewById(ViewIds.left_tab_two_fourty_layout);
		leftTwoFourtyLayout.setId(twoFourtyTabId);
		leftTwoFourtyLayout.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		leftTwoFourtyLayout.setOnClickListener(new LeftTabFourClickListener(this));
		leftTwoFourtyUp=(TextView)rootView.findViewById(ViewIds.left_tab_two_fourty_up);
		DimensionTextUtility.setFittedTextColor(leftTwoFourtyUp, leftTitleNames[3],
				(int)(DimensionTextUtility.getScreenWidth(activity)/4f),
				topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
		leftTwoFourtyDown=(TextView)rootView.findViewById(ViewIds.left_tab_two_fourty_down);
		leftTwoFourtyDown.setVisibility(View.VISIBLE);
		DimensionTextUtility.setFittedTextColor(leftTwoFourtyDown, "-",
				(int)(DimensionTextUtility.getScreenWidth(activity)/4f),
				topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));

		leftDiagramLayout = (RelativeLayout)rootView.findViewById(ViewIds.left_diagram_layout);
		leftDiagramLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
		leftDiagramLayout.setVisibility(View.INVISIBLE);

		// The left diagram gets the total-title and no-title texts; the right one gets the
		// stock-title and W texts.
		leftDiagram=(AfterMarketLegalDiagram)rootView.findViewById(ViewIds.left_diagram);
		leftDiagram.setLeftTexts(props.getProperty("LEGAL_PERSON_LEFT_TOTAL_TITLE"),
				props.getProperty("AFTERMARKET_NO_TITLE"));
		leftDiagram.setRightTexts(props.getProperty("LEGAL_PERSON_RIGHT_STOCK_PRICE_TITLE"),"");
		leftDiagram.setPeriodArray(AfterMarketLegalDiagram.PERIOD_OPTIONS);
		// Unlike the right diagram, no setHasVol call is made here, so the diagram keeps its own
		// default.
		leftDiagram.setTabIndex(0);
		leftDiagram.setData(null,AfterMarketLegalDiagram.PERIOD_OPTIONS[tabIndex]);


		leftTitleLayout = (LinearLayout)rootView.findViewById(ViewIds.left_title_layout);
		leftTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
		// Half the left row height, so with itemLeftHeight 120 the title row is 60 pixels tall.
		leftTitleLayout.getLayoutParams().height = itemLeftHeight / 2;
		leftTitleLayout.setVisibility(View.INVISIBLE);

		//Items
		int padding = (int) DimensionTextUtility.scaleDp(activity, 5);
		// MATCH_PARENT, so left title columns fill the row height while right ones wrap
		// content.
		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(itemWidth,ViewGroup.LayoutParams.MATCH_PARENT);
		titleLayoutParams.gravity = Gravity.CENTER;
		titleLayoutParams.setMargins(0, padding, 0, padding);

		// One column per LIST_TITLE_NAMES entry. Columns 1 to 4 get an inflated item with a
		// marker; column 0 and any later column get a plain centred TextView.
		leftBottomTitleNum=listTitleNames.length;
		for(int i = 0; i < leftBottomTitleNum; i++){
			// Column 1 text is fitted to the full itemWidth, while columns 2 to 4 leave room for
			// their marker.
			if(i==1){
				View tabView = inflater.inflate(LayoutIds.item_legal_person_title_layout,
						container, false);
				tabView.getLayoutParams().width = itemWidth;

				TextView text = (TextView) tabView.findViewById(ViewIds.icon);
				text.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensionTextUtility.scaleDp(activity, textSize));
				text.setGravity(Gravity.CENTER);
				text.setText(getString(StringIds.Circle));
				TextView titleText = (TextView) tabView.findViewById(ViewIds.text);
				titleText.setGravity(Gravity.CENTER);
				DimensionTextUtility.setFittedTextColor(
						titleText,listTitleNames[i],
						itemWidth,
						DimensionTextUtility.scaleDp(activity, textSize),
						SkinUtility.getSkinColor(ThemeKeys.keyA04));
				leftTitleLayout.addView(tabView,titleLayoutParams);
			}
			else if (i==2){
				View tabView = inflater.inflate(LayoutIds.item_legal_person_title_layout,
						container, false);
				tabView.getLayoutParams().width = itemWidth;
				tabView.setPadding(0, 0, padding, 0);

				TextView text = (TextView) tabView.findViewById(ViewIds.icon);
				text.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA01));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensionTextUtility.scaleDp(activity, textSize));
				text.setGravity(Gravity.CENTER);
				text.setText(getString(StringIds.Circle));
				TextView titleText = (TextView) tabView.findViewById(ViewIds.text);
				titleText.setGravity(Gravity.CENTER);
				// Reserves the marker and padding width. For example, with itemWidth 216,
				// scaleDp(14) = 42 and scaleDp(5) = 15, the title is fitted into 216-42-15 = 159
				// pixels.
				DimensionTextUtility.setFittedTextColor(
						titleText,
						listTitleNames[i],
						(int) (itemWidth - DimensionTextUtility.scaleDp(activity,textSize) - DimensionTextUtility.scaleDp(activity,5)),
						DimensionTextUtility
								.scaleDp(activity, textSize),
						SkinUtility.getSkinColor(ThemeKeys.keyA04));
				leftTitleLayout.addView(tabView, titleLayoutParams);
			}
			else if (i==3){
				View tabView = inflater.inflate(LayoutIds.item_legal_person_title_layout,
						container, false);
				tabView.getLayoutParams().width = itemWidth;
				tabView.setPadding(0, 0, padding, 0);
				TextView text = (TextView) tabView.findViewById(ViewIds.icon);
				text.setTextColor(0xFFA43E19);
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensionTextUtility.scaleDp(activity, textSize));
				text.setGravity(Gravity.CENTER);
				text.setText(getString(StringIds.Circle));
				TextView titleText = (TextView) tabView.findViewById(ViewIds.text);
				titleText.setGravity(Gravity.CENTER);
				DimensionTextUtility.setFittedTextColor(
						titleText,
						listTitleNames[i],
						(int) (itemWidth - DimensionTextUtility.scaleDp(activity,textSize) - DimensionTextUtility.scaleDp(activity,5)),
						DimensionTextUtility
								.scaleDp(activity, textSize),
						SkinUtility.getSkinColor(ThemeKeys.keyA04));
				leftTitleLayout.addView(tabView, titleLayoutParams);
			}
			else if (i==4){
				View tabView = inflater.inflate(LayoutIds.item_legal_person_title_layout,
						container, false);
				tabView.getLayoutParams().width = itemWidth;
				tabView.setPadding(0, 0, padding, 0);
				TextView text = (TextView) tabView.findViewById(ViewIds.icon);
				// Column 4 uses the Square string as its marker with a fixed ARGB colour literal.
				text.setTextColor(0xFF009893);
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensionTextUtility.scaleDp(activity, textSize));
				text.setGravity(Gravity.CENTER);
				text.setText(getString(StringIds.Square));
				TextView titleText = (TextView) tabView.findViewById(ViewIds.text);
				titleText.setGravity(Gravity.CENTER);
				DimensionTextUtility.setFittedTextColor(
						titleText,
						listTitleNames[i],
						(int) (itemWidth - DimensionTextUtility.scaleDp(activity,textSize) - DimensionTextUtility.scaleDp(activity,5)),
						DimensionTextUtility
								.scaleDp(activity, textSize),
						SkinUtility.getSkinColor(ThemeKeys.keyA04));
				leftTitleLayout.addView(tabView, titleLayoutParams);
			}
			else {
				// Plain TextView without a marker, so column 0 sits centred in the full column
				// width.
				TextView text = new TextView(activity);
				text.setGravity(Gravity.CENTER);
				DimensionTextUtility.setFittedTextColor(text,
						listTitleNames[i],
						itemWidth,
						DimensionTextUtility.scaleDp(activity, textSize),
						SkinUtility.getSkinColor(ThemeKeys.keyA04));
				leftTitleLayout.addView(text,titleLayoutParams);
			}
		}
		leftListUp = (ListView) rootView.findViewById(ViewIds.left_listview_up);
		// The upper list starts INVISIBLE with a summary adapter sized to the left row height.
		leftListUp.setVisibility(View.INVISIBLE);
		leftUpAdapter=new LegalPersonSummaryAdapter(this);
		leftUpAdapter.setData(null);
		leftUpAdapter.setCellSize(itemWidth,itemLeftHeight);
		leftListUp.setAdapter(leftUpAdapter);

		leftTitleLayoutData = (LinearLayout)rootView.findViewById(ViewIds.left_title_layout_data);
		// The data row is one full left row tall. fillLeftDataRows fills it later.
		leftTitleLayoutData.getLayoutParams().height = itemLeftHeight;
		leftTitleLayoutData.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
		rootView.findViewById(ViewIds.left_divide_line).setBackgroundColor(0xFF171D20);

		// The lower left list uses the same cell size as the upper list, so both line up with the
		// title columns.
		leftListDown = (ListView) rootView.findViewById(ViewIds.left_listview_down);
		leftListDown.setVisibility(View.INVISIBLE);
		leftDownAdapter=new LegalPersonLeftAdapter(this);
		leftDownAdapter.setData(null);
		leftDownAdapter.setCellSize(itemWidth,itemLeftHeight);
		leftListDown.setAdapter(leftDownAdapter);

		// Applies the restored left index by posting its message, in the same way as setRightTab
		// at the end of initRightTabs.
		setLeftTab(leftTabIndex);
	}

	/**
	 * Stores the left index in the field and under LEGAL_PERSON_IN_OUT_TOP_TAB_INDEX, then posts
	 * msgLayoutTwo. The view refresh happens when the handler runs, not during this call.
	 */
	void setLeftTab(int index){
		EncryptedPreferences preferences = new EncryptedPreferences(activity);
		preferences.openDefault();
		leftTabIndex=index;
		// Written on every call, including the one from initLeftTabs, so the stored value always
		// matches the last applied tab.
		preferences.putInt(PreferenceKeys.LEGAL_PERSON_IN_OUT_TOP_TAB_INDEX, index);
		Message msg = Message.obtain();
		msg.what = msgLayoutTwo;
		handler.sendMessage(msg);
	}

	/**
	 * Stores the right index under LEGAL_PERSON_HOLD_TOP_TAB_INDEX and posts msgLeftLayout; as
	 * with setLeftTab, the redraw happens when the handler processes the message.
	 */
	void setRightTab(int index){
		EncryptedPreferences preferences = new EncryptedPreferences(activity);
		preferences.openDefault();
		rightTabIndex=index;
		preferences.putInt(PreferenceKeys.LEGAL_PERSON_HOLD_TOP_TAB_INDEX, index);
		Message msg = Message.obtain();
		msg.what = msgLeftLayout;
		handler.sendMessage(msg);
	}

	/**
	 * Entry point for the top button clicks; marks the change as coming from the UI.
	 */
	void selectTab(int tabIndex) {
		 setTabIndex(tabIndex, true);
	}

	/**
	 * Updates the field, persists it under LEGAL_PERSON_TOP_TAB_INDEX and posts msgPeriodChanged.
	 * The message obj is a Boolean telling the handler whether a user tap (true) or view creation
	 * (false) caused the change.
	 */
	private void setTabIndex(int tabIndex, boolean fromUI) {
		EncryptedPreferences preferences = new EncryptedPreferences(activity);
		preferences.openDefault();
		this.tabIndex = tabIndex;
		preferences.putInt(PreferenceKeys.LEGAL_PERSON_TOP_TAB_INDEX, tabIndex);
		Message msg = Message.obtain();
		msg.what = msgPeriodChanged;
		// Boolean.valueOf returns the shared TRUE or FALSE instance.
		msg.obj = Boolean.valueOf(fromUI);
		handler.sendMessage(msg);
	}

	/**
	 * Builds a legal-person telegram for the given code and sends it over HTTP, with
	 * telegramListener as the callback for the reply.
	 */
	private void requestData(String code) {
		int ret = PublishTelegram.getInstance().queryHttp(
				TelegramRequestBuilder.getInstance()
						.createLegalPersonTelegram(code),
				telegramListener);
		// A negative return means the request was not sent. The code is turned into a message
		// string with getResString and shown as a toast; non-negative results show nothing here.
		if (ret < 0) {
			ToastUtility.showToast(activity, getResString(ret));
		}
	}

	@Override
	public void onDestroyView() {
		// The base teardown runs first, then data and pending messages are cleared.
		super.onDestroyView();
		host.clearData();
		// Passing null removes every pending message and callback, so the height and tab messages
		// posted earlier are not handled after the view is gone.
		handler.removeCallbacksAndMessages(null);
		// Mirrors the registration in onCreateView; both use the composite flag, so the observers
		// are added and removed under the same condition.
		if (composite) {
			AppState.ObserverBus.removeObserver(this, ObserverType.WINDOW_CHANGE);
			AppState.ObserverBus.removeObserver(this, ObserverType.WINDOW_TOUCH);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests data on every resume, using whatever idCode holds at that moment.
		requestData(idCode);
	}

	@Override
	public void refresh() {
		// Requests data only while initialized is false; onCreate sets it to true.
		if (!initialized) {
			requestData(idCode);
		}
	}

	@Override
	public void onItemSelected(STKItem item) {
		// Only stores the code. No request is sent here, so the new item's data is fetched by the
		// next onResume or refresh.
		if (item.code != null) {
			idCode = item.code;
		} else {
			idCode = "";
		}
	}

	@Override
	protected void onResponse(StatusEvent event) {

	}

////////////////////////////帶入資料///////////////////////////////
	final void updateDownTotals() {
		// Writes the fourth value of each period into the lower label of its left tab. A null
		// value shows "-" in keyA04; a value starting with "-" is coloured keyA01, and any other
		// value keyA00.
		if (legalData != null) {
			if (legalData.twentyValue4 == null) {
				leftTwentyDown.setText("-");
				leftTwentyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (legalData.twentyValue4.startsWith("-")) {
				// Thousands separators are removed, so "-1,234" is shown as "-1234". The colour is
				// chosen from the sign before this step.
				leftTwentyDown.setText(legalData.twentyValue4.replaceAll(",", ""));
				leftTwentyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA01));
			} else {
				leftTwentyDown.setText(legalData.twentyValue4.replaceAll(",", ""));
				leftTwentyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA00));
			}
			if (legalData.sixtyValue4 == null) {
				leftSixtyDown.setText("-");
				leftSixtyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (legalData.sixtyValue4.startsWith("-")) {
				leftSixtyDown.setText(legalData.sixtyValue4.replaceAll(",", ""));
				leftSixtyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA01));
			} else {
				leftSixtyDown.setText(legalData.sixtyValue4.replaceAll(",", ""));
				leftSixtyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA00));
			}
			if (legalData.oneTwentyValue4 == null) {
				leftOneTwentyDown.setText("-");
				leftOneTwentyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (legalData.oneTwentyValue4.startsWith("-")) {
				leftOneTwentyDown.setText(legalData.oneTwentyValue4.replaceAll(",", ""));
				leftOneTwentyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA01));
			} else {
				leftOneTwentyDown.setText(legalData.oneTwentyValue4.replaceAll(",", ""));
				leftOneTwentyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA00));
			}

			if (legalData.twoFourtyValue4 == null) {
				leftTwoFourtyDown.setText("-");
				leftTwoFourtyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (legalData.twoFourtyValue4.startsWith("-")) {
				leftTwoFourtyDown.setText(legalData.twoFourtyValue4.replaceAll(",", ""));
				leftTwoFourtyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA01));
			} else {
				leftTwoFourtyDown.setText(legalData.twoFourtyValue4.replaceAll(",", ""));
				leftTwoFourtyDown.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA00));
			}
		}
	}


	final void fillLeftDataRows() {
		// When the data row already has children, their text is rewritten in place. Otherwise, if
		// legalData is set, new TextViews are created, one per column. With no children and no
		// data, nothing happens.
		if (leftTitleLayoutData != null && leftTitleLayoutData.getChildCount() > 0) {
			// The left tab index chooses which group of values (twenty, sixty, oneTwenty,
			// twoFourty) fills columns 1 to 4.
			if (leftTabIndex == 0) {
				for (int i = 0; i < leftBottomTitleNum; i++) {
					// Column 0 repeats the selected period's tab name from leftTitleNames, and the
					// other branches follow the same pattern with indices 1, 2 and 3.
					if (i == 0) {
						// The cast assumes every child is a TextView, which holds for rows built
						// by the branch below.
						DimensionTextUtility.setFittedTextColor(
								(TextView) leftTitleLayoutData.getChildAt(i),
								leftTitleNames[0],itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));
					} else if (i == 1) {
						// A null or empty value is shown as "-", so "" and a missing field look
						// the same.
						if (legalData.twentyValue1 != null && !legalData.twentyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.twentyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity,14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 2) {
						if (legalData.twentyValue2 != null && !legalData.twentyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.twentyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 3) {
						if (legalData.twentyValue3 != null && !legalData.twentyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.twentyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 4) {
						if (legalData.twentyValue4 != null && !legalData.twentyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.twentyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					}
				}
			}
			else if (leftTabIndex == 1) {
				for (int i = 0; i < leftBottomTitleNum; i++) {
					if (i == 0) {
						DimensionTextUtility.setFittedTextColor(
								(TextView) leftTitleLayoutData.getChildAt(i),
								leftTitleNames[1], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));
					} else if (i == 1) {
						if (legalData.sixtyValue1 != null && !legalData.sixtyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.sixtyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 2) {
						if (legalData.sixtyValue2 != null && !legalData.sixtyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.sixtyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 3) {
						if (legalData.sixtyValue3 != null && !legalData.sixtyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.sixtyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 4) {
						if (legalData.sixtyValue4 != null && !legalData.sixtyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.sixtyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					}
				}
			}
			else if (leftTabIndex == 2) {
				for (int i = 0; i < leftBottomTitleNum; i++) {
					if (i == 0) {
						DimensionTextUtility.setFittedTextColor(
								(TextView) leftTitleLayoutData.getChildAt(i),
								leftTitleNames[2], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));
					} else if (i == 1) {
						if (legalData.oneTwentyValue1 != null && !legalData.oneTwentyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.oneTwentyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 2) {
						if (legalData.oneTwentyValue2 != null && !legalData.oneTwentyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.oneTwentyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 3) {
						if (legalData.oneTwentyValue3 != null && !legalData.oneTwentyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.oneTwentyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 4) {
						if (legalData.oneTwentyValue4 != null && !legalData.oneTwentyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.oneTwentyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					}
				}
			}
			else {
				for (int i = 0; i < leftBottomTitleNum; i++) {
					if (i == 0) {
						DimensionTextUtility.setFittedTextColor(
								(TextView) leftTitleLayoutData.getChildAt(i),
								leftTitleNames[3], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));
					} else if (i == 1) {
						if (legalData.twoFourtyValue1 != null && !legalData.twoFourtyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.twoFourtyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 2) {
						if (legalData.twoFourtyValue2 != null && !legalData.twoFourtyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.twoFourtyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 3) {
						if (legalData.twoFourtyValue3 != null && !legalData.twoFourtyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.twoFourtyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 4) {
						if (legalData.twoFourtyValue4 != null && !legalData.twoFourtyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									legalData.twoFourtyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) leftTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					}
				}
			}

		} else if (legalData != null) {
			// Builds the row from scratch. This branch runs only while the row has no children, so
			// later calls take the update branch instead.
			int padding = (int) DimensionTextUtility.scaleDp(activity, 5);

			// MATCH_PARENT height. This single LayoutParams instance is shared by every view
			// added in the loops below.
			LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			rowLayoutParams.gravity = Gravity.CENTER;
			rowLayoutParams.setMargins(0, padding, 0, padding);
			// Same tab-to-period mapping as the update branch; only indices 0 to 2 are tested, and
			// every other value builds the fourth period's row.
			if (leftTabIndex == 0) {
				for (int i = 0; i < leftBottomTitleNum; i++) {
					TextView text = new TextView(activity);
					// Values are right-aligned and vertically centred; column 0 overrides this
					// with CENTER.
					text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					if (i == 0) {
						text.setGravity(Gravity.CENTER);
						DimensionTextUtility.setFittedTextColor(text,
								leftTitleNames[0], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));

					} else if (i == 1) {
						if (legalData.twentyValue1 != null
								&& !legalData.twentyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twentyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 2) {
						if (legalData.twentyValue2 != null
								&& !legalData.twentyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twentyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 3) {
						if (legalData.twentyValue3 != null
								&& !legalData.twentyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twentyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 4) {
						if (legalData.twentyValue4 != null
								&& !legalData.twentyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twentyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
						// The last value column gets 5 dp of right padding so its text keeps clear
						// of the row's right edge.
						text.setPadding(0, 0, padding, 0);
					}
					// Columns past index 4 still get an empty TextView here, so the child count
					// matches leftBottomTitleNum.
					leftTitleLayoutData.addView(text,rowLayoutParams);
				}
			}
			else if (leftTabIndex == 1) {
				for (int i = 0; i < leftBottomTitleNum; i++) {
					TextView text = new TextView(activity);
					text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					if (i == 0) {
						text.setGravity(Gravity.CENTER);
						DimensionTextUtility.setFittedTextColor(text,
								leftTitleNames[1], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));

					} else if (i == 1) {
						if (legalData.sixtyValue1 != null
								&& !legalData.sixtyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.sixtyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 2) {
						if (legalData.sixtyValue2 != null
								&& !legalData.sixtyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.sixtyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 3) {
						if (legalData.sixtyValue3 != null
								&& !legalData.sixtyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.sixtyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 4) {
						if (legalData.sixtyValue4 != null
								&& !legalData.sixtyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.sixtyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
						text.setPadding(0, 0, padding, 0);
					}
					leftTitleLayoutData.addView(text,rowLayoutParams);
				}
			}
			else if (leftTabIndex == 2) {
				for (int i = 0; i < leftBottomTitleNum; i++) {
					TextView text = new TextView(activity);
					text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					if (i == 0) {
						text.setGravity(Gravity.CENTER);
						DimensionTextUtility.setFittedTextColor(text,
								leftTitleNames[2], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));

					} else if (i == 1) {
						if (legalData.oneTwentyValue1 != null
								&& !legalData.oneTwentyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.oneTwentyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					} else if (i == 2) {
						if (legalData.oneTwentyValue2 != null && !legalData.oneTwentyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.oneTwentyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					} else if (i == 3) {
						if (legalData.oneTwentyValue3 != null && !legalData.oneTwentyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.oneTwentyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					} else if (i == 4) {
						if (legalData.oneTwentyValue4 != null && !legalData.oneTwentyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.oneTwentyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
						text.setPadding(0, 0, padding, 0);
					}
					leftTitleLayoutData.addView(text,rowLayoutParams);
				}
			}
			else {
				// The fourth period's branch, also taken for any leftTabIndex outside 0 to 2.
				for (int i = 0; i < leftBottomTitleNum; i++) {
					TextView text = new TextView(activity);
					text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					if (i == 0) {
						text.setGravity(Gravity.CENTER);
						DimensionTextUtility.setFittedTextColor(text,
								leftTitleNames[3], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));

					} else if (i == 1) {
						if (legalData.twoFourtyValue1 != null
								&& !legalData.twoFourtyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twoFourtyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 2) {
						if (legalData.twoFourtyValue2 != null
								&& !legalData.twoFourtyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twoFourtyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 3) {
						if (legalData.twoFourtyValue3 != null
								&& !legalData.twoFourtyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twoFourtyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 4) {
						if (legalData.twoFourtyValue4 != null
								&& !legalData.twoFourtyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twoFourtyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
						text.setPadding(0, 0, padding, 0);
					}
					leftTitleLayoutData.addView(text,rowLayoutParams);
				}
			}
		}
	}

	/**
	 * Right-panel version of fillLeftDataRows, keyed by rightTabIndex and rightBottomTitleNum. It
	 * takes its column 0 names from rightTitleNames and reads the same legalData fields.
	 */
	final void fillRightDataRows() {
		// Same two-way split as the left side: update the existing children in place, or build
		// them once if legalData is set.
		if (rightTitleLayoutData != null && rightTitleLayoutData.getChildCount() > 0) {
			if (rightTabIndex == 0) {
				for (int i = 0; i < rightBottomTitleNum; i++) {
					if (i == 0) {
						DimensionTextUtility.setFittedTextColor(
								(TextView) rightTitleLayoutData.getChildAt(i),
								rightTitleNames[0],itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));
					} else if (i == 1) {
						if (legalData.twentyValue1 != null && !legalData.twentyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.twentyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity,14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 2) {
						if (legalData.twentyValue2 != null && !legalData.twentyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.twentyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 3) {
						if (legalData.twentyValue3 != null && !legalData.twentyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.twentyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 4) {
						if (legalData.twentyValue4 != null && !legalData.twentyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.twentyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					}
				}
			}
			else if (rightTabIndex == 1) {
				for (int i = 0; i < rightBottomTitleNum; i++) {
					if (i == 0) {
						DimensionTextUtility.setFittedTextColor(
								(TextView) rightTitleLayoutData.getChildAt(i),
								rightTitleNames[1], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));
					} else if (i == 1) {
						if (legalData.sixtyValue1 != null && !legalData.sixtyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.sixtyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 2) {
						if (legalData.sixtyValue2 != null && !legalData.sixtyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.sixtyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 3) {
						if (legalData.sixtyValue3 != null && !legalData.sixtyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.sixtyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 4) {
						if (legalData.sixtyValue4 != null && !legalData.sixtyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.sixtyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					}
				}
			}
			else if (rightTabIndex == 2) {
				for (int i = 0; i < rightBottomTitleNum; i++) {
					if (i == 0) {
						DimensionTextUtility.setFittedTextColor(
								(TextView) rightTitleLayoutData.getChildAt(i),
								rightTitleNames[2], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));
					} else if (i == 1) {
						if (legalData.oneTwentyValue1 != null && !legalData.oneTwentyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.oneTwentyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 2) {
						if (legalData.oneTwentyValue2 != null && !legalData.oneTwentyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.oneTwentyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 3) {
						if (legalData.oneTwentyValue3 != null && !legalData.oneTwentyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.oneTwentyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 4) {
						if (legalData.oneTwentyValue4 != null && !legalData.oneTwentyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.oneTwentyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					}
				}
			}
			else {
				for (int i = 0; i < rightBottomTitleNum; i++) {
					if (i == 0) {
						DimensionTextUtility.setFittedTextColor(
								(TextView) rightTitleLayoutData.getChildAt(i),
								rightTitleNames[3], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));
					} else if (i == 1) {
						if (legalData.twoFourtyValue1 != null && !legalData.twoFourtyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.twoFourtyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 2) {
						if (legalData.twoFourtyValue2 != null && !legalData.twoFourtyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.twoFourtyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 3) {
						if (legalData.twoFourtyValue3 != null && !legalData.twoFourtyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.twoFourtyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					} else if (i == 4) {
						if (legalData.twoFourtyValue4 != null && !legalData.twoFourtyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									legalData.twoFourtyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(
									(TextView) rightTitleLayoutData.getChildAt(i),
									"-", itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
					}
				}
			}

		} else if (legalData != null) {
			// Build branch: the same per-column values, but rows wrap their height.
			int padding = (int) DimensionTextUtility.scaleDp(activity, 5);
			// WRAP_CONTENT height, unlike the MATCH_PARENT rows on the left.
			LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			rowLayoutParams.gravity = Gravity.CENTER;
			rowLayoutParams.setMargins(0, padding, 0, padding);
			if (rightTabIndex == 0) {
				for (int i = 0; i < rightBottomTitleNum; i++) {
					TextView text = new TextView(activity);
					// Right values are aligned with plain RIGHT, without the vertical centring the
					// left rows use.
					text.setGravity(Gravity.RIGHT);
					if (i == 0) {
						text.setGravity(Gravity.CENTER);
						DimensionTextUtility.setFittedTextColor(text,
								rightTitleNames[0], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));

					} else if (i == 1) {
						if (legalData.twentyValue1 != null
								&& !legalData.twentyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twentyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 2) {
						if (legalData.twentyValue2 != null
								&& !legalData.twentyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twentyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 3) {
						if (legalData.twentyValue3 != null
								&& !legalData.twentyValue3.equals("")) {

							DimensionTextUtility.setFittedTextColor(text,
									legalData.twentyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 4) {
						if (legalData.twentyValue4 != null
								&& !legalData.twentyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twentyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
						text.setPadding(0, 0, padding, 0);
					}
					rightTitleLayoutData.addView(text,rowLayoutParams);
				}
			}
			else if (rightTabIndex == 1) {
				for (int i = 0; i < rightBottomTitleNum; i++) {
					TextView text = new TextView(activity);
					text.setGravity(Gravity.RIGHT);
					if (i == 0) {
						text.setGravity(Gravity.CENTER);
						DimensionTextUtility.setFittedTextColor(text,
								rightTitleNames[1], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));

					} else if (i == 1) {
						if (legalData.sixtyValue1 != null && !legalData.sixtyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.sixtyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					} else if (i == 2) {
						if (legalData.sixtyValue2 != null && !legalData.sixtyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.sixtyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					} else if (i == 3) {
						if (legalData.sixtyValue3 != null && !legalData.sixtyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.sixtyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					} else if (i == 4) {
						if (legalData.sixtyValue4 != null && !legalData.sixtyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.sixtyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
						text.setPadding(0, 0, padding, 0);
					}
					rightTitleLayoutData.addView(text,rowLayoutParams);
				}
			}
			else if (rightTabIndex== 2) {
				for (int i = 0; i < rightBottomTitleNum; i++) {
					TextView text = new TextView(activity);
					text.setGravity(Gravity.RIGHT);
					if (i == 0) {
						text.setGravity(Gravity.CENTER);
						DimensionTextUtility.setFittedTextColor(text,
								rightTitleNames[2], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));

					} else if (i == 1) {
						if (legalData.oneTwentyValue1 != null && !legalData.oneTwentyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.oneTwentyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					} else if (i == 2) {
						if (legalData.oneTwentyValue2 != null && !legalData.oneTwentyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.oneTwentyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					} else if (i == 3) {
						if (legalData.oneTwentyValue3 != null && !legalData.oneTwentyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.oneTwentyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					} else if (i == 4) {
						if (legalData.oneTwentyValue4 != null && !legalData.oneTwentyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.oneTwentyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
						text.setPadding(0, 0, padding, 0);
					}
					rightTitleLayoutData.addView(text,rowLayoutParams);
				}
			}
			else {
				for (int i = 0; i < rightBottomTitleNum; i++) {
					TextView text = new TextView(activity);
					text.setGravity(Gravity.RIGHT);
					if (i == 0) {
						text.setGravity(Gravity.CENTER);
						DimensionTextUtility.setFittedTextColor(text,
								rightTitleNames[3], itemWidth,
								DimensionTextUtility.scaleDp(activity, 14),
								SkinUtility.getSkinColor(ThemeKeys.keyA16));

					} else if (i == 1) {
						if (legalData.twoFourtyValue1 != null && !legalData.twoFourtyValue1.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twoFourtyValue1, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 2) {
						if (legalData.twoFourtyValue2 != null && !legalData.twoFourtyValue2.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twoFourtyValue2, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 3) {
						if (legalData.twoFourtyValue3 != null && !legalData.twoFourtyValue3.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twoFourtyValue3, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}

					}
					else if (i == 4) {
						if (legalData.twoFourtyValue4 != null && !legalData.twoFourtyValue4.equals("")) {
							DimensionTextUtility.setFittedTextColor(text,
									legalData.twoFourtyValue4, itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						} else {
							DimensionTextUtility.setFittedTextColor(text, "-",
									itemWidth,
									DimensionTextUtility.scaleDp(activity, 14),
									SkinUtility.getSkinColor(ThemeKeys.keyA16));
						}
						text.setPadding(0, 0, padding, 0);
					}
					rightTitleLayoutData.addView(text,rowLayoutParams);
				}
			}
		}
	}

	@Override
	public void onNotify(ObserverType type, Bundle saveBundle,
							   Bundle info) {
		// Every notification first resets the switch to list mode and lays out both panels again,
		// whatever its type. Each layout call posts its own height message.
		isListIcon = true;
		layoutLeft(isFullScreen);
		layoutRight(isFullScreen);

		if (type == ObserverType.WINDOW_CHANGE) {
			// WINDOW_CHANGE only records the new status; saveBundle must not be null for this
			// read.
			status = saveBundle.getInt("AFTER_STATUS");


		} else if (type == ObserverType.WINDOW_TOUCH) {
			// WINDOW_TOUCH posts msgListSwitch with the fragment's config bundle attached as
			// message data, for the handler to read.
			Message msg = new Message();
			msg.what = msgListSwitch;
			msg.setData(config);
			handler.sendMessage(msg);

		}

	}

	/**
	 * Top left button: selects period 0 through selectTab, which marks the change as coming from
	 * the UI.
	 */
	private class PeriodZeroClickListener implements View.OnClickListener {
		private LegalPersonFragment layout;

		public PeriodZeroClickListener(LegalPersonFragment layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {

			layout.selectTab(twentyTabId);
		}

	};

	/**
	 * Top right button: selects period 1 in the same way.
	 */
	private class PeriodOneClickListener implements View.OnClickListener {
		private LegalPersonFragment layout;

		public PeriodOneClickListener(LegalPersonFragment layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.selectTab(sixtyTabId);
		}
	};

	/**
	 * Flips between list and diagram mode, then lays out both panels again, so each posts a height
	 * message carrying the new isListIcon value.
	 */
	private class ToggleViewClickListener implements View.OnClickListener {

		private LegalPersonFragment layout;

		public ToggleViewClickListener(LegalPersonFragment layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			// The value is toggled before the layout calls, because each of them copies isListIcon
			// into its message obj.
			layout.isListIcon = !layout.isListIcon;
			layoutLeft(isFullScreen);
			layoutRight(isFullScreen);

		}
	};

	/**
	 * Left tab listeners: each one sets a fixed left period index (0 to 3) through setLeftTab,
	 * which stores it and posts a message.
	 */
	private class LeftTabOneClickListener implements View.OnClickListener {

		private LegalPersonFragment layout;

		public LeftTabOneClickListener(LegalPersonFragment layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.setLeftTab(twentyTabId);
		}
	};

	private class LeftTabTwoClickListener implements View.OnClickListener {

		private LegalPersonFragment layout;

		public LeftTabTwoClickListener(LegalPersonFragment layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.setLeftTab(sixtyTabId);
		}
	}

	private class LeftTabThreeClickListener implements View.OnClickListener {

		private LegalPersonFragment layout;

		public LeftTabThreeClickListener(LegalPersonFragment layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.setLeftTab(oneTwentyTabId);
		}
	}

	private class LeftTabFourClickListener implements View.OnClickListener {

		private LegalPersonFragment layout;

		public LeftTabFourClickListener(LegalPersonFragment layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.setLeftTab(twoFourtyTabId);
		}
	}

	/**
	 * Right tab listeners: each one sets a fixed right period index (0 to 3) through setRightTab.
	 */
	private class RightTabOneClickListener implements View.OnClickListener {

		private LegalPersonFragment layout;

		public RightTabOneClickListener(LegalPersonFragment layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.setRightTab(twentyTabId);
		}
	};

	private class RightTabTwoClickListener implements View.OnClickListener {

		private LegalPersonFragment layout;

		public RightTabTwoClickListener(LegalPersonFragment layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.setRightTab(sixtyTabId);
		}
	}

	private class RightTabThreeClickListener implements View.OnClickListener {

		private LegalPersonFragment layout;

		public RightTabThreeClickListener(LegalPersonFragment layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.setRightTab(oneTwentyTabId);
		}
	}

	private class RightTabFourClickListener implements View.OnClickListener {

		private LegalPersonFragment layout;

		public RightTabFourClickListener(LegalPersonFragment layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.setRightTab(twoFourtyTabId);
		}
	}

	/**
	 * Field initializer, so the handler exists before onCreate and onCreateView post to it. Built
	 * with only a callback, it is bound to the Looper of the thread that constructs the fragment,
	 * and messages posted to it are handled there, in AfterMarketMessageHandler.
	 */
	Handler handler = new Handler(new AfterMarketMessageHandler(this));
	/**
	 * Callback passed with every telegram sent by requestData; ServerDataCallback is constructed
	 * with this fragment.
	 */
	private ResponseHandler telegramListener = new ServerDataCallback(this);

}
