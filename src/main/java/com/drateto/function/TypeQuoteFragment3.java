/*
 * Quote screen that shows one list page per configured market tab in a ViewPager and keeps the
 * lists current from network data. onCreate resolves tab codes, titles and sub-groups from the
 * arguments, the configuration properties or saved state. onCreateView builds the action bar and
 * one adapter per tab. onResume selects a tab, and selectTab either loads quotes for an index
 * market or hands the tab to another function. loadQuotes sends a range query whose reply
 * QuoteQueryCallback2 turns into rows, while onData marks changed fields for QuoteUpdateHandler
 * and its polling thread, which share this object's fields.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class TypeQuoteFragment3 extends BaseFragment implements DataListener
{
	private final String pageTag = "TypeQuoteV3";
	private final boolean initialFlag = false;

	Button leftButton;
	private ImageView searchButton;
	ListView listView;
	QuoteListAdapter3 listAdapter;
	
	/**
	 * Display rows built by QuoteQueryCallback2, in the same order as stockCodes; stockItems holds
	 * the parsed items that pushes are compared against.
	 */
	StockRow [] stockRows;
	String [] stockCodes;
	ArrayList<STKItem> stockItems;
	/**
	 * Per-tab sub-group codes and names, indexed like tabIds, built only when the tab
	 * configuration defines them.
	 */
	String[] subCodes[];
	String[] subNames[];
	
	private View rootView;
	private LinearLayout container;
	PopupWindow popupWindow;
	int sortState;
	int sortOrder;
	int screenWidth = 0;
	
	/**
	 * Sets defaults before any lifecycle call, including the 10000 ms poll interval and scaling
	 * maxima of 1. The update handler is created here, so it binds to the looper of the thread
	 * that constructs the fragment.
	 */
	public TypeQuoteFragment3()
	{
		selectedIndex = -1;
		sortState = 1;
		sortOrder = 1;
		upColor = 0xffffb400;
		neutralColor = 0xff292f32;
		refreshInterval = 10000;
		
		isLoading  = false;
		hasPendingUpdate = false;
		
		pendingFields = new ArrayList<String>();
		
		maxAmount = 1.0;
		maxVolume = 1;
		needsRefresh = false;
		
		updateHandler = new QuoteUpdateHandler(this);
		stockSelectListener = new StockDetailItemSelectListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		if(getArguments() != null)
			config = getArguments();
	}
	
	@Override
	protected void onResponse(StatusEvent e) {
		super.onResponse(e);
		if(e.serverName.equals("S") && (e.state == 0)){
			if(needsRefresh){
				maxAmount = 1.0f;
				maxVolume = 1;
				loadQuotes();
			}
		}
	}
	
	/**
	 * Disables and greys the left button until the reply arrives; QuoteUpdateHandler re-enables it
	 * on both success and timeout. The query asks for entries 0 through 999 of currentMarket, sent
	 * under the market code resolved with true.
	 */
	protected void loadQuotes(){
		host.refreshContent();
		
		leftButton.setClickable(false);
		leftButton.setEnabled(false);
		leftButton.setTextColor(Color.GRAY);
		
		final PublishTelegram pt = PublishTelegram.getInstance();
		String marketCode = pt.resolveMarketCode(currentMarket, true);

		pt.query(marketCode, TelegramRequestBuilder.getInstance().buildRangeQuery(currentMarket, 0, 999), new QuoteQueryCallback2(this));
	}
	
	/**
	 * Without saved state, tabs come from the Market-specific _Code and _Name properties on the
	 * second layer, from the HOT or CN properties for TypeKey ChinaHot or CNMarket, or otherwise
	 * from AppHelper.getMarketCodes. In the last case the first entry holds comma-separated codes
	 * and the second the titles. A stored position past the end of tabIds is reset to 0 and
	 * written back.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		screenWidth = (int)DimensionTextUtility.getScreenWidth(activity);
		
		fundKey = props.getProperty("FUND");
		upDownKey = props.getProperty("UPDOWN");
			
		isSecondLayer = config.getBoolean("isSecondLayer", false);
		if(bundle == null){
			EncryptedPreferences p = new EncryptedPreferences(activity);
			p.openDefault();
			
		    if (isSecondLayer) {
		    	String secondLayerCountry = config.getString("Market");
				// A property may be stored either as a comma-separated string or as a string
				// array; both forms are accepted.
				if(true == configProps.getProperty(secondLayerCountry + "_Code") instanceof String){
					tabIds = configProps.getProperty(secondLayerCountry + "_Code").split(",");
				}else if(null != configProps.get("CN_Code")){
					tabIds = (String [])configProps.get(secondLayerCountry + "_Code");
				}
				
				if(true == configProps.getProperty(secondLayerCountry + "_Name") instanceof String){
					tabTitles = configProps.getProperty(secondLayerCountry + "_Name").split(",");
				}else if(null != configProps.get(secondLayerCountry + "_Name")){
					tabTitles = (String [])configProps.get(secondLayerCountry + "_Name");
				}
				selectedIndex = p.getInt("TypeQuoteThreeCNMarketClickPosition", 0);
			} else{
				if(true == config.containsKey("TypeKey")){
					if(true == config.getString("TypeKey").equalsIgnoreCase("ChinaHot")){
						tabIds = configProps.getProperty("HOT_Code", "").split(",");
						tabTitles = configProps.getProperty("HOT_Name", "").split(",");
					}else if(true == config.getString("TypeKey").equalsIgnoreCase("CNMarket")){
						tabIds = configProps.getProperty("CN_Code", "").split(",");
						tabTitles = configProps.getProperty("CN_Name", "").split(",");
					}
				}else{
					String [] initTitles;
					initTitles = AppHelper.getMarketCodes(activity);
					tabIds = initTitles[0].split(",");
					tabTitles = initTitles[1].split(",");
				}
				selectedIndex = p.getInt("TypeQuoteThreeMarketClickPosition", 0);
			}
		
			if(selectedIndex >= tabIds.length) {
				selectedIndex = 0;
				p.putInt(isSecondLayer ? "TypeQuoteThreeCNMarketClickPosition" : "TypeQuoteThreeMarketClickPosition", 0);
			}
			
			selectedTab = tabIds[selectedIndex];
			
			// ChinaHot tabs all share the same HOT_SUB lists. Other setups get per-tab lists only
			// when the selected tab has its own _Code or _Name property, and a missing property
			// splits into a one-element array holding an empty string.
			if(true == config.containsKey("TypeKey") && true == config.getString("TypeKey").equalsIgnoreCase("ChinaHot"))
			{
				subCodes = new String[tabIds.length][];
				subNames = new String[tabIds.length][];
				for(int i = 0; i < tabIds.length; i++)
				{
					subCodes[i] = configProps.getProperty("HOT_SUB_Code").split(",");
					subNames[i] = configProps.getProperty("HOT_SUB_Name").split(",");
				}
			}
			else
			{
				if(null != configProps.getProperty(selectedTab + "_Code") || null != configProps.getProperty(selectedTab + "_Name")){
					subCodes = new String[tabIds.length][];
					subNames = new String[tabIds.length][];
					for(int i = 0; i < tabIds.length; i++)
					{
						subCodes[i] = configProps.getProperty(tabIds[i] +"_Code", "").split(",");
						subNames[i] = configProps.getProperty(tabIds[i] +"_Name", "").split(",");
					}
				}
			}	
		}else {
			// Saved state restores the tab data from the keys written in onSaveInstanceState.
			tabIds = bundle.getStringArray("TabIDs");
			tabTitles = bundle.getStringArray("TabNames");
			selectedTab = bundle.getString("TabID");
			selectedIndex = bundle.getInt("RecordedUserLastTab");
		}
		
		selectedIndex = 0;
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArray("TabIDs", tabIds);
		outState.putStringArray("TabNames", tabTitles);
		outState.putString("TabID", selectedTab);
		outState.putInt("RecordedUserLastTab", selectedIndex);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		AppHelper.hideSoftKeyboard(activity, container);
		
		isActive = false;
		
		if(host.isLoading() == true){
			host.clearData();
			
			leftButton.setClickable(true);
			leftButton.setEnabled(true);
		}
		
		NetworkManager.getInstance().removePushListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view;
		
		needRefresh = true;

		super.onCreateView(inflater, container, savedInstanceState);
		host.setMenuEnabled(true);
		
		int showMode = AppState.showMode;
		
		if(showMode == 3){
			view = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
			leftButton = (Button)view.findViewById(ViewIds.left);
			leftButton.setBackgroundResource(DrawableRes.btn_menu);
			
			((ViewGroup.MarginLayoutParams)leftButton.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity,5);
			((ViewGroup.MarginLayoutParams)leftButton.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity,30);
			((ViewGroup.MarginLayoutParams)leftButton.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity,30);
			
			leftButton.setOnClickListener(new MenuClickListener13(this));
			
			Button rightButton = (Button)view.findViewById(ViewIds.right);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setBackgroundResource(DrawableRes.tbar_search_n);
			rightButton.setOnClickListener(new SearchClickListener6(this));
			if (isSecondLayer) rightButton.setVisibility(View.GONE);

			TextView tview = (TextView)view.findViewById(ViewIds.text);
			tview.setTextColor(Color.WHITE);
			
			if(true == config.containsKey("TitleName")){
				tview.setText(config.getString("TitleName"));
			}else{
				tview.setText(props.getProperty("TYPE_QUOTE_FRAME_TITLE", ""));
			}
			
			if(isSecondLayer == true){
				// On the second layer the title follows the market argument, CN or US; any other
				// value keeps the title set above.
				if(config.getString("market") != null && config.getString("market").equals("CN")){
					tview.setText(props.getProperty("CHINA_MARKET",""));
				}else if(config.getString("market") != null && config.getString("market").equals("US")){
					tview.setText(props.getProperty("US_MARKET",""));
				}
			}
		}
		else{
			view = inflater.inflate(LayoutIds.actionbar_normal, container, false);

			leftButton = (Button)view.findViewWithTag("BtnLeft");
			leftButton.setText(props.getProperty("BACK", ""));
			leftButton.setOnClickListener(new BackClickListener41(this));
			
			View btn = view.findViewWithTag("BtnRight");
			btn.setVisibility(View.GONE);
			
			searchButton = (ImageView)view.findViewWithTag("ImgBtnRight");
			searchButton.setVisibility(View.VISIBLE);
			searchButton.setImageResource(DrawableRes.tbar_search_n);
			searchButton.setOnClickListener(new AlertSettingClickListener2(this));
			
			if(isSecondLayer == true) searchButton.setVisibility(View.GONE);
			
			TextView tview = (TextView)view.findViewWithTag("Text");
			tview.setTextColor(Color.WHITE);
			
			tview.setText(props.getProperty("TYPE_QUOTE_FRAME_TITLE", ""));
			if(isSecondLayer == true) tview.setText(props.getProperty("CHINA_MARKET","陸股"));
		}
		
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(view);
		
		rootView = inflater.inflate(LayoutIds.fragment_quote_v3, container, false);
		rootView.setBackgroundColor(Color.BLACK);
		
		viewPager = (ViewPager)rootView.findViewById(ViewIds.viewpager);
		pageViews = new ArrayList<View>();
		pageAdapters = new ArrayList<QuoteListAdapter3>();
		
		// One ListView and adapter per tab id, each adapter given its group index; pageAdapters
		// and pageViews keep tab order, which selectTab indexes into.
		for(int i = 0; i < tabIds.length; i++){
			ListView page;
			page = new ListView(activity);
			
			// The list's scroll cache is transparent over the black
			// background.
			page.setCacheColorHint(Color.TRANSPARENT);

			QuoteListAdapter3 pageAdapter = new QuoteListAdapter3(this);
			pageAdapter.setSelectedGroup(i);
			page.setDividerHeight(0);
			pageAdapters.add(pageAdapter);
			page.setAdapter(pageAdapter);
			
			pageViews.add(page);
		}
		
		tabNames = new ArrayList<String>();
		for(int j = 0; j < tabTitles.length; j++){
			tabNames.add(tabTitles[j]);
		}
		
		pagerAdapter = new QuotePagerAdapter2(this, pageViews, tabNames);
		viewPager.setAdapter(pagerAdapter);
		
		PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip)rootView.findViewById(ViewIds.tabs);
		
		tabsStrip.setViewPager(viewPager);
		tabsStrip.setOnPageChangeListener(new QuotePageChangeListener2(this));
		
		return rootView;
	}
	
	/**
	 * Switching tabs first drops the push subscription of a previously loaded index market and
	 * stops push delivery. It then stores the index under the layer's preference key. Tabs "01"
	 * and "02" load their ZZ market only in index mode. Other tabs clear currentMarket and rebuild
	 * the sub-groups, and an STK-prefixed tab without sub-group properties is handed to the host
	 * as a FinanceListManager request, after which the stored position reverts to 0.
	 */
	void selectTab(int index) {
		String clearParam;
		
		// needsRefresh marks a loaded, subscribed market, so its pushes are cleared with the code
		// resolved with false, the form used for subscribing.
		if(needsRefresh){
			final PublishTelegram pt = PublishTelegram.getInstance();
			clearParam = pt.resolveMarketCode(currentMarket, false);
			pt.clearPush(clearParam);
			needsRefresh = false;
		}
		
		NetworkManager.getInstance().removePushListener(this);
		
		selectedIndex = index;
		
		EncryptedPreferences p = new EncryptedPreferences(activity);
		p.openDefault();
		
		if(isSecondLayer)
			p.putInt("TypeQuoteThreeCNMarketClickPosition", index);
		else
			p.putInt("TypeQuoteThreeMarketClickPosition", index);
		
		selectedTab = tabIds[index];
		
		if(selectedTab.equals("CN")) isCNMarket = true;
		else isCNMarket = false;
		
		if(selectedTab.equals("01") && isIndexMode){
			currentMarket = "01ZZ";
			maxAmount = 1.0f;
			maxVolume = 1;
			loadQuotes();
		}else if(selectedTab.equals("02") && isIndexMode){
			currentMarket = "02ZZ";
			maxAmount = 1.0f;
			maxVolume = 1;
			loadQuotes();
		}else{
			currentMarket = null;
			needsRefresh = false;
			
			if(selectedTab.equals("STK4834")){
				subCodes = new String [1][];
				subNames = new String [1][];
				subCodes[0] = new String[1];
				subCodes[0][0] = "STK4834";
				subNames[0] = new String[1];
				subNames[0][0] = "滬港通";
			}else{
				if(true == config.containsKey("TypeKey") && true == config.getString("TypeKey").equalsIgnoreCase("ChinaHot")){
					subCodes = new String[tabIds.length][];
					subNames = new String[tabIds.length][];
					for(int i = 0; i < tabIds.length; i++)
					{
						subCodes[i] = configProps.getProperty("HOT_SUB_Code").split(",");
						subNames[i] = configProps.getProperty("HOT_SUB_Name").split(",");
					}
				}else if(null != configProps.getProperty(selectedTab + "_Code") || null != configProps.getProperty(selectedTab + "_Name")){
					subCodes = new String[tabIds.length][];
					subNames = new String[tabIds.length][];
					for(int i = 0; i < tabIds.length; i++)
					{
						subCodes[i] = configProps.getProperty(tabIds[i] +"_Code", "").split(",");
						subNames[i] = configProps.getProperty(tabIds[i] +"_Name", "").split(",");
					}
				}else{
					if(selectedTab.indexOf("STK") == 0){
						Bundle bundle = new Bundle();
						bundle.putString("FunctionType", "EventManager");
						
						Bundle tabConfig = new Bundle();
						tabConfig.putString("MarketType", selectedTab);
						tabConfig.putString("FunctionName", tabTitles[selectedIndex]);
						
						bundle.putString("FunctionEvent", "FinanceListManager");
						bundle.putBundle("Config", tabConfig);
						
						host.restoreState(bundle);
						
						selectedIndex = 0;
						p.putInt(isSecondLayer ? "TypeQuoteThreeCNMarketClickPosition" : "TypeQuoteThreeMarketClickPosition", 0);
						
						selectedTab = tabIds[selectedIndex];
					}
				}
			}
		}
		
		// The pager moves to selectedIndex, which the STK redirect may have reset to 0, while the
		// adapter refreshed is the one at the requested index.
		viewPager.setCurrentItem(selectedIndex, true);
		pageAdapters.get(index).setSelectedGroup(index);
		pageAdapters.get(index).notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		EncryptedPreferences p = new EncryptedPreferences(activity);
		p.openDefault();
		
		selectedIndex = p.getInt("TypeQuoteThreeMarketClickPosition", 0);
		
		selectedIndex = 0;
		if (isSecondLayer) selectedIndex = p.getInt("TypeQuoteThreeCNMarketClickPosition", 0);
		selectTab(selectedIndex);
		
		tipViews = new ArrayList<View>();
		tipViews.add(0, rootView.findViewById(ViewIds.tabs));			
		showTips(pageTag);
	}

	private void refreshList()
	{
		listAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Message codes 0 to 3, posted by QuoteQueryCallback2, onData and the polling thread and
	 * dispatched by QuoteUpdateHandler.
	 */
	static int MSG_DATA_LOADED = 0, MSG_PRICE_UPDATE = MSG_DATA_LOADED + 1, MSG_ROW_UPDATE = MSG_DATA_LOADED + 2, MSG_TIMEOUT = MSG_DATA_LOADED + 3;
	
	private QuotePagerAdapter2 pagerAdapter;
	
	Handler updateHandler;
	ItemListener stockSelectListener;
	
	/**
	 * Flips sortState and sortOrder between 1 and 2; state 0 is left unchanged and any other value
	 * resets both to 1. The list is then redrawn through listAdapter.
	 */
	final void toggleSort()
	{
		switch(sortState)
		{
		case 0:
			break;
			
		case 1:
			sortState = 2;
			sortOrder = 2;
			break;
			
		case 2:
			sortState = 1;
			sortOrder = 1;
			break;
			
		default:
			sortState = 1;
			sortOrder = 1;
			break;
		}
		refreshList();
	}
	
	boolean containsName(ArrayList<String> list, String fieldName)
	{
		if(list == null)
			return false;
		else
			return list.contains(fieldName);
	}
	
	String fundKey;
	String upDownKey;
	
	int selectedIndex;
	String selectedTab;
	
	ArrayList<View> pageViews;
	ArrayList<QuoteListAdapter3> pageAdapters;
	private ViewPager viewPager;
	
	private String [] tabIds;
	private String [] tabTitles;
	private ArrayList<String> tabNames;
	
	int upColor, neutralColor;
	int refreshInterval;
	long lastUpdateTime;
	/**
	 * True from the data-loaded message until onDestroyView; the polling thread runs only while it
	 * holds.
	 */
	boolean isActive;
	
	boolean isLoading;
	/**
	 * Set by onData for a changed item other than the first; the update messages clear it.
	 */
	boolean hasPendingUpdate;
	ArrayList<String> pendingFields;
	
	/**
	 * Largest amount and change value seen so far, reset to 1 before each load triggered by a
	 * status event or an index tab.
	 */
	double maxAmount;
	int maxVolume;
	boolean needsRefresh;
	
	String currentMarket;
	
	int sizeLarge = 20;
	int sizeMedium = 10;
	int sizeSmall = 2;
	int sizeTiny = 3;
	
	private boolean isCNMarket = false;
	private boolean isSecondLayer = false;
	boolean isIndexMode = false;

	@Override
	public void onStatus(String node, String value) {
	}

	@Override
	public void onData(String topic, String dataNO, byte[] data) {
		final String[] fields = new String []{"NAME", "BUY", "RANGE", "UPDN_PRICE"};

		byte [] ds = ConfigLoader.copyBytes(data);

		StockPage page = ParserTelegram.parseBytes(ParserType.PUSH, ds);
		ArrayList<STKItem> items = page.stocks;
		final STKItem item = items.get(0);

		if(stockItems != null)
		{
			for(int i = 0; i < stockItems.size(); i++)
			{
				STKItem nowItem = stockItems.get(i);
	
				if(nowItem.code.equals(item.code))
				{
					ArrayList<String> changedFields = AppHelper.collectChangedFields(stockItems.get(i), item, fields);
					// The previous pending fields are replaced, not merged, so only the latest
					// push's changes count.
					pendingFields = changedFields;
					
					if(i == 0)
					{
						updateHandler.sendEmptyMessage(MSG_ROW_UPDATE);
					}
					else
					{
						hasPendingUpdate = true;
					}
					break;
				}
			}
		}
	}
}
