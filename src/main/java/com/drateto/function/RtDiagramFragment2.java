/*
 * Shows a real-time quote view for a list of stock items, switching between an NC diagram and a
 * period chart through range buttons built from config properties. onCreate collects the item list
 * and any saved NCData or Chart2Data from the back-stack bundle, the arguments or the saved state.
 * onCreateView builds the title or action bar, the stock card strip, both diagrams and the range
 * buttons. requestStockInfo and refresh send network queries whose replies go to callback objects
 * constructed with this fragment, and those objects share the loading flags, request ids and
 * handlers. AppState.showMode (1, 2 or 3) and the inherited composite and compositeChild flags
 * decide layouts, title visibility, volume placement and where scroll and reset events are sent.
 */
package com.drateto.function;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.SharedState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.function.util.AppHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.Chart2Data;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DiagramChart;
import com.drateto.widget.SlidingView;
import com.drateto.widget.StockCardView;
import com.drateto.widget.TVDiagramNC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class RtDiagramFragment2 extends BaseFragment 
	{
	// Fields
	
	View rootView;
	/**
	 * Read from SharedState.stateBundle only in composite mode with showMode 2; the value 2 hides
	 * the title line, puts volume inside both diagrams and shows the chart period.
	 */
	int chartType;
	/**
	 * Index into rangeCodes and rangeNames. It is forced to 0 for composite children in mode 2 and
	 * for simple or child views in mode 3; otherwise it is kept in SharedState.stateBundle under
	 * rtDiagramRangeIndex so other instances read the same choice.
	 */
	int rangeIndex;
	RelativeLayout progressBar;
	DiagramChart chartDiagram;
	TVDiagramNC ncDiagram;
	HorizontalScrollView topScrollView;
	/**
	 * Built only in non-composite mode, where it feeds rangeListView.
	 */
	StockListAdapter3 rangeListAdapter;
	/**
	 * Created lazily in onResume once rangeListView exists, so it stays null in composite mode,
	 * where rangeListView is never built.
	 */
	PopupWindow rangeListPopup;
	ListView rangeListView;
	STKItem stockItem;
	/**
	 * Position of stockItem inside stockItems; showPreviousStock and showNextStock wrap it around
	 * both ends.
	 */
	int stockIndex;
	ArrayList<STKItem> stockItems;
	/**
	 * -999 marks no request; onDismiss restores it. A negative id returned by query is an error
	 * code that getResString turns into toast text.
	 */
	int ncRequestId = -999;
	int chartRequestId = -999;
	NCData ncData;
	Chart2Data chartData;
	View actionBarView;
	TextView titleView;
	private SlidingView slidingView;
	/**
	 * Set from config only on a first non-composite creation, and saved and restored with the
	 * instance state.
	 */
	boolean clickedName;
	/**
	 * Gates the landscape branch of onConfigurationChanged and is cleared on every switch to
	 * portrait; it survives recreation through the "Rotate" key.
	 */
	boolean rotated;
	/**
	 * Pixel length that layoutRangeButtons divides among the range buttons. onCreateView derives
	 * it from the screen width, except for a composite parent, which waits for a global layout
	 * listener while it is still 0.
	 */
	int rangeAreaHeight;
	
	// Flags
	
	boolean ncLoading;
	/**
	 * Cleared whenever a range is shown, the stock changes or the popup is dismissed.
	 */
	boolean chartLoading;
	/**
	 * Raised by onItemPairSelected and cleared on every stock change, item selection and dismiss.
	 */
	boolean pendingRefresh;
	/**
	 * Mirrors the lifecycle: false after onResume, true after onPause.
	 */
	boolean paused;
	/**
	 * Loaded from the config key "VolumeTypeOut" in composite mode and applied only to a composite
	 * child's ncDiagram.
	 */
	private boolean volumeOut;
	
	// UI components
	
	private View stockInfoView;
	/**
	 * Holds one button per range code; each button's id is its index, so it matches the positions
	 * in rangeCodes and rangeNames.
	 */
	private LinearLayout rangeButtonGroup;
	ImageView rotateButton;
	/**
	 * Brought to the front with an error message whenever the current item cannot be shown.
	 */
	private RelativeLayout notSupportView;
	
	// Layout specifications
	
	private int rangeButtonWidth;
	
	// Configuration
	
	private HashSet<String> notSupportCodes;
	/**
	 * Entries split on underscores. A code starting with NCEX selects ncDiagram; one starting with
	 * CHART2 selects chartDiagram, with field 1 as the range, field 2 as the count and an optional
	 * field 3 of M or Y. For example "CHART2_a_b_M" splits into CHART2, a, b and M.
	 */
	private String[] rangeCodes;
	/**
	 * Parallel to rangeCodes. layoutRangeButtons reads rangeNames[i] for every button, so it needs
	 * at least as many entries as rangeCodes.
	 */
	private String[] rangeNames;
	
	// UI utilities
	
	Drawable upArrowDrawable;
	/**
	 * Both arrows get explicit 15 by 10 dp bounds because setCompoundDrawables draws a drawable
	 * with the bounds it already has.
	 */
	Drawable downArrowDrawable;
	
	// Stock card buttons
	
	private StockCardView stockCardView; 
	
	// for full screen numbers
	
	private TextView stockIdText;
	private TextView stockTimeText;
	
	// Communication

	private final int MSG_0 = 0;
	private final int MSG_1 = 1;
	private final int MSG_2 = 2;
	private final int MSG_3 = 3;
	private final int MSG_4 = 4;
	private final int MSG_5 = 5;
	private final int MSG_6 = 6;
	private final int MSG_7 = 7;
	private final int MSG_8 = 8;
	private final int MSG_9 = 9;
	private final int MSG_10 = 10;
	
	/**
	 * Replaced by a new Chart2DataCallback on every chart request, and set to null in
	 * onDestroyView and onDismiss.
	 */
	private ResponseHandler chartCallback;
	/**
	 * Registered for WINDOW_CHANGE in composite mode 2, and for WINDOW_TOUCH only when the view is
	 * not a child. onDestroyView unregisters it.
	 */
	private ObserverListener windowObserver = new RtDiagramObserver(this);
	/**
	 * Emptied in onDestroyView, in onItemSelected, in onDismiss and in the stage 3 branch of
	 * resetRange, so none of its queued work outlives the item or the view it was queued for.
	 */
	Handler delayHandler = new Handler(new PushRefreshHandler(this));
	/**
	 * Receives MSG_5 before each request in composite mode, MSG_6 when a request or connection
	 * fails, MSG_2 after the stock is switched, and MSG_10 300 ms after a landscape back press.
	 */
	Handler uiHandler = new Handler(new StockDetailHandler(this));
	private View.OnClickListener rangeClickListener = new PeriodClickListener(this);
	/**
	 * Removed from the NetworkManager push listeners in onDestroyView and whenever the current
	 * item is found unsupported.
	 */
	DataListener dataCallback = new PushListener5(this);
	private AdapterView.OnItemClickListener itemClickListener = new StockItemClickListener3(this);
	
	///////////////////////////////////////////////////////////////////////////
	
	@Override
	public void onSaveInstanceState(Bundle outState)
		{
		// The item list and position are saved only outside composite mode, because composite mode
		// reloads them in onCreate from the back-stack bundle or the arguments. Saved NC and chart
		// data let onCreateView redraw the diagrams at once.
		super.onSaveInstanceState(outState);
		
		if(!composite)
			{
			outState.putParcelable("stkItem", stockItem);
			outState.putParcelableArrayList("stkItems", stockItems);
			outState.putInt("Position", stockIndex);
			}
		if(ncData != null)
			outState.putParcelable("NcData", ncData);
		if(chartData != null)
			outState.putParcelable("ChartData", chartData);
		outState.putBoolean("IsClickName", clickedName);
		outState.putBoolean("Rotate", rotated);
		}
	
	/**
	 * Resolves stockItem, stockItems and stockIndex from one of three sources, then prepares the
	 * arrow drawables. It must run before onCreateView, which reads stockItems for the card strip
	 * and the sliding title; config and activity come from the base class.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
		{
		// Initialize states
		
		super.onCreate(savedInstanceState);
		
		if(composite) // Composite mode
			{
			// Get parameters
			
			if(AppHelper.peekBackStackBundle() != null)
				{
				// A back-stack bundle, when present, takes priority over the fragment arguments.
				Bundle bundle = AppHelper.peekBackStackBundle();
				
				stockItem = (STKItem)bundle.getParcelable(ConfigKeys.KEY_STK_ITEM);
				stockIndex = bundle.getInt(ConfigKeys.KEY_POSITION);
				stockItems = bundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
				}
			else
				{
				// Without a back-stack bundle the list comes from the arguments as a Serializable
				// and the first entry is shown. An empty list leaves stockItem null, so
				// requestStockInfo returns at once and refresh shows the not-supported message.
				stockItems = (ArrayList<STKItem>)getArguments().getSerializable("stkItem");
				stockIndex = 0;
				
				if(stockItems.size() > 0)
					stockItem = stockItems.get(stockIndex);
				}
			
			// Restore states
			
			volumeOut = config.getBoolean("VolumeTypeOut");
			
			// In composite mode only the downloaded data is restored; the item and position always
			// come from the bundle or the arguments.
			if(savedInstanceState != null)
				{
				if(savedInstanceState.containsKey("NcData"))
					ncData = (NCData)savedInstanceState.getParcelable("NcData");
				if(savedInstanceState.containsKey("ChartData"))
					chartData = (Chart2Data)savedInstanceState.getParcelable("ChartData");
				}
			}
		else
			{
			if(savedInstanceState == null)
				{
				// Get parameters
				
				if(config.getBoolean("IsCompositeData"))
					{
					// onConfigurationChanged passes a config with IsCompositeData set when it
					// opens the landscape view, so the new instance takes its item and position
					// from the shared back-stack bundle.
					Bundle bundle = AppHelper.peekBackStackBundle();
					
					stockItem = (STKItem)bundle.getParcelable(ConfigKeys.KEY_STK_ITEM);
					stockIndex = bundle.getInt(ConfigKeys.KEY_POSITION);
					stockItems = bundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
					}
				else
					{
					// A single item becomes a one-entry list, which also keeps the sliding title
					// from enabling sliding, since that needs more than one item.
					stockItem = (STKItem)config.getParcelable("stkItem");
					stockItems = new ArrayList<STKItem>();
					stockItems.add(stockItem);
					clickedName = config.getBoolean("IsClickName");
					}
				}
			else
				{
				// Get parameters
								
				stockItem = (STKItem)savedInstanceState.getParcelable("stkItem");
				stockItems = savedInstanceState.getParcelableArrayList("stkItems");
				stockIndex = savedInstanceState.getInt("Position");
				
				// Restore states
				
				if(savedInstanceState.containsKey("NcData"))
					ncData = (NCData)savedInstanceState.getParcelable("NcData");
				if(savedInstanceState.containsKey("ChartData"))
					chartData = (Chart2Data)savedInstanceState.getParcelable("ChartData");
				}
			}
		
		// The rotated flag is restored in both modes, unlike the item list.
		if(savedInstanceState != null)
			rotated = savedInstanceState.getBoolean("Rotate");
	
		// Prepare drawables
		
		upArrowDrawable = getResources().getDrawable(DrawableIds.btn_more_up_v3);
		// The scaled bounds are needed here because both drawables are later attached with
		// setCompoundDrawables.
		upArrowDrawable.setBounds(0, 0, (int)DimensionTextUtility.scaleDp(activity, 15), (int)DimensionTextUtility.scaleDp(activity, 10));
		
		downArrowDrawable = getResources().getDrawable(DrawableIds.btn_more_down_v3);
		downArrowDrawable.setBounds(0, 0, (int)DimensionTextUtility.scaleDp(activity, 15), (int)DimensionTextUtility.scaleDp(activity, 10));
		}
	
	@Override
	public void onDestroyView()
		{
		super.onDestroyView();
		
		// Clear window change observer if composite mode
		
		if(composite)
			{
			// The window observers are released so the shared bus stops calling into a fragment
			// that has no views.
			SharedState.observerBus.unregister(windowObserver, ObserverType.WINDOW_CHANGE);
			}
		
		// Clear window touch observer if composite mode parent
		
		if(composite)
			{

			if(!compositeChild)
				SharedState.observerBus.unregister(windowObserver, ObserverType.WINDOW_TOUCH);
			}
		// Dropping the push listener stops live updates from reaching views that no longer exist.
		NetworkManager.getInstance().removePushListener(dataCallback);
		
		// Clear callback and UI handler

		chartCallback = null;
		
		if(delayHandler.hasMessages(MSG_0))
			delayHandler.removeMessages(MSG_0);
		// Clears every remaining delayHandler message and runnable, not only MSG_0.
		delayHandler.removeCallbacksAndMessages(null);
		}
	
	@Override
	public void onResume()
		{
		super.onResume();
	
		// Clears the paused flag and rebinds the full-screen header. Outside composite mode it
		// then requests stock info again on every resume, and it re-enables the toolbar that
		// onPause disabled.
		paused = false;
		refreshStockInfo();
		
		// Initialize rangeListPopup
		
		if(rangeListPopup == null && rangeListView != null)
			{
			// Create popup
			
			rangeListPopup = new PopupWindow(rangeListView);
			// The popup is focusable and ignores outside touches; PopupDismissListener5 is told
			// when it closes.
			rangeListPopup.setFocusable(true);
			rangeListPopup.setOutsideTouchable(false);
			rangeListPopup.setOnDismissListener(new PopupDismissListener5(this));
			
			// An ARGB gray whose alpha byte F0 makes it almost opaque.
			ColorDrawable color = new ColorDrawable(0xF0505050);
			rangeListPopup.setBackgroundDrawable(color);
			}
	
		// Refresh data if not composite mode
		
		if(!composite)
			requestStockInfo();
		
		// Enable toolbar
		
		ToolbarManager.getInstance().setEnabled(true);
		}
	
	@Override
	public void onPause()
		{
		super.onPause();
		
		// Together with the toolbar disable below, this undoes what onResume set up.
		paused = true;
		
		// Disable toolbar
		
		ToolbarManager.getInstance().setEnabled(false);
		}

	/**
	 * Builds the view tree in a fixed order: window flags, observers, properties, range index, the
	 * not-supported set, layout inflation, the title or action bar, the diagrams, the card strip,
	 * the range buttons and finally volume placement. rootView must be inflated before
	 * refreshStockInfo and the tag lookups, which search inside it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
		// Initialize states
		
		super.onCreateView(inflater, container, savedInstanceState);
		
		// Prepare screen properties
		
		if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Register observers if composite mode
		
		if(composite && AppState.showMode == 2)
			{
			// chartType is set only on this path; in every other case it keeps its default of 0.
			chartType = SharedState.stateBundle.getInt(ConfigKeys.KEY_ITEM_POSITION);
			
			SharedState.observerBus.register(windowObserver, ObserverType.WINDOW_CHANGE);
			
			// Register touch observer if composite mode parent
			
			if(!compositeChild)
				SharedState.observerBus.register(windowObserver, ObserverType.WINDOW_TOUCH);
			}
		
		// Load properties
											
		props = ConfigLoader.loadMessageProperties(activity);
		// RTDIAGRAM_RANGE_CODE and RTDIAGRAM_RANGE_NAME must both exist, because calling split on
		// the null that getProperty returns for a missing key throws.
		configProps = ConfigLoader.loadConfigProperties(activity);
	
		// Load range configuration
		
		rangeCodes = configProps.getProperty("RTDIAGRAM_RANGE_CODE").split(",");
		rangeNames = configProps.getProperty("RTDIAGRAM_RANGE_NAME").split(",");
	
		// Get parameters
		
		if(AppState.showMode == 2 && compositeChild)
			rangeIndex = 0;
		else if(AppState.showMode == 3 && (config.getBoolean("Simple") || compositeChild)) // stage 3
			rangeIndex = 0;
		else
			if(SharedState.stateBundle.containsKey(ConfigKeys.rtDiagramRangeIndex))
				rangeIndex = SharedState.stateBundle.getInt(ConfigKeys.rtDiagramRangeIndex);
			else
				{
				// Seeds the shared index so later reads in layoutRangeButtons find the same value.
				rangeIndex = 0;
				SharedState.stateBundle.putInt(ConfigKeys.rtDiagramRangeIndex, 0);
				}

		// Load not support markets or groups
		
		if(notSupportCodes == null)
			{
			// Built once per instance. Entries are a market code, "market_group" or "_group",
			// matching the three checks in requestStockInfo and refresh; an empty RT_NOT_SUPPORT
			// leaves the set empty, which means every market is supported.
			notSupportCodes = new HashSet<String>();
			
			String codes = configProps.getProperty("RT_NOT_SUPPORT", "");
			
			if(codes.length() > 0)
				{
				String[] tokens = codes.split(",");
				
				Collections.addAll(notSupportCodes, tokens);
				}
			}
		if(AppState.showMode == 3)
			{
			rootView = inflater.inflate(LayoutIds.fragment_rt_diagram_stage3, container, false);
			}
		else
			{
			rootView = inflater.inflate(LayoutIds.fragment_rt_diagram, container, false);
			}
		// Separate layout holding the stock card strip, added to rootView below the title line or
		// the stock info view.
		topScrollView = (HorizontalScrollView) inflater.inflate(LayoutIds.layout_top_item_stage3, container, false);
		
		// Transparent background in stage 3
		
		if(AppState.showMode == 3) // stage 3
			rootView.setBackgroundColor(Color.TRANSPARENT);
	
		// Refresh stock info for full screen mode
		
		refreshStockInfo();
	
		// Find user interface components
		
		progressBar = (RelativeLayout)rootView.findViewWithTag("ProgressBar");
		// The not-supported view and the progress bar are found by tag, so both layouts must carry
		// these tags.
		notSupportView = (RelativeLayout)rootView.findViewWithTag("ViewNotSupport");
		actionBarView = rootView.findViewById(ViewIds.view_line_title);
		// The title line is fixed at 30 dp high before its visibility is decided.
		actionBarView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(activity, 30)));

		
		if(composite)
			{
			// Hide title if child
			
			if(compositeChild)
				{
				actionBarView.setVisibility(View.GONE);
				}
			else if(AppState.showMode == 3) // stage3
				{
					if(config.getBoolean("Simple"))
						{
						actionBarView.setVisibility(View.GONE);
						}
					else
						{
						actionBarView.setVisibility(View.VISIBLE);
						}
				}
			else // Hide title if only diagram mode
				{
				// In composite mode 2 the title line is hidden only for chart type 2.
				if(chartType != 2)
					{
					actionBarView.setVisibility(View.VISIBLE);
					}
				else
						actionBarView.setVisibility(View.GONE);
				}
			}
		else
			{
			// Hide title
			
			actionBarView.setVisibility(View.GONE);
			// Setup action bar
			
			getActionBar().setDisplayShowCustomEnabled(true);
			getActionBar().setDisplayShowHomeEnabled(false);
			getActionBar().setBackgroundDrawable(null);
			
			// From here on actionBarView refers to the inflated action bar, so rotateButton and
			// rangeButtonGroup, looked up after this block, come from the system action bar rather
			// than from rootView.
			if(AppState.showMode == 3) // stage3
				{
				actionBarView = inflater.inflate(LayoutIds.actionbar_rt_diagram_stage3, container, false);
				}
			else
				{
				actionBarView = inflater.inflate(LayoutIds.actionbar_rt_diagram, container, false);
				}
			getActionBar().setCustomView(actionBarView);
			getActionBar().show();
			
			// Prepare title
			
			if(AppState.showMode == 3) // stage3
				{
				// Stage 3 uses titleView and other modes use slidingView. updateTitle picks
				// between them by the same test, so the matching view must be set before
				// updateTitle is called.
				titleView = (TextView)actionBarView.findViewById(ViewIds.text);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_title_name_text_size));
				titleView.setCompoundDrawables(null, null, downArrowDrawable, null);
				titleView.setCompoundDrawablePadding((int)DimensionTextUtility.scaleDp(activity, 10));
				titleView.setOnClickListener(new ToggleClickListener4(this));
				// Find back button
				
				Button backButton = (Button)actionBarView.findViewById(ViewIds.left);
				backButton.setBackgroundResource(DrawableIds.btn_back_2);
				backButton.setOnClickListener(new BackClickListener37(this));
				}
			else
				{
				slidingView = (SlidingView)actionBarView.findViewWithTag("SlidingView");
				// Sliding between stocks is enabled only when the list has more than one item.
				slidingView.setEnableSliding(stockItems.size() > 1);
				slidingView.setOnSlidingViewListener(new PopupStateListener(this));
				}
			updateTitle();

			// Prepare range list view
			
			rangeListView = new ListView(activity);
			rangeListView.setPadding((int)DimensionTextUtility.scaleDp(activity, 5), 0, (int)DimensionTextUtility.scaleDp(activity, 5), 0);
			rangeListView.setDivider(new ColorDrawable(0xFF000000));
			rangeListView.setDividerHeight((int)DimensionTextUtility.scaleDp(activity, 1));
			rangeListView.setCacheColorHint(Color.TRANSPARENT);
			// The list starts at stockIndex, and item clicks go to itemClickListener.
			rangeListView.setSelection(stockIndex);
			rangeListView.setOnItemClickListener(itemClickListener);
			
			// Prepare custom adapter
			
			rangeListAdapter = new StockListAdapter3(this);
			
			// Set adapter to list view
			
			rangeListView.setAdapter(rangeListAdapter);
			}
		
		// In composite mode these are found inside rootView's title line; otherwise they are found
		// in the custom action bar.
		rotateButton = (ImageView)actionBarView.findViewById(ViewIds.image_rotate);
		rangeButtonGroup = (LinearLayout)actionBarView.findViewById(ViewIds.radio_group_range);
		
		// Setup not support view
		
		TextView notSupportText = (TextView)notSupportView.findViewWithTag("Text");
		// The not-supported text is sized in raw pixels from a 16 dp value.
		notSupportText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
	
		// Initialize ncDiagram
		
		ncDiagram = new TVDiagramNC(activity);
		ncDiagram.setLineWidth(DimensionTextUtility.scaleDp(activity, 1));
		if(stockItem != null)
			ncDiagram.setItem(stockItem);
		if(ncData != null)
			ncDiagram.setNCData(ncData);
		ncDiagram.setTextSize(DimensionTextUtility.scaleDp(activity, 8));
		ncDiagram.setEmptyTextSize(DimensionTextUtility.scaleDp(activity, 16));
		
		// Add double click listener
		
		if(composite)
			{
			// The double-tap and view-move hooks are attached only in composite mode.
			ncDiagram.setOnDoubleClick(new TapResetListener(this));
			
			// Add view move listener
			
			ncDiagram.setOnViewMove(new ScrollToggleListener(this));
			}
		
		// Initialize chartDiagram
		
		chartDiagram = new DiagramChart(activity);
		if(stockItem != null)
			chartDiagram.setItem(stockItem);
		if(chartData != null)
			chartDiagram.setChartData(chartData);
		chartDiagram.setTextSize(DimensionTextUtility.scaleDp(activity, 12));
		chartDiagram.setEmptyTextSize(DimensionTextUtility.scaleDp(activity, 16));
		
		// Add double click listener
		
		if(composite)
			chartDiagram.setOnDoubleClick(new ChartTapResetListener(this));
		
		// Add view into layout
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						
		// In full-screen mode the card strip sits below the stock info view; otherwise it sits
		// below the title line.
		if(isFullScreenMode())
			{
			params.addRule(RelativeLayout.BELOW, ViewIds.view_stock_info);
			}
		else
			{
			params.addRule(RelativeLayout.BELOW, ViewIds.view_line_title);
			}
		
		stockCardView = (StockCardView) topScrollView.findViewById(ViewIds.stock_card_view);
		stockCardView.setStkItem(stockItems);
		stockCardView.setTextSizeName(DimensionTextUtility.scaleDp(activity, 14));
		stockCardView.setTextSizePrice(DimensionTextUtility.scaleDp(activity, 18));
		// Each card is a quarter of the screen height and the strip is that width times the item
		// count. For example, a 1920 px screen height with 5 items gives 480 px cards and a 2400
		// px strip, which topScrollView scrolls horizontally.
		stockCardView.setCardWidth((int) (DimensionTextUtility.getScreenHeight(activity) / 4.0F));
		stockCardView.setOnSelectListener(new IndexSelectListener(this));
		
		ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) stockCardView.getLayoutParams();
		cardParams.width = (int) (stockItems.size() * DimensionTextUtility.getScreenHeight(activity) / 4.0F);
		cardParams.height = (int) DimensionTextUtility.scaleDp(activity, 56);
		stockCardView.setLayoutParams(cardParams);
		stockCardView.invalidate();
		
		((RelativeLayout)rootView).addView(topScrollView, params);
		
		// Both diagrams share these params, so they are stacked in the same area below
		// layout_top_item and their visibility decides which one shows.
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, ViewIds.layout_top_item);
		
		((RelativeLayout)rootView).addView(ncDiagram, params);
		((RelativeLayout)rootView).addView(chartDiagram, params);
		
		// Prepare rotate button
		
		RelativeLayout.LayoutParams paramsRotate = (RelativeLayout.LayoutParams)rotateButton.getLayoutParams();
		// The rotate button is 25 dp square, but 50 dp wide in stage 3.
		paramsRotate.width = (int)DimensionTextUtility.scaleDp(activity, 25);
		if(AppState.showMode == 3)
			paramsRotate.width = (int)DimensionTextUtility.scaleDp(activity, 50);
		paramsRotate.height = (int)DimensionTextUtility.scaleDp(activity, 25);
		paramsRotate.topMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
		paramsRotate.bottomMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
		paramsRotate.rightMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
		rotateButton.setLayoutParams(paramsRotate);
		rotateButton.setOnClickListener(new OrientationClickListener(this));
		
		// Prepare range radio group
		
		RelativeLayout.LayoutParams rangeGroupParams = (RelativeLayout.LayoutParams)rangeButtonGroup.getLayoutParams();
		rangeGroupParams.topMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
		rangeGroupParams.bottomMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
		rangeGroupParams.leftMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
		rangeGroupParams.rightMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
		// In stage 3 the right margin is 5 raw pixels rather than a scaled dp value.
		if(AppState.showMode == 3)
			rangeGroupParams.rightMargin = 5;
		rangeButtonGroup.setLayoutParams(rangeGroupParams);
		
		for(int i = 0; i < rangeCodes.length; i++)
			{
			
			// Prepare range button
			
			Button rangeButton = (Button)inflater.inflate(LayoutIds.radio_button, rangeButtonGroup, false);
			// Buttons start with width 0; layoutRangeButtons sets their real width later.
			LinearLayout.LayoutParams rangeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			if(AppState.showMode == 3) // stage3
				{
				// Stage 3 replaces the button inflated above with its own style and also fixes the
				// group height at 25 dp.
				rangeButton = (Button)inflater.inflate(LayoutIds.radio_button_stage3, rangeButtonGroup, false);
				rangeGroupParams.height = (int)DimensionTextUtility.scaleDp(activity, 25);
				
				rangeParams.setMargins(0, 0, (int)DimensionTextUtility.scaleDp(activity, 1), 0);
				}
			
			rangeButton.setId(i);
			rangeButton.setGravity(Gravity.CENTER);
			rangeButton.setText(rangeNames[i]);
			rangeButton.setTextColor(0xFFFFFFFF);
	
			rangeButtonGroup.addView(rangeButton, rangeParams);
			}
		
		// Configure button layout
		
		if(composite && !compositeChild)
			{
			// A composite parent has no screen-based size to use, so it lays out its buttons after
			// the first global layout unless an earlier pass already set rangeAreaHeight.
			if(rangeAreaHeight == 0)
				{
				ViewTreeObserver vto = rootView.getViewTreeObserver(); 
			    vto.addOnGlobalLayoutListener(new LayoutWidthListener2(this));
				}
			else
				{
				layoutRangeButtons();
				}
			}
		else
			{
			if(isFullScreenMode())
				{
				// For example, with a 1080 px screen width and scaleDp(31) at 93 px, landscape
				// full screen and all non-full-screen cases use 540 + 93 = 633, while portrait
				// full screen uses the whole 1080.
				if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
					rangeAreaHeight = (int)DimensionTextUtility.getScreenWidth(activity) / 2
							+ (int)DimensionTextUtility.scaleDp(activity, 31);
				else
					// portrait
					rangeAreaHeight = (int)DimensionTextUtility.getScreenWidth(activity);
				}
			else
				rangeAreaHeight = (int)DimensionTextUtility.getScreenWidth(activity) / 2
				+ (int)DimensionTextUtility.scaleDp(activity, 31);
			layoutRangeButtons();
			}
		
	
		// Set volume mode
		
		if(compositeChild)
			{
			// Volume placement follows the same mode order as the title. A composite child uses
			// the configured volumeOut; stage 3 uses inside for simple views and outside, with the
			// period hidden, for others; mode 1 puts nc volume outside and chart volume inside;
			// other modes decide by chartType.
			if(volumeOut)
				ncDiagram.setVolumeType(TVDiagramNC.VolumeType.VOLUME_OUT);
			else
				ncDiagram.setVolumeType(TVDiagramNC.VolumeType.VOLUME_IN);
			}
		else if(AppState.showMode == 3) // stage3
			{
			if(config.getBoolean("Simple"))
				ncDiagram.setVolumeType(TVDiagramNC.VolumeType.VOLUME_IN);
			else
				{
				ncDiagram.setVolumeType(TVDiagramNC.VolumeType.VOLUME_OUT);
				chartDiagram.setVolumeType(DiagramChart.VolumeType.VOLUME_OUT);
				
				// Hide period
				
				chartDiagram.setShowPeriod(false);
				}
			}
		else
			{
			if(AppState.showMode == 1)
				{
				ncDiagram.setVolumeType(TVDiagramNC.VolumeType.VOLUME_OUT);
				chartDiagram.setVolumeType(DiagramChart.VolumeType.VOLUME_IN);
				}
			else
				{
				ncDiagram.setVolumeType(chartType == 2 ? TVDiagramNC.VolumeType.VOLUME_IN : TVDiagramNC.VolumeType.VOLUME_OUT);
				chartDiagram.setVolumeType(chartType == 2 ? DiagramChart.VolumeType.VOLUME_IN : DiagramChart.VolumeType.VOLUME_OUT);
				
				// Show period only for chart type 2
				
				chartDiagram.setShowPeriod(chartType == 2 ? true : false);
				}
			}
	
		return rootView;
			}
	
	/**
	 * Method showSelectedRange.
	 */
	final void showSelectedRange()
		{
		// Reset flags
		
		chartLoading = false;
	
		// Chooses which diagram is visible from the prefix of the current range code. NCEX shows
		// ncDiagram and clears ncLoading; CHART2 shows chartDiagram and sets its range text; any
		// other prefix hides both.
		if(rangeCodes[rangeIndex].startsWith("NCEX"))
			{
			ncLoading = false;
			
			ncDiagram.setVisibility(View.VISIBLE);
			chartDiagram.setVisibility(View.INVISIBLE);
			}
		else if(rangeCodes[rangeIndex].startsWith("CHART2"))
			{
			ncDiagram.setVisibility(View.INVISIBLE);
			chartDiagram.setVisibility(View.VISIBLE);
			
			String[] items = rangeCodes[rangeIndex].split("_");
			
			chartDiagram.setRangeText(rangeNames[rangeIndex]);
			
			// A fourth field of M or Y, in either case, switches the chart to month or year time;
			// other values, or fewer fields, leave the chart's time type as it was.
			if(items.length > 3)
				{
				if(items[3].equalsIgnoreCase("M"))
					chartDiagram.setTimeType(DiagramChart.TimeType.MONTH);
				else if(items[3].equalsIgnoreCase("Y"))
					chartDiagram.setTimeType(DiagramChart.TimeType.YEAR);
				}
			}
		else
			{
			ncDiagram.setVisibility(View.INVISIBLE);
			chartDiagram.setVisibility(View.INVISIBLE);
			}
		}
	
	/**
	 * Holds the result of the last support check made by requestStockInfo or refresh.
	 */
	private boolean itemSupported;
	
	/**
	 * Method requestStockInfo.
	 */
	private void requestStockInfo()
		{
		// Preprocess
		
		if(stockItem == null)
			return;
		
		// Detect support of market type
		
		if(notSupportCodes.size() == 0) // Support all markets
			itemSupported = true;
		else // Support some markets
			{
			// The checks run from broad to narrow. For market "A" and type "B", the item is
			// unsupported if the set holds "A", "A_B" or "_B".
			String market = stockItem.marketType;
			String group = stockItem.type;
		
			itemSupported = true;
		
			// Detect support of market type first
			
			if(notSupportCodes.contains(market))
				itemSupported = false;
			else
				{
				// Detect support of group in specified market
				
				if(notSupportCodes.contains(market+"_"+group))
					itemSupported = false;
				else
					{
					// Detect support of group in all markets
					
					if(notSupportCodes.contains("_"+group))
						itemSupported = false;
					}
				}
			}
		
		// Request detail
		
		if(!itemSupported || stockItem.category2 != null)
			{
			// An item with a non-null category2 is refused even when its market is supported; here
			// that case gets the FUNCTION_NOT_SUPPORT_1 text and other refusals get ERROR_ITEM.
			String errorString = "";
			
			if(stockItem.category2 != null)
				errorString = String.format(props.getProperty("FUNCTION_NOT_SUPPORT_1"), props.getProperty("RT_DIAGRAM"));
			else
				errorString = String.format((props.getProperty("ERROR_ITEM") + "(%s)"), props.getProperty("RT_DIAGRAM"));
			
			TextView notSupportText = (TextView)notSupportView.findViewWithTag("Text");
			notSupportText.setText(errorString);
			// bringToFront keeps the message above both diagrams, which are added to rootView
			// after it.
			notSupportView.bringToFront();
			notSupportView.setVisibility(View.VISIBLE);
			
			// Remove callback
			
			NetworkManager.getInstance().removePushListener(dataCallback);
			
			return;
			}
		else
			{
			notSupportView.setVisibility(View.INVISIBLE);
			}
		
		if(composite)
			{
			// Composite views signal the request through uiHandler; standalone views ask the host
			// to refresh its content.
			uiHandler.sendEmptyMessage(MSG_5);
			}
		else
			host.refreshContent();

		PublishTelegram telegram = PublishTelegram.getInstance();
		// The query goes to the server named by getSuffixMarketCode for the item code, and the
		// reply is handled by StockInfoRequestCallback.
		ncRequestId = telegram.query(telegram.getSuffixMarketCode(stockItem.code, true), TelegramRequestBuilder.getInstance().buildStockQuery(stockItem.code), new StockInfoRequestCallback(this));
		
		// A negative id means the query was not sent; the id selects the toast text, and the
		// displayed data is then cleared.
		if(ncRequestId < 0)
			{
			ToastUtility.showToast(activity, getResString(ncRequestId));
			
			if(composite)
				{
				uiHandler.sendEmptyMessage(MSG_6);
				}
			else
				host.clearData();
			}
		}
	
	/**
	 * Method requestRangeData.
	 */
	final void requestRangeData()
		{
		// Requires a non-null stockItem; refresh calls this only after checking that. The start
		// signal is sent even when the range code has neither known prefix and no query follows.
		if(composite)
			{
			uiHandler.sendEmptyMessage(MSG_5);
			}
		else
			host.refreshContent();
		
		// Request data
		
		if(rangeCodes[rangeIndex].startsWith("NCEX"))
			{
			ncLoading = true;
			
			// prepare message
			String message = null;

			// When earlier NC data with keys exists, the query carries its concatenated tags,
			// name, group id and the last key. Otherwise every one of those fields is sent as an
			// empty string.
			if(ncData != null && !ncData.keys.isEmpty())
				{
				StringBuilder tagsBuilder = new StringBuilder();

				for(int i = 0; i < ncData.tags.size(); i++)
					{
					// Tags are joined with no separator; for example, tags "x" and "y" become
					// "xy".
					tagsBuilder.append(ncData.tags.get(i));
					}

				message = TelegramRequestBuilder.getInstance().buildNcQuery(true, stockItem.code, stockItem.marketType, String.valueOf(tagsBuilder), ncData.name, String.valueOf(ncData.groupId),
						String.valueOf(ncData.keys.get(ncData.keys.size() - 1)));
				}
			else
				{
				message = TelegramRequestBuilder.getInstance().buildNcQuery(true, stockItem.code, stockItem.marketType, "", "", "", "");
				}

			PublishTelegram telegram = PublishTelegram.getInstance();
			ncRequestId = telegram.query(telegram.getSuffixMarketCode(stockItem.code, true), message, new NCDataCallback2(this));

			if(ncRequestId < 0)
				{
				ToastUtility.showToast(activity, getResString(ncRequestId));
				
				if(composite)
					{
					uiHandler.sendEmptyMessage(MSG_6);
					}
				else
					this.host.clearData();
				}
			}
		else if(rangeCodes[rangeIndex].startsWith("CHART2"))
			{
			// A CHART2 code needs at least three underscore fields, or the index 2 access throws.
			// For example, "CHART2_a_b" gives range "a" and count "b".
			String range = rangeCodes[rangeIndex].split("_")[1];
			String count = rangeCodes[rangeIndex].split("_")[2];
			String message = TelegramRequestBuilder.getInstance().buildChartQuery(stockItem.code, stockItem.marketType, range, "N", "", count, true);
			chartCallback = new Chart2DataCallback(this);
			PublishTelegram telegram = PublishTelegram.getInstance();
			chartRequestId = telegram.query(telegram.getSuffixMarketCode(stockItem.code, true), message, chartCallback);
			
			if(chartRequestId < 0)
				{
				ToastUtility.showToast(activity, getResString(chartRequestId));
				
				if(composite)
					{
					uiHandler.sendEmptyMessage(MSG_6);
					}
				else
					this.host.clearData();
				}
			}
		}
	
	/**
	 * Method layoutRangeButtons.
	 */
	final void layoutRangeButtons()
		{
		// Layout group of range radios
		
		if(rangeButtonGroup.getChildCount() > 0)
			{
			// Each button gets an equal share of rangeAreaHeight minus 31 dp, or minus 62 dp in
			// stage 3. For example, 633 px minus 93 px over 6 buttons gives 90 px; in stage 3, 633
			// minus 186 over 6 gives 74.5, which is cut to 74.
			rangeButtonWidth = (int)((rangeAreaHeight - DimensionTextUtility.scaleDp(activity, 31)) / rangeButtonGroup.getChildCount());
			if(AppState.showMode == 3)
				rangeButtonWidth = (int)((rangeAreaHeight - DimensionTextUtility.scaleDp(activity, 31*2)) / rangeButtonGroup.getChildCount());
			
			for(int i = 0; i < rangeButtonGroup.getChildCount(); i++)
				{
				Button button = (Button)rangeButtonGroup.getChildAt(i);
				
				// Update layout params
				
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)button.getLayoutParams();
				params.width = rangeButtonWidth;
				button.setLayoutParams(params);
				
				// Update text
				
				DimensionTextUtility.setFittedText(button, rangeNames[i], rangeButtonWidth, DimensionTextUtility.scaleDp(activity, composite ? 12 : 14));
				
				// Update click listener
				
				if(AppState.showMode == 1 || !compositeChild)
					button.setOnClickListener(rangeClickListener);
				}
			
			// Update shown diagram
			
			showSelectedRange();
			}
		
		// Update selected range button

		if(AppState.showMode == 2 && compositeChild)
			rangeIndex = 0;
		else if(AppState.showMode == 3 && (config.getBoolean("Simple") || compositeChild)) // stage3
			rangeIndex = 0;
		else
			rangeIndex = SharedState.stateBundle.getInt(ConfigKeys.rtDiagramRangeIndex);
		// Highlighting always uses the re-read index.
		highlightRangeButton();
		}
	
	/**
	 * Method highlightRangeButton.
	 */
	final void highlightRangeButton()
		{
		// The button whose index equals rangeIndex gets the gray shape and all the others the
		// radio background, with separate stage 3 drawables; an out-of-range index leaves no
		// button highlighted.
		if(rangeButtonGroup.getChildCount() > 0)
			{
			for(int i = 0; i < rangeButtonGroup.getChildCount(); i++)
				{
				Button button = (Button)rangeButtonGroup.getChildAt(i);
				
				if(AppState.showMode  != 3)
					{
					if(i == rangeIndex)
						button.setBackgroundResource(DrawableIds.shape_gray);
					else
						button.setBackgroundResource(DrawableIds.bg_btn_radio);
					}
				else
					{
					if(i == rangeIndex)
						button.setBackgroundResource(DrawableIds.shape_gray_stage3);
					else
						button.setBackgroundResource(DrawableIds.bg_btn_radio_stage3);
					}
				}
			}
		}
	
	/**
	 * Method resetRange.
	 */
	final void resetRange()
		{
		// In stage 3 pending delayed work is dropped and the parent is told through
		// onActivityResult: request code 100 with Area as the result code for simple views, or 101
		// otherwise.
		if(AppState.showMode == 3) // stage 3
			{
			if(AppState.showMode == 3)
				{
				if(delayHandler.hasMessages(MSG_0))
					delayHandler.removeMessages(MSG_0);
				delayHandler.removeCallbacksAndMessages(null);
				}
			if(config.getBoolean("Simple"))
				getParentFragment().onActivityResult(100, config.getInt("Area"), null);
			else
				getParentFragment().onActivityResult(101, 0, null);
			}
		else
			{
			String frame = config.getString("FRAME");
			
			// Outside stage 3 nothing happens unless the config carries a FRAME; with one, the
			// frame is broadcast and the view goes back to the first range.
			if(frame != null)
				{
				Bundle notificationConfig = new Bundle();
				notificationConfig.putString("FRAME", frame);
				SharedState.observerBus.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, notificationConfig, null);
				
				// Reset range index
				
				rangeIndex = 0;
				// Persisting 0 keeps layoutRangeButtons, which re-reads the shared index, from
				// restoring the old range.
				SharedState.stateBundle.putInt(ConfigKeys.rtDiagramRangeIndex, rangeIndex);
				
				// Hide previous data
				
				ncDiagram.setNCData(null);
				// Only the diagrams are cleared; the ncData and chartData fields keep their
				// values, so the NC query built by refresh can still use the previous ncData.
				chartDiagram.setChartData(null);
				
				// Hide diagram
				
				showSelectedRange();
				
				// Hightlight button
				
				highlightRangeButton();
				
				// Request data after range button changed
				
				refresh();
				}
			}
		}
	
	/**
	 * Method notifyScrollEnabled.
	 * @param enable boolean
	 */
	void notifyScrollEnabled(boolean enable)
		{
		// Stage 3 reports the scroll state to the parent: request code 102 with Area and
		// ScrollStatus for simple views, or 2 with Scroll for medium views; other stage 3 views
		// send nothing.
		if(AppState.showMode == 3)
			{
			if(config.getBoolean("Simple"))
				{
				Intent intent = new Intent();
				intent.putExtra("Area", config.getInt("Area"));
				intent.putExtra("ScrollStatus", enable);
				getParentFragment().onActivityResult(102, 0, intent);
				}
			else if(config.getBoolean("Medium"))
				{
				Intent intent = new Intent();
				intent.putExtra("Scroll", enable);
				getParentFragment().onActivityResult(2, 0, intent);
				}
			}
	
		else
			{
			// In the new one mode of mode 1 the IsScroll flag is broadcast without a frame;
			// otherwise it is sent only when a FRAME is configured.
			if(AppState.showMode == 1 && AppState.isNewOneMode)
				{
				Bundle bundle = new Bundle();
				bundle.putBoolean("IsScroll", enable);
				SharedState.observerBus.notifyObservers(ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL, bundle, null);
				}
			else
				{
				String frame = config.getString("FRAME");
				if(frame != null)
					{
					Bundle bundle = new Bundle();
					bundle.putString("FRAME", frame);
					bundle.putBoolean("IsScroll", enable);
					SharedState.observerBus.notifyObservers(ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL, bundle, null);
					}
				}
			}
		}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
		{
		// rangeIndex ends up 0 in every branch below.
		super.onConfigurationChanged(newConfig);
		
		// Reset range index
		
		if(AppState.showMode == 2 && compositeChild)
			rangeIndex = 0;
		else if(AppState.showMode == 3 && (config.getBoolean("Simple") || compositeChild))
			rangeIndex = 0;
		else
			{
			rangeIndex = 0;
			}
		
		// Switch full screen mode and mobile mode
		
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
			// Opens the full-screen view only when rotated is set, the view is not simple, and it
			// is a parent or showMode is 1. The IsCompositeData config makes the new instance read
			// its item from the back-stack bundle in onCreate.
			if((!compositeChild || AppState.showMode == 1) && !config.getBoolean("Simple") && rotated)
				{
				Bundle bundle = new Bundle();
				bundle.putString("FunctionType", "EventManager");
				bundle.putString("FunctionEvent", "RTDiagram");
	
				// This local config shadows the inherited config field for the rest of the block.
				Bundle config = new Bundle();
				config.putBoolean("IsCompositeData", true);
	
				bundle.putBundle("Config", config);
				host.restoreState(bundle);
				}
			}
		else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
			// In stage 3 a simple view stays as it is and any other view pops the back stack;
			// other modes hand stockIndex to host tab 0 before popping, so the paged view returns
			// to the same stock.
			rotated = false;
			if(AppState.showMode == 3)
				{
				if(config.getBoolean("Simple"))
					return;
				getFragmentManager().popBackStack();
				return;
				}
			Bundle bundle = new Bundle();
			bundle.putInt("ItemPosition", stockIndex);
			host.onTabEvent(0, bundle);
			getFragmentManager().popBackStack();
			}
		}
	@Override
	public boolean onKey(int keyCode, KeyEvent event)
		{
		// In landscape the back key is consumed and MSG_10 is posted 300 ms later; every other key
		// goes to the base class.
		boolean result = false;
	
		// Detect press back key
		
		if(keyCode == KeyEvent.KEYCODE_BACK && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			{
			// back to portrait paged layout
			
			uiHandler.sendEmptyMessageDelayed(MSG_10, 300L);
			result = true;
			}
		else
			result = super.onKey(keyCode, event);
		
		return result;
		}
	
	/**
	 * Method updateTitle.
	 */
	final void updateTitle()
		{
		// The title is the name at stockIndex, so stockIndex must be inside stockItems.
		if(stockItems == null)
			return;
		if(AppState.showMode == 3)
			{
			titleView.setText(stockItems.get(stockIndex).name);
			}
		else
			{
			slidingView.setTextName(stockItems.get(stockIndex).name);
			}
		}
	
	/**
	 * Method dismissSliding.
	 */
	final void dismissSliding()
		{
		// Does nothing when the stage 3 title replaced the sliding view or no action bar was
		// built.
		if(slidingView != null)
			slidingView.toggleSelected();
		}
	
	/**
	 * Method showPreviousStock.
	 */
	final void showPreviousStock()
		{
		// Moves back one position and wraps from 0 to the last index; for example, index 0 with 5
		// items becomes 4. The choice is written to the back-stack bundle, which must exist, so
		// instances that read that bundle show the same stock.
		stockIndex = (stockIndex == 0) ? stockItems.size() - 1 : stockIndex - 1;
	
		Bundle bundle = AppHelper.peekBackStackBundle();
		
		bundle.putInt(ConfigKeys.KEY_POSITION, stockIndex);
		
		STKItem item = stockItems.get(stockIndex);
		
		bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
		
		stockItem = item;
		
		updateTitle();
		
		refreshStockInfo();
		
		// Stale loading state from the previous stock is dropped before MSG_2 is sent.
		chartLoading = false;
		pendingRefresh = false;
		
		uiHandler.sendEmptyMessage(MSG_2);
		}
	
	/**
	 * Method showNextStock.
	 */
	final void showNextStock()
		{
		// Moves forward and wraps from the last index to 0; for example, index 4 of 5 becomes 0.
		stockIndex = (stockIndex == stockItems.size() - 1) ? 0 : stockIndex + 1;
	
		Bundle bundle = AppHelper.peekBackStackBundle();
			
		bundle.putInt(ConfigKeys.KEY_POSITION, stockIndex);
	
		STKItem item = stockItem = stockItems.get(stockIndex);
		
		bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
		
		updateTitle();
		
		refreshStockInfo();
		
		// Reset the loading flags
		
		chartLoading = false;
		pendingRefresh = false;
		
		uiHandler.sendEmptyMessage(MSG_2);
		}
	
	@Override
	protected void onResponse(StatusEvent tcpEvent) 
		{
		// Any nonzero connection state both signals uiHandler with MSG_6 and has the host clear
		// its data.
		if(tcpEvent.state == 0)
			{
			PublishTelegram telegram = PublishTelegram.getInstance();
			STKItem tmp = stockItems.get(stockIndex);
			if(tcpEvent.serverName.equals(telegram.getSuffixMarketCode(tmp.code, true)))
				{
				}
			}
		else
			{
				uiHandler.sendEmptyMessage(MSG_6);
				host.clearData();
			}
		}
	
	/**
	 * Method onItemSelected.
	 * @param item STKItem
	 */
	@Override
	public void onItemSelected(STKItem item)
		{
		// Update item
		
		stockItem = item;
		
		// Hide previous data
		
		ncData = null;
		// Both the fields and the diagrams are cleared, so no data from the previous item is drawn
		// while the new one loads. The header is rebound only in full-screen mode, where the
		// header text views exist.
		chartData = null;
	
		if(isFullScreenMode())
			{
			bindStockInfo(item);
			}
		
		ncDiagram.setItem(stockItem);
		chartDiagram.setItem(stockItem);
		ncDiagram.setNCData(null);
		chartDiagram.setChartData(null);
		
		// Update layout
		
		ncDiagram.invalidate();
		chartDiagram.invalidate();
		
		// Reset flags
		
		chartLoading = false;
		pendingRefresh = false;
	
		// Remove callback
		
		delayHandler.removeCallbacksAndMessages(null);
		// Both handlers are emptied so that messages queued for the previous item do not run.
		uiHandler.removeCallbacksAndMessages(null);
		}
	
	/**
	 * Method refresh.
	 */
	@Override
	public void refresh()
		{
		// Repeats the support check from requestStockInfo but then requests only range data, not
		// stock info. With a null stockItem and a non-empty set, itemSupported keeps its old
		// value, yet the null check below still leads to the message branch.
		refreshStockInfo();
		
		// Detect support of market type
		
		if(notSupportCodes.size() == 0) // Support all markets
			itemSupported = true;
		else if(stockItem != null) // Support some markets
			{
			String market = stockItem.marketType;
			String group = stockItem.type;
		
			itemSupported = true;
		
			// Detect support of market type first
			
			if(notSupportCodes.contains(market))
				itemSupported = false;
			else
				{
				// Detect support of group in specified market
				
				if(notSupportCodes.contains(market+"_"+group))
					itemSupported = false;
				else
					{
					// Detect support of group in all markets
					
					if(notSupportCodes.contains("_"+group))
						itemSupported = false;
					}
				}
			}

		// Refresh diagram
		
		if(itemSupported && stockItem != null && stockItem.category2 == null)
			{
			notSupportView.setVisibility(View.INVISIBLE);
			
			requestRangeData();
			}
		else
			{
			String errorString = "";
			
			// Here an item with a non-null category2 gets the ERROR_ITEM text, and every other
			// refusal, including a null item, gets FUNCTION_NOT_SUPPORT_1.
			if(stockItem != null && stockItem.category2 != null)
				errorString = String.format((props.getProperty("ERROR_ITEM") + "(%s)"), props.getProperty("RT_DIAGRAM"));
			else
				errorString = String.format(props.getProperty("FUNCTION_NOT_SUPPORT_1"), props.getProperty("RT_DIAGRAM"));
			
			TextView notSupportText = (TextView)notSupportView.findViewWithTag("Text");
			notSupportText.setText(errorString);
			notSupportView.bringToFront();
			notSupportView.setVisibility(View.VISIBLE);
			
			// Remove callback
			
			NetworkManager.getInstance().removePushListener(dataCallback);
			}
		}
	
	/**
	 * Method onItemPairSelected.
	 * @param oldItem STKItem
	 * @param newItem STKItem
	 */
	@Override
	public void onItemPairSelected(STKItem oldItem, STKItem newItem)
		{
		// The diagrams are pointed at the first of the pair, and the remaining binding is posted
		// to the UI thread through UpdateRunnable.
		super.onItemPairSelected(oldItem, newItem);
		
		// Update item
		
		stockItem = oldItem;
		
		// Update item
		
		ncDiagram.setItem(stockItem);
		chartDiagram.setItem(stockItem);
		
		// Bind information
		
		activity.runOnUiThread(new UpdateRunnable(this));
		
		// Ask for refresh with timer
		
		pendingRefresh = true;
		}
	
	/**
	 * Method onDismiss.
	 */
	@Override
	public void onDismiss()
		{
		// Reset request ids
		
		ncRequestId = -999;
		// The request ids go back to the -999 sentinel and the chart callback reference is
		// dropped, then the diagrams return to the selected stockItem with no data.
		chartRequestId = -999;
		chartCallback = null;
	
		// Change back to selected item
		
		ncDiagram.setItem(stockItem);
		chartDiagram.setItem(stockItem);
		
		// Clear data

		ncData = null;
		chartData = null;
		
		// Hide previous data

		ncDiagram.setNCData(null);
		chartDiagram.setChartData(null);
		
		// Reset flags
		
		chartLoading = false;
		pendingRefresh = false;
	
		// The header is rebound before both handlers are emptied.
		refreshStockInfo();
		
		// Remove callback
		
		delayHandler.removeCallbacksAndMessages(null);
		uiHandler.removeCallbacksAndMessages(null);
		}
	
	///////////////////////////////////////////////////////////////////////////
	// Function for full screen mode
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Method refreshStockInfo.
	 */
	final void refreshStockInfo()
		{
		// Does anything only in full-screen mode. The text views are looked up again on each call
		// because rootView can be replaced by a new onCreateView; rootView must therefore already
		// be inflated, which holds for both callers in onResume and onCreateView.
		if(isFullScreenMode())
			{
			// Show stock info view
			
			setStockInfoVisible(true);
			
			// Show title view
			
			if(actionBarView != null)
				actionBarView.setVisibility(View.VISIBLE);
			
			// Update pointers
			
			stockIdText = (TextView)rootView.findViewWithTag("TextStockID");
			stockIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 12));
			stockTimeText = (TextView)rootView.findViewWithTag("TextStockTime");
			stockTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 12));
			
			bindStockInfo(stockItem);
			}
		}
	
	/**
	 * Method setStockInfoVisible.
	 * @param visible boolean
	 */
	void setStockInfoVisible(boolean visible)
		{
		// The stock info view may be absent from the inflated layout, in which case nothing
		// changes.
		stockInfoView = rootView.findViewById(ViewIds.view_stock_info);
		
		if(stockInfoView != null)
			{
			if(visible)
				{
				stockInfoView.setVisibility(View.VISIBLE);
				}
			else
				{
				stockInfoView.setVisibility(View.GONE);
				}
			}
		}
	
	/**
	 * Method bindStockInfo.
	 * @param item STKItem
	 */
	private void bindStockInfo(STKItem item)
		{
		// Bind information
		
		if(item != null)
			{
			// The first line reads "name(code)". The second reads "exchange/currency
			// prefix:category:tradeUnit", with "--" for each null; for example, a null exchange
			// gives "--/X p:c:u". A null item leaves both texts as they were.
			String info = item.name + "(" + item.code + ")";
			
			stockIdText.setText(info);
			
			try
				{
				info = String.format("%s/%s %s:%s:%s", item.exchange == null ? "--" : item.exchange,
						item.currency == null ? "--" : item.currency, item.prefix == null ? "--" : item.prefix,
						item.category == null ? "--" : item.category, item.tradeUnit == null ? "--" : item.tradeUnit);
				}
			catch(Exception e)
				{
				info = "--/-- --:--:--";
				}
			
			stockTimeText.setText(info);
			}
		}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
		{
		super.onActivityCreated(savedInstanceState);
		
		// Handle stage3 changes
		
		if(composite && AppState.showMode == 3 && config.getBoolean("Medium"))
			{
			// A composite stage 3 medium view reports its FunctionCode to the parent with request
			// code 1 once the activity exists.
			Intent intent = new Intent();
			intent.putExtra("FunctionCode", config.getString("FunctionCode"));
			getParentFragment().onActivityResult(1, 0, intent);
			}
		}
	}
