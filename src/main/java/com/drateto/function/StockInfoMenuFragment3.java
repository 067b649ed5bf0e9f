/*
 * Shows a stock's information menu as tabs, each tab a list of function names. Tapping a row sends
 * a "WebAfterViewV2" manager event with that row's item, code and name. The layout comes from
 * config arrays chosen by a key built from the stock type, AppState.financeInfoVersion and the
 * LoginType setting, and resolveFieldKey picks the most specific stock-, market- or type-level
 * variant. onCreateView builds the tabs once. onItemChanged rebuilds them for a new stock whose
 * right-menu codes include "StockInfoMenu", then sends message 0 to handler6, which loads
 * functionNames into tabAdapter and refreshes it on the UI thread. Listeners and adapters share
 * package fields: currentTab and selectedTab pick the row array.
 */
package com.drateto.function;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.TabHost;

public class StockInfoMenuFragment3
        extends BaseStockDetailFragment
{
    TabHost tabHost;

    /**
     * Tab index that TabContentAdapter reads to pick which row of functionNames to show.
     */
    int currentTab = 0;

    /**
     * Holds the adapter of the last tab built; handler6 refreshes only this one.
     */
    TabContentAdapter tabAdapter;

    private ListView listView;

    /**
     * True for stock type "0C"; it is sent as IsOld with every click.
     */
    boolean isOld;

    /**
     * functionNames, functionCodes and functionItems are parallel, indexed [tab][row], holding the
     * name, code and item of the same entry.
     */
    String[][] functionNames;

    String[][] functionItems;

    String[][] functionCodes;

    private RelativeLayout notSupportView;

    private final String eventFrom = "StockInfoMenu";

    private final int defaultTab = 0;
    /**
     * Tab index the click listeners use for the row arrays; the tab-change listener keeps it equal
     * to currentTab.
     */
    public int selectedTab;
    STKItem stockItem;
    /**
     * Created in the constructor through Handler(Callback), so it is bound to the looper of the
     * thread that creates the fragment.
     */
    private Handler handler6;
    /**
     * Base config key, which gets a version suffix when financeInfoVersion is above 1.
     */
    private String menuKey = "DETAIL_MENU";

    public StockInfoMenuFragment3() {
        handler6 = new Handler(new MenuMessageCallback2(this));
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // props supplies the not-supported text format and the menu title that onCreateView reads.
        this.props = ConfigLoader.loadMessageProperties(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Resets the key so that a second call doesn't append the version suffix twice.
        this.menuKey = "DETAIL_MENU";
        // In the detail-frame layout the stock comes from items at index, and in a composite one
        // from the top back-stack bundle. Otherwise stockItem keeps its earlier value, and
        // resolveFieldKey below reads its fields, so it must already be set.
        if (this.config.getBoolean("IsStockDetailFrame"))
        {
            this.isTablet = true;
            super.onCreateView(inflater, container, savedInstanceState);
            this.stockItem = this.items.get(this.index);
        }
        else if (this.composite)
        {
            this.stockItem = ((STKItem)AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.STOCK_ITEM));
        }
        View view = inflater.inflate(LayoutIds.fragment_stock_info, null);

        this.tabHost = ((TabHost)view.findViewById(android.R.id.tabhost));
        this.tabHost.setupDefault();
        this.notSupportView = ((RelativeLayout)view.findViewWithTag("ViewNotSupport"));
        ((TextView)this.notSupportView.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 16));
        ((TextView)this.notSupportView.findViewWithTag("Text")).setText(String.format(this.props.getProperty("FUNCTION_NOT_SUPPORT_1"), new Object[] { this.props.getProperty("STOCK_INFO_MENU") }));
        // Example: financeInfoVersion 3 with LoginType not "Y" gives "DETAIL_MENU_V3". LoginType
        // "Y" gives "DETAIL_MENU_V2" whatever the version. Type "0C", or version 1, keeps
        // "DETAIL_MENU".
        if ((this.stockItem != null) && (this.stockItem.type.equalsIgnoreCase("0C")))
        {
            this.isOld = true;
        }
        else if (AppState.financeInfoVersion > 1)
        {
            this.isOld = false;
            String[] loginTypeArrays = getConfigArray("LoginType");
            if ((loginTypeArrays != null) && (loginTypeArrays.length > 0) && (loginTypeArrays[0].equals("Y"))) {
                this.menuKey += "_V2";
            } else {
                this.menuKey = (this.menuKey + "_V" + Integer.toString(AppState.financeInfoVersion));
            }
        } else {
            this.isOld = false;
        }
        // menuArrays holds each tab's sub-key and menuNames the matching tab labels. The arrays
        // are sized by menuArrays but filled by looping over menuNames, so both config arrays need
        // the same length.
        String[] menuArrays = getConfigArray(resolveFieldKey(this.stockItem, this.menuKey + "_Code"));
        String[] menuNames = getConfigArray(resolveFieldKey(this.stockItem, this.menuKey + "_Name"));

        this.functionItems = new String[menuArrays.length][];
        this.functionCodes = new String[menuArrays.length][];
        this.functionNames = new String[menuArrays.length][];
        for (int i = 0; i < menuNames.length; i++)
        {
            // A tab sub-key such as "A" yields the arrays A_Name, A_Code and A_Item, each resolved
            // through resolveFieldKey.
            this.functionNames[i] = getConfigArray(resolveFieldKey(this.stockItem, menuArrays[i] + "_Name"));
            this.functionCodes[i] = getConfigArray(resolveFieldKey(this.stockItem, menuArrays[i] + "_Code"));
            this.functionItems[i] = getConfigArray(resolveFieldKey(this.stockItem, menuArrays[i] + "_Item"));
        }
        View tabView;
        // Inflates the tab-content layout into the host's content frame, which provides the
        // tabcontent containers looked up below.
        LayoutInflater.from(this.activity).inflate(LayoutIds.include_stock_info_tabcontent, this.tabHost.getTabContentView(), true);
        for (int i = 0; i < menuArrays.length; i++)
        {
            // Only three containers exist: tab 0 uses 01, tab 1 uses 02, and every later tab uses
            // 03.
            tabView = this.tabHost.findViewById(i == 0 ? ViewIds.tabcontent_01 : i == 1 ? ViewIds.tabcontent_02 : ViewIds.tabcontent_03);
            this.listView = ((ListView)tabView.findViewById(ViewIds.list));
            // Each tab gets its own adapter over the whole functionNames array, and each shows the
            // row for currentTab, not for its own index.
            this.tabAdapter = new TabContentAdapter(this);
            this.tabAdapter.setContents(this.functionNames);
            this.listView.setAdapter(this.tabAdapter);
            this.listView.setOnItemClickListener(new WebItemClickListener(this));
            this.listView.requestFocus();
            this.listView.setVisibility(View.VISIBLE);

            TextView tab = new TextView(this.activity);
            // Indicator text is 24 dp and the indicator is 48 dp tall, both scaled to pixels.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 24));
            tab.setHeight((int)DimensionTextUtility.scaleDp(this.activity, 48));
            tab.setText(menuNames[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setBackgroundResource(DrawableIds.cht_tab_indicator_background);
            tab.setTextColor(this.activity.getResources().getColorStateList(ColorRes.cht_tab_intent_indicator_text));
            this.tabHost.addTab(this.tabHost.newTabSpec(menuNames[i]).setIndicator(tab).setContent(i == 0 ? ViewIds.tabcontent_01 : i == 1 ? ViewIds.tabcontent_02 : ViewIds.tabcontent_03));
        }
        // The listener is set after all tabs are added. currentTab is copied from selectedTab so
        // the adapters read the restored tab.
        this.tabHost.setOnTabChangedListener(new MenuTabChangeListener(this));
        this.currentTab = this.selectedTab;
        this.tabHost.setCurrentTab(this.selectedTab);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(STKItem item)
    {
        // Only stores the item; nothing is rebuilt here.
        this.stockItem = item;
    }

    @Override
    protected void onItemChanged(STKItem item)
    {
        // Same reset as in onCreateView, done before the version suffix is applied.
        this.menuKey = "DETAIL_MENU";
        this.stockItem = item;
        String[] stkMenuItems = AppHelper.getRightMenuCodes(this.activity,
                item.marketType, item.type, item.code);

        // The menu is supported only if the stock's right-menu codes contain "StockInfoMenu"; a
        // null array counts as unsupported.
        boolean isSupported = false;
        if (stkMenuItems != null)
            for (int i = 0; i < stkMenuItems.length; i++)
                if (stkMenuItems[i].equals("StockInfoMenu"))
                    isSupported = true;
        // Tabs go back to 0 and are cleared in both branches, so an unsupported stock shows only
        // the not-supported view.
        this.tabHost.setCurrentTab(0);
        this.tabHost.clearAllTabs();
        if (isSupported)
        {
            this.notSupportView.setVisibility(View.INVISIBLE);

            //region ==== 從配置檔選擇標籤以及生成相對應的標籤頁內容 ====
            if ((this.stockItem != null) && (this.stockItem.type.equalsIgnoreCase("0C")))
            {
                this.isOld = true;
            }
            else if (AppState.financeInfoVersion > 1)
            {
                this.isOld = false;
                String[] loginTypeArrays = getConfigArray("LoginType");
                if ((loginTypeArrays != null) && (loginTypeArrays.length > 0) && (loginTypeArrays[0].equals("Y"))) {
                    this.menuKey += "_V2";
                } else {
                    this.menuKey = (this.menuKey + "_V" + Integer.toString(AppState.financeInfoVersion));
                }
            } else {
                this.isOld = false;
            }
            String[] menuArrays = getConfigArray(resolveFieldKey(this.stockItem, this.menuKey + "_Code"));
            String[] menuNames = getConfigArray(resolveFieldKey(this.stockItem, this.menuKey + "_Name"));

            this.functionNames = new String[menuArrays.length][];
            this.functionCodes = new String[menuArrays.length][];
            this.functionItems = new String[menuArrays.length][];
            for (int i = 0; i < menuNames.length; i++)
            {
                this.functionNames[i] = getConfigArray(resolveFieldKey(this.stockItem, menuArrays[i] + "_Name"));
                this.functionCodes[i] = getConfigArray(resolveFieldKey(this.stockItem, menuArrays[i] + "_Code"));
                this.functionItems[i] = getConfigArray(resolveFieldKey(this.stockItem, menuArrays[i] + "_Item"));
            }
            tabHost.clearAllTabs();
            View tabView;
            LayoutInflater.from(this.activity).inflate(LayoutIds.include_stock_info_tabcontent, this.tabHost.getTabContentView(), true);
            // Asks the host to lay out and redraw after its tabs were cleared and the new content
            // was inflated.
            this.tabHost.requestLayout();
            this.tabHost.invalidate();
            // currentTab resets to 0 while selectedTab keeps its value until the tab-change
            // listener fires.
            this.currentTab = 0;
            for (int i = 0; i < menuArrays.length; i++)
            {
                tabView = this.tabHost.findViewById(i == 0 ? ViewIds.tabcontent_01 : i == 1 ? ViewIds.tabcontent_02 : ViewIds.tabcontent_03);
                this.listView = ((ListView)tabView.findViewById(ViewIds.list));
                // Row taps on the rebuilt lists go through WebItemClickListenerAlt.
                this.listView.setOnItemClickListener(new WebItemClickListenerAlt(this));
                this.listView.requestFocus();
                this.listView.setVisibility(View.VISIBLE);

                TextView tab = new TextView(this.activity);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 24));
                tab.setHeight((int) DimensionTextUtility.scaleDp(this.activity, 48));
                tab.setText(menuNames[i]);
                tab.setGravity(Gravity.CENTER);
                tab.setBackgroundResource(DrawableIds.cht_tab_indicator_background);
                tab.setTextColor(this.activity.getResources().getColorStateList(ColorRes.cht_tab_intent_indicator_text));
                this.tabHost.addTab(this.tabHost.newTabSpec(menuNames[i]).setIndicator(tab).setContent(i == 0 ? ViewIds.tabcontent_01 : i == 1 ? ViewIds.tabcontent_02 : ViewIds.tabcontent_03));
                // Tab 0 is made current after each tab is added.
                this.tabHost.setCurrentTab(0);
            }
            //endregion

            handler6.sendEmptyMessage(0);
        }
        else
        {
            this.notSupportView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the most specific key that exists in the config. It tries code, then
     * marketType+type, then "_"+type, then marketType as a prefix, and returns keyName unchanged
     * if none exists. Example: code "1234", market "TW", type "01" and key K try "1234_K",
     * "TW01_K", "_01_K" and "TW_K", then fall back to "K". item must be non-null because its
     * fields are read.
     */
    private String resolveFieldKey(STKItem item, String keyName)
    {
        if (hasConfig(item.code + "_" + keyName)) {
            keyName = item.code + "_" + keyName;
        } else if (hasConfig(item.marketType + item.type + "_" + keyName)) {
            keyName = item.marketType + item.type + "_" + keyName;
        } else if (hasConfig("_" + item.type + "_" + keyName)) {
            keyName = "_" + item.type + "_" + keyName;
        } else if (hasConfig(item.marketType + "_" + keyName)) {
            keyName = item.marketType + "_" + keyName;
        }
        return keyName;
    }
}
