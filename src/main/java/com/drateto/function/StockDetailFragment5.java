/*
 * Shows a stock's information pages as a tabbed pager under a title that opens a popup list of
 * page groups. Menu codes and names come from config arrays chosen per stock by resolveKey.
 * loadMenuData fills one array per group, prepareMenuLists picks the group and page that hold
 * functionId, and setupPager binds those lists to the adapter and tab strip. Page switches and
 * reloads go through the handler, whose callback reads selectedPage, codes and skipRefresh from
 * here. The back views and request code 1031 report to the parent fragment.
 */
package com.drateto.function;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.function.profitloss.AdJournalFragment;
import com.drateto.function.profitloss.BalanceSheetFragment;
import com.drateto.function.profitloss.ChipFragment;
import com.drateto.function.profitloss.CompanyFragment;
import com.drateto.function.profitloss.CorpFragment;
import com.drateto.function.profitloss.DealerBuySellFragment;
import com.drateto.function.profitloss.DealerFragment;
import com.drateto.function.profitloss.DepositFragment;
import com.drateto.function.profitloss.DirectorQualityFragment;
import com.drateto.function.profitloss.DividendFragment;
import com.drateto.function.profitloss.DividendFragment2;
import com.drateto.function.profitloss.FinancialRatioFragment;
import com.drateto.function.profitloss.MonthlyIncomeFragment;
import com.drateto.function.profitloss.NativeBrokerageFragment;
import com.drateto.function.profitloss.NativeInvestFragment;
import com.drateto.function.profitloss.NativeRelateFragment;
import com.drateto.function.profitloss.OperatingCapacityFragment;
import com.drateto.function.profitloss.PortfolioMonthFragment;
import com.drateto.function.profitloss.ProfitAbilityFragment;
import com.drateto.function.profitloss.ProfitLossFragment;
import com.drateto.function.profitloss.QualityFragment;
import com.drateto.function.profitloss.SpNewLoanFragment;
import com.drateto.function.profitloss.StockBaseDataFragment;
import com.drateto.function.profitloss.StockCashFlowFragment;
import com.drateto.function.profitloss.StockDistributionFragment;
import com.drateto.function.profitloss.StockPriceFragment;
import com.drateto.function.profitloss.StockProfitFragment;
import com.drateto.function.profitloss.SupportPressureFragment;
import com.drateto.function.profitloss.TreasuryStockFragment;
import com.drateto.function.profitloss.WCorpFragment;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTabLayout;
import com.drateto.widget.DratetoViewPager;

import java.util.ArrayList;
import java.util.Arrays;

public class StockDetailFragment5 extends BaseFragment {
	private View rootView;
	DratetoViewPager viewPager;
	DratetoTabLayout tabLayout;
	private RelativeLayout actionLayout;
	private View backButton;
	private TextView backText;
	TextView titleBar;
	private TextView noSupportText;
	int textSize;
	FragmentTabAdapter pagerAdapter;
	/**
	 * selectedMenu indexes the group arrays and selectedPage the page within that group.
	 */
	int selectedMenu = 0;
	int selectedPage = 0;
	private String stkId = "";
	private String lastTitle = "";
	String functionId;
	/**
	 * Static, so one popup is shared by every instance; onDestroyView only clears it when it is
	 * anchored to this instance's title.
	 */
	static ListPopupWindow menuPopup;
	String[] menuNames;
	private ArrayList<String> names;
	ArrayList<String> codes;
	private ArrayList<String> menuItems;
	private String[][] nameArrays;
	/**
	 * Parallel per-group arrays: for group g, nameArrays[g], codeArrays[g] and itemArrays[g] line
	 * up by page index.
	 */
	String[][] codeArrays;
	private String[][] itemArrays;
	int pageIndex;
	int loadState;
	boolean needsRefresh;
	/**
	 * Set by refresh() to hold back the message-1 reload; message 2 clears it.
	 */
	boolean skipRefresh = false;
	private final int tabOne = 0;
	private final int tabTwo = 1;
	private final int tabThree = 2;
	private final int tabFour = 3;
	Handler handler = new Handler(new DetailMessageCallback(this));
	Drawable openIcon;
	Drawable closeIcon;
	TabLayout.Tab selectedTab;
	/** Set when the view is built; this page uses its own custom action bar view. */
	boolean useCustomView;
	STKItem stkItem11;
	private String functionItem;
	private String functionName;
	private ArrayList<View> views;
	private PopupListAdapter menuAdapter;
	/**
	 * Set from a 1031 result or from saved state.
	 */
	boolean showNativeBack = false;
	private int nativeBackGroup = 0;
	int nativeBackIndex = 0;

	public StockDetailFragment5() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a recreated fragment has saved state; otherwise these fields keep their defaults
		// until readArguments fills them.
		if(savedInstanceState != null) {
			stkItem11 = (STKItem)savedInstanceState.getParcelable("stkItem");
			functionItem = savedInstanceState.getString("functionItem");
			functionName = savedInstanceState.getString("functionName");
			functionId = savedInstanceState.getString("functionID");
			stkId = savedInstanceState.getString("stkID");
			if(savedInstanceState.getBoolean("needShowNativeBackView", false)) {
				showNativeBack = true;
				nativeBackGroup = savedInstanceState.getInt("needShowNativeBackView", 0);
				nativeBackIndex = savedInstanceState.getInt("nativeBackIndex", 0);
			}
		}

	}

	/**
	 * Keeps the whole bundle as config and copies the stock and function fields out of it.
	 */
	public void readArguments(Bundle arguments) {
		this.config = arguments;
		stkItem11 = (STKItem)arguments.getParcelable("stkItem");
		functionItem = arguments.getString("functionItem");
		functionName = arguments.getString("functionName");
		functionId = arguments.getString("functionID");
		stkId = arguments.getString("stkID");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves under the same keys that onCreate reads back.
		super.onSaveInstanceState(outState);
		outState.putParcelable("stkItem", stkItem11);
		outState.putString("functionItem", functionItem);
		outState.putString("functionName", functionName);
		outState.putString("functionID", functionId);
		outState.putString("stkID", stkId);
	}

	@Override
	public void onItemSelected(STKItem item) {
		stkItem11 = item;
		stkId = item.code;
	}

	@Override
	public void refresh() {
		this.loadMenuData();

		if(Arrays.asList(AppHelper.getRightMenuV1NewDefaultFunctions(activity, this.stkItem11)).contains("StockInfoMenu")) {
			this.prepareMenuLists();
			this.setupPager();
			menuAdapter.setItems(menuNames);
			titleBar.setText(menuNames[selectedMenu]);
			titleBar.invalidate();
			menuAdapter.notifyDataSetInvalidated();
			titleBar.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
			tabLayout.setVisibility(View.VISIBLE);
			noSupportText.setVisibility(View.GONE);
			// skipRefresh keeps message 1 from reloading the page while message 0 rebuilds the
			// pager; message 2 does the reload 100 ms later and clears the flag.
			skipRefresh = true;
			Message message = handler.obtainMessage();
			message.what = 0;
			message.obj = selectedPage;
			handler.sendMessage(message);
		} else {
			titleBar.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			tabLayout.setVisibility(View.GONE);
			noSupportText.setVisibility(View.VISIBLE);
		}
	}

	final void loadMenuData() {
		// Picks the config prefix, builds the rotated group list, then reads every group's names,
		// codes and items.
		String prefix = "DETAIL_MENU";
		// The _V3 key set is used for finance info versions above 1 or when isUseRdx() is true.
		if(AppState.financeInfoVersion > 1 || com.drateto.variable.object.AppState.isUseRdx()) {
			getConfigArray("LoginType");
			prefix = prefix + "_V3";
		}

		String[] groupCodes = this.getConfigArray(this.resolveKey(this.stkItem11, prefix + "_Code"));
		String[] groupNames = this.getConfigArray(this.resolveKey(this.stkItem11, prefix + "_Name"));
		// Move the first group to the end of the list
		ArrayList codeList = new ArrayList(Arrays.asList(groupCodes));
		// For codes [A, B, C] the add then remove gives [B, C, A]; names are rotated the same way
		// so indexes still match. An empty array throws at index 0.
		codeList.add(groupCodes[0]);
		codeList.remove(0);
		groupCodes = (String[])codeList.toArray(new String[codeList.size()]);
		codeList.clear();
		ArrayList nameList = new ArrayList(Arrays.asList(groupNames));
		nameList.add(groupNames[0]);
		nameList.remove(0);
		this.menuNames = new String[nameList.size()];
		this.menuNames = (String[])nameList.toArray(this.menuNames);
		int groupCount = groupCodes.length;
		this.nameArrays = new String[groupCount][];
		this.codeArrays = new String[groupCount][];
		this.itemArrays = new String[groupCount][];

		// Each group's keys are resolved for this stock before lookup, e.g. group code G gives
		// G_Name, G_Code and G_Item.
		for(int group = 0; group < groupCount; ++group) {
			this.nameArrays[group] = this.getConfigArray(this.resolveKey(this.stkItem11, groupCodes[group] + "_Name"));
			this.codeArrays[group] = this.getConfigArray(this.resolveKey(this.stkItem11, groupCodes[group] + "_Code"));
			this.itemArrays[group] = this.getConfigArray(this.resolveKey(this.stkItem11, groupCodes[group] + "_Item"));
		}

	}

	final void prepareMenuLists() {
		// Finds functionId in the code table; break ends only the page loop, so scanning goes on
		// and a match in a later group overrides an earlier one. With no match the previous
		// selection is kept.
		for(int group = 0; group < this.codeArrays.length; ++group) {
			for(int page = 0; page < this.codeArrays[group].length; ++page) {
				if(this.codeArrays[group][page].equals(this.functionId)) {
					this.selectedMenu = group;
					this.selectedPage = page;
					break;
				}
			}
		}

		// The group and page indexes are bounded here, falling back to group 0 or page 0 when the
		// group count or page count has shrunk.
		this.selectedMenu = this.selectedMenu < this.codeArrays.length?this.selectedMenu:0;
		this.selectedPage = this.selectedPage < this.codeArrays[this.selectedMenu].length?this.selectedPage:0;
		// Copies of the chosen group's arrays become the lists the adapter and the handler use.
		this.codes = new ArrayList(Arrays.asList(this.codeArrays[this.selectedMenu]));
		this.names = new ArrayList(Arrays.asList(this.nameArrays[this.selectedMenu]));
		this.menuItems = new ArrayList(Arrays.asList(this.itemArrays[this.selectedMenu]));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
		useCustomView = true;
		selectedTab = null;
		super.onCreateView(inflater, container, savedInstance);
		// Text size is 14dp converted to pixels, so setTextSize below uses COMPLEX_UNIT_PX.
		textSize = (int) DimensionTextUtility.scaleDp(activity, 14);
		rootView = inflater.inflate(LayoutIds.stockinfo_nativer_viewpager, container, false);
		actionLayout = (RelativeLayout)rootView.findViewById(ViewIds.action_layout);
		noSupportText = (TextView)rootView.findViewById(ViewIds.function_no_support);
		noSupportText.setText(props.getProperty("FUNCTION_NOT_SUPPORT_2"));
		loadMenuData();
		prepareMenuLists();
		actionLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 28);
		backButton = rootView.findViewById(ViewIds.Btn_left);
		backButton.setOnClickListener(new BackClickListener28(this));
		backText = (TextView)rootView.findViewById(ViewIds.Text_Back);
		backText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		backText.setText(getProps(activity).getProperty("BACK"));
		backText.setContentDescription("返回");
		backText.setOnClickListener(new BackTextClickListener(this));
		titleBar = (TextView)rootView.findViewById(ViewIds.center_bar);
		openIcon = this.getResources().getDrawable(DrawableRes.stockinfo_btn_open);
		openIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 15));
		closeIcon = this.getResources().getDrawable(DrawableRes.stockinfo_btn_close);
		closeIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 15));
		titleBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		titleBar.setText(menuNames[selectedMenu]);
		titleBar.setCompoundDrawables(null, null, openIcon, null);
		titleBar.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
		titleBar.setOnClickListener(new MenuOpenClickListener(this));
		menuPopup = new ListPopupWindow(activity);
		// The popup is two thirds of the screen wide and -2 (WRAP_CONTENT) tall.
		menuPopup.setWidth(((int) DimensionTextUtility.getScreenWidth(activity)) * 2 / 3);
		menuPopup.setHeight(-2);
		menuPopup.setModal(true);
		menuPopup.setAnchorView(titleBar);
		// Offset is half the title width plus 15dp minus a third of the screen; e.g. title 300px,
		// 15dp = 45px, screen 1080px gives 150 + 45 - 360 = -165px.
		menuPopup.setHorizontalOffset(titleBar.getWidth() / 2 + (int) DimensionTextUtility.scaleDp(activity, 15) - ((int) DimensionTextUtility.getScreenWidth(activity) / 3));
		menuAdapter = new PopupListAdapter(this, menuNames);
		menuPopup.setAdapter(menuAdapter);
		menuPopup.setOnDismissListener(new PopupDismissListener4(this));
		views = new ArrayList();
		this.setupPager();
		viewPager.setCurrentItem(selectedPage);
		// Message 2 refreshes the selected page and selects its tab 100 ms later.
		handler.sendEmptyMessageDelayed(2, 100L);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The anchor check keeps a popup created by another instance, stored in the shared field,
		// from being closed here.
		if(menuPopup != null && menuPopup.getAnchorView() == titleBar) {
			menuPopup.dismiss();
			menuPopup = null;
		}
		// Drops the stored commonFourSeasonTimeIndex from the NativeAfterSP store when the view
		// goes away.
		EncryptedPreferences preferences = new EncryptedPreferences(this.activity);
		preferences.open("NativeAfterSP");
		preferences.remove("commonFourSeasonTimeIndex");
	}

	final void setupPager() {
		// The first call creates the adapter from the current lists; later calls recompute the
		// selection, feed the adapter new lists and sync the function fields to the selected page.
		if(pagerAdapter == null) {
			pagerAdapter = new FragmentTabAdapter(this, getChildFragmentManager(), codes, names);
		} else {
			prepareMenuLists();
			pagerAdapter.setData(codes, names);
            functionItem = menuItems.get(selectedPage);
            functionName = names.get(selectedPage);
            functionId = codes.get(selectedPage);
        }

		// selectedPage is saved here and written back after the adapter and tabs are reset, so any
		// change made to it during that reset is discarded.
		int page = selectedPage;
		viewPager = (DratetoViewPager)rootView.findViewById(ViewIds.viewpager);
		viewPager.setAdapter(pagerAdapter);
		tabLayout = (DratetoTabLayout)rootView.findViewById(ViewIds.drateto_tabs);
		tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 22);
		tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		tabLayout.setTabTextSize((int) DimensionTextUtility.scaleDp(activity, 13));
		tabLayout.setTabGravity(0);
		tabLayout.setTabMode(0);
		// Normal and selected tab text colors, as packed color ints.
		tabLayout.setTabTextColors(-6050126, -15954993);
		selectedPage = page;
		viewPager.addOnPageChangeListener(new PageChangeListener7(this));
		tabLayout.setOnTabSelectedListener(new TabSelectListener3(this, viewPager));
		viewPager.setCurrentItem(selectedPage);
		tabLayout.highlightTab(selectedPage);
	}

	private String resolveKey(STKItem item, String key) {
		// Tries the most specific config key first: stock code, then market type plus type, then
		// type alone, then market type, else the key unchanged. E.g. code 1234, market 01, type 05
		// and key K try 1234_K, 0105_K, _05_K, 01_K.
		if(hasConfig(item.code + "_" + key)) {
            key = item.code + "_" + key;
        } else if(hasConfig(item.marketType + item.type + "_" + key)) {
            key = item.marketType + item.type + "_" + key;
        } else if(hasConfig("_" + item.type + "_" + key)) {
            key = "_" + item.type + "_" + key;
        } else if(hasConfig(item.marketType + "_" + key)) {
            key = item.marketType + "_" + key;
        }

        return key;
	}

	final BaseFragment createFragment(String code) {
        // Maps a page code to its fragment; an unknown code falls back to ProfitAbilityFragment,
        // the same page as n19.
        return "n20".equals(code)?new StockBaseDataFragment(): "n04".equals(code)?new PortfolioMonthFragment(): "n01".equals(code)?new SupportPressureFragment(): "n02".equals(code)?new DividendFragment(): "n03".equals(code)?new DividendFragment2(): "n25".equals(code)?new NativeRelateFragment(): "n05".equals(code)?new NativeInvestFragment(): "n24".equals(code)?new AdJournalFragment(): "n15".equals(code)?new MonthlyIncomeFragment(): "n16".equals(code)?new ProfitLossFragment(): "n17".equals(code)?new BalanceSheetFragment(): "n18".equals(code)?new StockCashFlowFragment(): "n19".equals(code)?new ProfitAbilityFragment(): "n22".equals(code)?new FinancialRatioFragment(): "n23".equals(code)?new OperatingCapacityFragment(): "n26".equals(code)?new ChipFragment(): "n06".equals(code)?new CorpFragment(): "n07".equals(code)?new SpNewLoanFragment(): "n13".equals(code)?new NativeBrokerageFragment(): "n08".equals(code)?new DealerFragment(): "n21".equals(code)?new DepositFragment(): "n27".equals(code)?new StockProfitFragment(): "n14".equals(code)?new StockDistributionFragment(): "n09".equals(code)?new DirectorQualityFragment(): "n10".equals(code)?new QualityFragment(): "n11".equals(code)?new TreasuryStockFragment(): "S2".equals(code)?new StockPriceFragment(): "S5".equals(code)?new WCorpFragment(): "S8".equals(code)?new CompanyFragment(): "S11".equals(code)?new DealerBuySellFragment(): new ProfitAbilityFragment();
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // A 1031 result records the group and index to return to, adds the current functionId and
        // forwards the intent to the parent with result 0.
        if (requestCode == 1031) {
            showNativeBack = true;
            nativeBackGroup = data.getIntExtra("NativeBackGroup", 0);
            nativeBackIndex = data.getIntExtra("NativeBackIndex", 0);
            data.putExtra("functionID", functionId);
            if (getParentFragment() != null) {
                getParentFragment().onActivityResult(1031, 0, data);
            }
        }
    }
}
