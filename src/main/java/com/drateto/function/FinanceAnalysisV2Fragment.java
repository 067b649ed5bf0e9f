/*
 * Shows a stock's finance analysis under three top tabs: an analysis page with an ability diagram
 * and an appraise widget, a finance text list, and a type table. onCreate must run before
 * onCreateView. It either reads tab names, titles and scaled pixel sizes from config and message
 * properties, or restores them from the saved Bundle. onCreateView then builds every view from
 * those values and calls refreshTabs. refreshTabs and refresh each send an HTTP request built from
 * the tab number (topTabIndex + 1) and idCode, and the reply goes to requestCallback. In composite
 * mode the fragment also listens to ObserverManager window events, stays registered until
 * onDestroyView, and forwards touch events to handler.
 */
package com.drateto.function;

import android.content.Intent;
import android.graphics.Color;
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

import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.ObserverManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.ItemGroup;
import com.drateto.variable.object.ListGroup;
import com.drateto.variable.object.ListItem;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.AbilityDiagram;
import com.drateto.widget.AppraiseWidget;
import com.drateto.widget.DratetoButton;

public class FinanceAnalysisV2Fragment extends BaseFragment implements ObserverListener
{
	private final String     analysisTag          = "FinanceAnalysisV2";
	private final boolean    initialFlag          = false;
	private final int        zeroValue            = 0;
	private final int firstId = 1;
	private final int secondId = 2;

	private final int secondAreaTextSizeDp = 14;
	private final int topTabHeightDp = 30;
	private final int topTabTextSizeDp = 14;
	private final int bottomHeightDp = 30;
	private final int bottomTextSizeDp = 14;
	private final int abilityTextSizeDp = 14;
	private final int itemTextSizeDp = 14;

	/**
	 * ARGB colour for the ability diagram's chart; the 0x77 alpha byte makes it partly
	 * transparent.
	 */
	private final int chartColor = 0x77FFFF00;

	// top tab
	private final int modeNone = 0;
	private final int modeOne = 1;
	private final int modeTwo = 2;
	private String[] topTabNames;
	private String[] topTabCodes;
	private DratetoButton analysisTab;
	private DratetoButton financeTab;
	private DratetoButton typeTab;
	private LinearLayout contentAnalysis;
	private LinearLayout contentFinance;
	private LinearLayout contentType;

	// second area
	String[] secondAreaNames;
	private TextView lineOneLeftTitle;
	private TextView lineOneRightTitle;
	private TextView lineTwoLeftTitle;
	private TextView lineTwoRightTitle;
	TextView lineOneLeftValue;
	TextView lineOneRightValue;
	TextView lineTwoLeftValue;
	TextView lineTwoRightValue;

	int reservedIndex;

	TextView updateTimeView;
	private ListView financeListView;

	// top area
	private String[] typeTopAreaTitle;
	private String[] typeTopTitle;
	private LinearLayout typeTopTitleLayout;
	private TextView typeTopLeftText;
	private TextView typeTopRightText;

	// bottom
	private ListView typeListView;

	ItemGroup typeData;
	FinanceListAdapter2 typeAdapter;

	// category
	int typeEmptyWidth;
	int typeOtherWidth;
	private int topTabHeight;
	private int topTabTextSize;
	/**
	 * Selected top tab: 0 is analysis, 1 is finance and 2 is type. refreshTabs maps it to the
	 * visible content and sends it to the server as "1", "2" or "3".
	 */
	int topTabIndex;
	int secondAreaTextSize;
	private int bottomHeight;
	private int bottomTextSize;
	int abilityTextSize;
	int itemTextSize;

	// finance ListView
	private String[] financeContentTitle;
	TextListAdapter financeAdapter;

	// OTHER
	private String idCode;
	private int downColor;
	private int upColor;

	/**
	 * Running sum of signed appraise values added by fillAppraiseRow, shown by setupAppraise and
	 * saved under the key "totalText".
	 */
	int totalValue;
	GestureDetector gestureDetector;
	View rootView;

	/**
	 * Window status, first read from the config "STATUS" entry and then replaced by each
	 * WINDOW_CHANGE notification's AFTER_STATUS.
	 */
	private int status;

	AbilityDiagram abilityDiagram;

	AppraiseWidget appraiseWidget;

	/**
	 * Handles messages on the thread that creates the fragment; onNotify posts touch events here,
	 * and onDestroyView clears everything still queued.
	 */
	Handler handler = new Handler(new UpdateHandler(this));
	/**
	 * Only the first child is read: fillAppraiseRow uses its dim0..dim7, and setupAbility passes
	 * the whole group to the ability diagram.
	 */
	ListGroup financeData;
	ListItem stockData;

	/**
	 * Receives the replies to every request that sendRequest publishes.
	 */
	private com.drateto.network.ResponseHandler requestCallback = new TelegramCallback2(this);

	public FinanceAnalysisV2Fragment()
	{
	}

	// Reads the four appraise values of one row: magnitudes, colours and signs; adds the signed values to the total
	void fillAppraiseRow(int[] values, int[] colors, boolean[] positives, boolean firstRow)
	{
		// With no financeData the three arrays are left untouched and totalValue does not change.
		if (financeData != null)
		{
			int firstMagnitude;
			int secondMagnitude;
			int thirdMagnitude;
			int fourthMagnitude;
			int firstValue;
			int secondValue;
			int thirdValue;
			int fourthValue;
			// The first row reads dim0..dim3 and the second row reads dim4..dim7, always from
			// children.get(0). If children is empty, the index error is caught like a parse error
			// and every value becomes 0.
			if (firstRow)
			{
				try
				{
					// The signed value keeps the minus sign and the magnitude strips it, so " -12
					// " gives -12 and 12. Text that is empty or not numeric leaves both at 0.
					firstValue = Integer.parseInt(financeData.children.get(0).dim0.trim());
					firstMagnitude = Integer.parseInt(financeData.children.get(0).dim0.trim().replaceAll("-", ""));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					firstValue = 0;
					firstMagnitude = 0;
				}
				try
				{
					secondValue = Integer.parseInt(financeData.children.get(0).dim1.trim());
					secondMagnitude = Integer.parseInt(financeData.children.get(0).dim1.trim().replaceAll("-", ""));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					secondValue = 0;
					secondMagnitude = 0;
				}
				try
				{
					thirdValue = Integer.parseInt(financeData.children.get(0).dim2.trim());
					thirdMagnitude = Integer.parseInt(financeData.children.get(0).dim2.trim().replaceAll("-", ""));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					thirdValue = 0;
					thirdMagnitude = 0;
				}
				try
				{
					fourthValue = Integer.parseInt(financeData.children.get(0).dim3.trim());
					fourthMagnitude = Integer.parseInt(financeData.children.get(0).dim3.trim().replaceAll("-", ""));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					fourthValue = 0;
					fourthMagnitude = 0;
				}
			}
			else
			{
				try
				{
					firstValue = Integer.parseInt(financeData.children.get(0).dim4.trim());
					firstMagnitude = Integer.parseInt(financeData.children.get(0).dim4.trim().replaceAll("-", ""));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					firstValue = 0;
					firstMagnitude = 0;
				}
				try
				{
					secondValue = Integer.parseInt(financeData.children.get(0).dim5.trim());
					secondMagnitude = Integer.parseInt(financeData.children.get(0).dim5.trim().replaceAll("-", ""));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					secondValue = 0;
					secondMagnitude = 0;
				}
				try
				{
					thirdValue = Integer.parseInt(financeData.children.get(0).dim6.trim());
					thirdMagnitude = Integer.parseInt(financeData.children.get(0).dim6.trim().replaceAll("-", ""));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					thirdValue = 0;
					thirdMagnitude = 0;
				}
				try
				{
					fourthValue = Integer.parseInt(financeData.children.get(0).dim7.trim());
					fourthMagnitude = Integer.parseInt(financeData.children.get(0).dim7.trim().replaceAll("-", ""));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					fourthValue = 0;
					fourthMagnitude = 0;
				}
			}
			// Each array passed in must hold at least four slots; only the magnitudes go into
			// values, and the sign is carried by positives.
			values[0] = firstMagnitude;
			values[1] = secondMagnitude;
			values[2] = thirdMagnitude;
			values[3] = fourthMagnitude;
			// Zero, including a failed parse, counts as positive and gets upColor.
			if (firstValue < 0)
			{
				colors[0] = downColor;
				positives[0] = false;
			}
			else
			{
				colors[0] = upColor;
				positives[0] = true;
			}
			if (secondValue < 0)
			{
				colors[1] = downColor;
				positives[1] = false;
			}
			else
			{
				colors[1] = upColor;
				positives[1] = true;
			}
			if (thirdValue < 0)
			{
				colors[2] = downColor;
				positives[2] = false;
			}
			else
			{
				colors[2] = upColor;
				positives[2] = true;
			}
			if (fourthValue < 0)
			{
				colors[3] = downColor;
				positives[3] = false;
			}
			else
			{
				colors[3] = upColor;
				positives[3] = true;
			}
			// Adds this row's four signed values to the existing total without resetting it. For
			// example, a first row of 3, -2, 5, 0 adds 6, and calling again for the second row
			// adds its sum on top.
			totalValue = fourthValue + (thirdValue + (secondValue + (firstValue + totalValue)));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Both property sets are loaded on every create; only the fresh-start branch reads keys
		// from them here.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		// A fresh start reads and computes everything; a recreate reads the same keys that
		// onSaveInstanceState wrote.
		if (savedInstanceState == null)
		{
			// The lists are comma-separated. onCreateView indexes topTabNames 0..2,
			// secondAreaNames 0..3 and typeTopTitle up to 4, so the config must supply at least
			// that many entries.
			topTabNames = configProps.getProperty("FINANCE_ANALYSIS_V2_TOP_TAB_NAMES").split(",");
			topTabCodes = configProps.getProperty("FINANCE_ANALYSIS_V2_TOP_TAB_CODES").split(",");
			secondAreaNames = configProps.getProperty("FINANCE_ANALYSIS_V2_SECOND_AREA_NAMES").split(",");
			secondAreaTextSize = (int) DimensionTextUtility.scaleDp(activity, secondAreaTextSizeDp);
			topTabHeight = (int) DimensionTextUtility.scaleDp(activity, topTabHeightDp);
			topTabTextSize = (int) DimensionTextUtility.scaleDp(activity, topTabTextSizeDp);

			bottomHeight = (int) DimensionTextUtility.scaleDp(activity, bottomHeightDp);
			bottomTextSize = (int) DimensionTextUtility.scaleDp(activity, bottomTextSizeDp);
			abilityTextSize = (int) DimensionTextUtility.scaleDp(activity, abilityTextSizeDp);

			topTabIndex = zeroValue;

			typeTopAreaTitle = props.getProperty("FINANCE_ANALYSIS_V2_TOP_AREA_TITLE").split(",");
			typeTopTitle = props.getProperty("FINANCE_ANALYSIS_V2_TOP_TITLE").split(",");
			// The middle column is as wide as typeTopTitle[4] has characters times 14dp in pixels;
			// 4 characters at density 2 give 4 × 28 = 112 px.
			typeEmptyWidth = typeTopTitle[4].length() * (int) DimensionTextUtility.scaleDp(activity, 14);
			// 算出其餘的寬度
			// 5為左右margin
			int width = (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 5) * 2 - typeEmptyWidth);
			typeOtherWidth = width / 2;
			itemTextSize = (int) DimensionTextUtility.scaleDp(activity, itemTextSizeDp);

			financeContentTitle = props.getProperty("FINANCE_ANALYSIS_V2_TAB_FINANCE").split(",");
			// The appraise total starts at zero only on a fresh create; a recreate keeps the saved
			// sum.
			totalValue = 0;

			// An empty code is sent until onItemSelected supplies one.
			idCode = "";
		}
		else
		{
			topTabNames = savedInstanceState.getStringArray("topTabNames");
			topTabCodes = savedInstanceState.getStringArray("topTabCodes");
			secondAreaNames = savedInstanceState.getStringArray("secondAreaNames");
			secondAreaTextSize = savedInstanceState.getInt("secondAreaTextSize");
			topTabHeight = savedInstanceState.getInt("topTabHeight");
			topTabTextSize = savedInstanceState.getInt("topTabTextSize");

			bottomHeight = savedInstanceState.getInt("bottomHeight");
			bottomTextSize = savedInstanceState.getInt("bottomTextSize");
			abilityTextSize = savedInstanceState.getInt("abilityTextSize");

			topTabIndex = savedInstanceState.getInt("topTabIndex");

			typeTopAreaTitle = savedInstanceState.getStringArray("typeTopAreaTitle");
			typeTopTitle = savedInstanceState.getStringArray("typeTopTitle");
			typeEmptyWidth = savedInstanceState.getInt("typeEmptyWidth");
			typeOtherWidth = savedInstanceState.getInt("typeOtherWidth");
			itemTextSize = savedInstanceState.getInt("itemTextSize");

			financeContentTitle = savedInstanceState.getStringArray("financeContentTitle");
			// Restored from the "totalText" key, which onSaveInstanceState writes with the same
			// name.
			totalValue = savedInstanceState.getInt("totalText");
			idCode = savedInstanceState.getString("idCode");
		}

		// Opaque green for negative values and opaque red for non-negative ones. They are set in
		// both branches, so they are not saved in the Bundle.
		downColor = 0xff008400;
		upColor = 0xffaf0000;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// Every key here must match the key read in onCreate's restore branch, or that field comes
		// back as null or 0.
		outState.putStringArray("topTabNames", topTabNames);
		outState.putStringArray("topTabCodes", topTabCodes);
		outState.putStringArray("secondAreaNames", secondAreaNames);
		outState.putInt("secondAreaTextSize", secondAreaTextSize);
		outState.putInt("topTabHeight", topTabHeight);
		outState.putInt("topTabTextSize", topTabTextSize);

		outState.putInt("bottomHeight", bottomHeight);
		outState.putInt("bottomTextSize", bottomTextSize);
		outState.putInt("abilityTextSize", abilityTextSize);

		outState.putInt("topTabIndex", topTabIndex);

		outState.putStringArray("typeTopAreaTitle", typeTopAreaTitle);
		outState.putStringArray("typeTopTitle", typeTopTitle);
		outState.putInt("typeEmptyWidth", typeEmptyWidth);
		outState.putInt("typeOtherWidth", typeOtherWidth);
		outState.putInt("itemTextSize", itemTextSize);

		outState.putStringArray("financeContentTitle", financeContentTitle);
		outState.putInt("totalText", totalValue);
		outState.putString("idCode", idCode);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		needRefresh = true;

		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(LayoutIds.fragment_finance_analysis_v2, container, false);
		rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.A03));
		LinearLayout topTabLayout = ((LinearLayout) rootView.findViewById(ViewIds.tab_layout));
		// Uses the pixel height computed or restored in onCreate.
		topTabLayout.getLayoutParams().height = topTabHeight;

		analysisTab = (DratetoButton) rootView.findViewById(ViewIds.tab_analysis);
		analysisTab.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
		// Each tab's view id is replaced by its tab index 0, 1 or 2, the same values topTabIndex
		// uses.
		analysisTab.setId(0);
		// Each tab's label is fitted into one third of the screen width.
		DimensionTextUtility.setFittedTextColor(analysisTab, topTabNames[0], (int) (DimensionTextUtility.getScreenWidth(activity) / 3), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.A04));
		analysisTab.setOnClickListener(new DiagramTabClickListener(this));

		financeTab = (DratetoButton) rootView.findViewById(ViewIds.tab_finance);
		financeTab.setId(1);
		financeTab.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
		DimensionTextUtility.setFittedTextColor(financeTab, topTabNames[1], (int) (DimensionTextUtility.getScreenWidth(activity) / 3), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.A04));
		financeTab.setOnClickListener(new ListTabClickListener(this));

		typeTab = (DratetoButton) rootView.findViewById(ViewIds.tab_type);
		typeTab.setId(2);
		typeTab.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
		DimensionTextUtility.setFittedTextColor(typeTab, topTabNames[2], (int) (DimensionTextUtility.getScreenWidth(activity) / 3), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.A04));
		typeTab.setOnClickListener(new TableTabClickListener(this));

		contentAnalysis = (LinearLayout) rootView.findViewById(ViewIds.content_analysis);

		// analysis top area
		LinearLayout secondTopLayout = ((LinearLayout) rootView.findViewById(ViewIds.second_top_layout));
		secondTopLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.A15));
		lineOneLeftTitle = (TextView) rootView.findViewById(ViewIds.line_one_left_title);
		// Each title gets a width of text size times character count; a 4-character title at 28 px
		// is 112 px wide.
		DimensionTextUtility.setFittedTextColor(lineOneLeftTitle, secondAreaNames[0], secondAreaTextSize * secondAreaNames[0].length(), secondAreaTextSize, SkinUtility.getSkinColor(ThemeKeys.A04));
		lineOneRightTitle = (TextView) rootView.findViewById(ViewIds.line_one_right_title);
		DimensionTextUtility.setFittedTextColor(lineOneRightTitle, secondAreaNames[1], secondAreaTextSize * secondAreaNames[1].length(), secondAreaTextSize, SkinUtility.getSkinColor(ThemeKeys.A04));
		lineTwoLeftTitle = (TextView) rootView.findViewById(ViewIds.line_two_left_title);
		DimensionTextUtility.setFittedTextColor(lineTwoLeftTitle, secondAreaNames[2], secondAreaTextSize * secondAreaNames[2].length(), secondAreaTextSize, SkinUtility.getSkinColor(ThemeKeys.A04));
		lineTwoRightTitle = (TextView) rootView.findViewById(ViewIds.line_two_right_title);
		DimensionTextUtility.setFittedTextColor(lineTwoRightTitle, secondAreaNames[3], secondAreaTextSize * secondAreaNames[3].length(), secondAreaTextSize, SkinUtility.getSkinColor(ThemeKeys.A04));

		lineOneLeftValue = (TextView) rootView.findViewById(ViewIds.line_one_left_value);
		lineOneRightValue = (TextView) rootView.findViewById(ViewIds.line_one_right_value);
		lineTwoLeftValue = (TextView) rootView.findViewById(ViewIds.line_two_left_value);
		lineTwoRightValue = (TextView) rootView.findViewById(ViewIds.line_two_right_value);
		// Fills the four value fields with "--" until data arrives.
		setupLineValues();

		abilityDiagram = (AbilityDiagram) rootView.findViewById(ViewIds.ability);
		setupAbility();

		appraiseWidget = (AppraiseWidget) rootView.findViewById(ViewIds.appraise);

		setupAppraise();
		contentFinance = (LinearLayout) rootView.findViewById(ViewIds.content_finance);

		updateTimeView = (TextView) rootView.findViewById(ViewIds.update_time);
		// Shows the update-time title followed by " --" as a placeholder.
		DimensionTextUtility.setFittedTextColor(updateTimeView, props.getProperty("FINANCE_ANALYSIS_V2_UPDATE_TIME_TITLE") + " --", (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.Z06));
		financeListView = (ListView) rootView.findViewById(ViewIds.finance_listview);
		financeAdapter = new TextListAdapter(this);
		financeAdapter.setNames(financeContentTitle);
		// Hands the adapter whatever stockData holds at this point.
		financeAdapter.setData(stockData);
		financeListView.setAdapter(financeAdapter);

		contentType = (LinearLayout) rootView.findViewById(ViewIds.content_type);

		typeTopLeftText = (TextView) rootView.findViewById(ViewIds.type_top_left_text);
		DimensionTextUtility.setFittedTextColor(typeTopLeftText, typeTopAreaTitle[0], typeOtherWidth, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.Z06));
		typeTopLeftText.getLayoutParams().width = typeOtherWidth;
		typeTopLeftText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 20);
		rootView.findViewById(ViewIds.type_top_empty).getLayoutParams().width = typeEmptyWidth;
		rootView.findViewById(ViewIds.type_top_empty).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 20);
		typeTopRightText = (TextView) rootView.findViewById(ViewIds.type_top_right_text);
		DimensionTextUtility.setFittedTextColor(typeTopRightText, typeTopAreaTitle[1], typeOtherWidth, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.Z06));
		typeTopRightText.getLayoutParams().width = typeOtherWidth;
		typeTopRightText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 20);
		typeTopTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.type_top_title_layout);
		// The header row is one character taller than typeTopTitle[0] is long; 4 characters at 28
		// px give 5 × 28 = 140 px.
		int typeTopHight = (int) ((typeTopTitle[0].length() + 1) * DimensionTextUtility.scaleDp(activity, 14));
		typeTopTitleLayout.getLayoutParams().height = typeTopHight;
		typeTopTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.Z05));

		// Every header cell except index 4 is a quarter of typeOtherWidth wide (474 / 4 = 118 px
		// in the example above); index 4 takes the full middle width.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(typeOtherWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams midLP = new LinearLayout.LayoutParams(typeEmptyWidth, LinearLayout.LayoutParams.MATCH_PARENT);

		for (int i = 0, size = typeTopTitle.length; i < size; i++)
		{
			TextView topTitleBtn = new TextView(activity);
			topTitleBtn.setText(typeTopTitle[i]);
			topTitleBtn.setGravity(Gravity.CENTER);
			if (i == 4)// 原因字數較長所以與其他不同
			{
				DimensionTextUtility.setFittedTextColor(topTitleBtn, typeTopTitle[i], typeEmptyWidth, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.Z06));
				typeTopTitleLayout.addView(topTitleBtn, midLP);
			}
			else
			{
				DimensionTextUtility.setFittedTextColor(topTitleBtn, typeTopTitle[i], typeOtherWidth / 4, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.A04));
				typeTopTitleLayout.addView(topTitleBtn, lp);
			}
		}

		typeListView = (ListView) rootView.findViewById(ViewIds.type_listview);
		typeAdapter = new FinanceListAdapter2(this);
		typeAdapter.setData(typeData);
		typeListView.setAdapter(typeAdapter);

		// Needs all three tabs and content layouts found above, because it dereferences them. It
		// also sends the first request for the current tab.
		refreshTabs();

		gestureDetector = new GestureDetector(activity, new GestureListener(this));
		// Registers for window events only in composite mode; onDestroyView unregisters under the
		// same condition, so the two stay paired.
		if (composite)
		{

			status = config.getInt("STATUS", 0);
			ObserverManager.instance.register(this, EnumSet.ObserverType.WINDOW_CHANGE);
			ObserverManager.instance.register(this, EnumSet.ObserverType.WINDOW_TOUCH);
			rootView.setOnTouchListener(new ChartTouchListener4(this));
			appraiseWidget.setOnTouchListener(new SummaryTouchListener(this));
			// Replaces the FragmentTouchListener2 that setupAppraise set on the same list view.
			appraiseWidget.getAppraiseListView().setOnTouchListener(new DetailTouchListener3(this));

			financeListView.setOnTouchListener(new HeaderTouchListener(this));
		}

		return rootView;
	}

	private void sendRequest(final String reqTab, final String code)
	{
		String requestMessage = TelegramRequestBuilder.getInstance().buildFinanceAnalysisRequest(reqTab, code);
		// A negative result means the request was not sent. The code is then shown as a toast and
		// the host's data is cleared; otherwise the reply arrives through requestCallback.
		int result = PublishTelegram.getInstance().queryHttp(requestMessage, requestCallback);

		if (result < 0)
		{
			ToastUtility.showToast(activity, getResString(result));
			host.clearData();
		}
	}

	final void refreshTabs()
	{
		// First resets all three backgrounds, so only the selected tab ends up pressed.
		analysisTab.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
		typeTab.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
		financeTab.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
		if (topTabIndex == 0)
		{
			analysisTab.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2_pressed);
			contentAnalysis.setVisibility(View.VISIBLE);
			contentType.setVisibility(View.GONE);
			contentFinance.setVisibility(View.GONE);
		}
		else if (topTabIndex == 1)
		{
			financeTab.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2_pressed);
			contentAnalysis.setVisibility(View.GONE);
			contentType.setVisibility(View.GONE);
			contentFinance.setVisibility(View.VISIBLE);
		}
		else if (topTabIndex == 2)
		{
			typeTab.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2_pressed);
			contentAnalysis.setVisibility(View.GONE);
			contentType.setVisibility(View.VISIBLE);
			contentFinance.setVisibility(View.GONE);
		}
		// The request goes out even when topTabIndex is outside 0..2, in which case no content
		// visibility changes.
		sendRequest(Integer.toString(topTabIndex + 1), idCode);
	}

	private void setupAppraise()
	{
		appraiseWidget.setTitleTextSize(bottomTextSize);
		appraiseWidget.setTitleHeight(bottomHeight);
		appraiseWidget.setContentHeight(bottomHeight);
		appraiseWidget.setLeftRightTitleTextColor(SkinUtility.getSkinColor(ThemeKeys.A04));
		// Placeholder rows of zeros: the first row uses downColor and negative signs, and the
		// second uses upColor and positive signs.
		appraiseWidget.setFirstRowData(new int[] { zeroValue, zeroValue, zeroValue, zeroValue }, new boolean[] { false, false, false, false }, new int[] { downColor, downColor, downColor, downColor }, Color.BLACK, (int) DimensionTextUtility.scaleDp(activity, 1));
		appraiseWidget.setSecondRowData(new int[] { zeroValue, zeroValue, zeroValue, zeroValue }, new boolean[] { true, true, true, true }, new int[] { upColor, upColor, upColor, upColor }, Color.BLACK, (int) DimensionTextUtility.scaleDp(activity, 1));
		// The total label is the configured text followed by the number, for example that text
		// plus "0" on a fresh start.
		appraiseWidget.setTotal(props.getProperty("APPRAISE_WIDGET_TOTAL_TEXT") + totalValue);
		appraiseWidget.refresh();
		appraiseWidget.getAppraiseListView().setOnTouchListener(new FragmentTouchListener2(this));
		
	}

	private void setupAbility()
	{
		// Passes financeData as it stands when the view is built.
		abilityDiagram.setData(SkinUtility.getSkinColor(ThemeKeys.A00), (int) DimensionTextUtility.scaleDp(activity, 2), SkinUtility.getSkinColor(ThemeKeys.A04), (int) DimensionTextUtility.scaleDp(activity, 2), SkinUtility.getSkinColor(ThemeKeys.A01), (int) DimensionTextUtility.scaleDp(activity, 2), SkinUtility.getSkinColor(ThemeKeys.A08), (int) DimensionTextUtility.scaleDp(activity, 2), SkinUtility.getSkinColor(ThemeKeys.A08), chartColor, props.getProperty("ABILITY_DIAGRAM_SHOW_TEXT").split(","), abilityTextSize, SkinUtility.getSkinColor(ThemeKeys.Z06), financeData);
	}

	private void setupLineValues()
	{
		// Each value is fitted into the screen width minus its title's width, which is the same
		// text size times character count used for the titles.
		DimensionTextUtility.setFittedTextColor(lineOneLeftValue, "--", (int) (DimensionTextUtility.getScreenWidth(activity) - secondAreaTextSize * secondAreaNames[zeroValue].length()), secondAreaTextSize, SkinUtility.getSkinColor(ThemeKeys.Z06));
		lineOneRightValue = (TextView) rootView.findViewById(ViewIds.line_one_right_value);
		DimensionTextUtility.setFittedTextColor(lineOneRightValue, "--", (int) (DimensionTextUtility.getScreenWidth(activity) - secondAreaTextSize * secondAreaNames[1].length()), secondAreaTextSize, SkinUtility.getSkinColor(ThemeKeys.Z06));
		lineTwoLeftValue = (TextView) rootView.findViewById(ViewIds.line_two_left_value);
		DimensionTextUtility.setFittedTextColor(lineTwoLeftValue, "--", (int) (DimensionTextUtility.getScreenWidth(activity) - secondAreaTextSize * secondAreaNames[2].length()), secondAreaTextSize, SkinUtility.getSkinColor(ThemeKeys.Z06));
		lineTwoRightValue = (TextView) rootView.findViewById(ViewIds.line_two_right_value);
		DimensionTextUtility.setFittedTextColor(lineTwoRightValue, "--", (int) (DimensionTextUtility.getScreenWidth(activity) - secondAreaTextSize * secondAreaNames[3].length()), secondAreaTextSize, SkinUtility.getSkinColor(ThemeKeys.Z06));
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Drops every pending message and callback, so none is handled after the views are gone.
		handler.removeCallbacksAndMessages(null);
		if (composite)
		{
			ObserverManager.instance.unregister(this, EnumSet.ObserverType.WINDOW_CHANGE);
			ObserverManager.instance.unregister(this, EnumSet.ObserverType.WINDOW_TOUCH);
		}
	}
	

	@Override
	public void onNotify(EnumSet.ObserverType observerType, Bundle argv, Bundle messageData)
	{
		if (observerType == EnumSet.ObserverType.WINDOW_CHANGE)
		{
			// Only the new status is stored; the event does not change any view.
			int afterStatus = argv.getInt("AFTER_STATUS");
			status = afterStatus;
		}
		else if (observerType == EnumSet.ObserverType.WINDOW_TOUCH)
		{
			// Touch data is copied into a message with what = 2 and handled by UpdateHandler on
			// the handler's thread. Other observer types are ignored.
			Message msg = new Message();
			msg.what = 2;
			msg.setData(messageData);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Runs only in composite mode with show mode 3. "Medium" is checked before "Simple", so a
		// config with both flags set takes the Medium path.
		if (composite && AppState.showMode == 3)
		{
			if (config.getBoolean("Medium"))
			{
				Intent intent = new Intent();
				intent.putExtra("FunctionCode", config.getString("FunctionCode"));

				// Request code 1 with result 0 and the function code goes to the parent fragment.
				this.getParentFragment().onActivityResult(1, 0, intent);
			}
			else if (config.getBoolean("Simple"))
			{
				Intent intent = new Intent();
				intent.putExtra("FunctionCode", config.getString("FunctionCode"));
				// Request code 111, with the configured Area value passed as the result code.
				this.getParentFragment().onActivityResult(111, config.getInt("Area"), intent);
			}
		}
	}

	@Override
	public void refresh()
	{
		// Sends the same request refreshTabs sends, for the current tab and code, without changing
		// which content is shown.
		sendRequest(Integer.toString(topTabIndex + 1), idCode);
	}

	@Override
	public void onItemSelected(STKItem item)
	{
		// A null code becomes an empty string. The new code is only sent on the next refresh or
		// tab change.
		if (item.code != null)
		{
			idCode = item.code;
		}
		else
		{
			idCode = "";
		}
	}

	@Override
	protected void onResponse(com.drateto.network.StatusEvent response)
	{
	}

}
