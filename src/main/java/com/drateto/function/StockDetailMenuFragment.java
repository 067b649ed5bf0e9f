/*
 * Shows the menu of information pages for one stock as swipeable tabs, each tab a list of entries
 * read from configuration. The current stock is taken from the detail frame or from the back-stack
 * bundle, and setupSlidingMenu then chooses a key prefix from the stock type and app settings,
 * resolves per-stock config keys and builds one ListView per level. Tapping an entry launches a
 * native or web follow-up view through the host, EventNavigator or a manager event. In show mode 0
 * a header with a popup list lets the user switch stocks. That switch, like onItemChanged, clears
 * currentPage and rebuilds the menu through a Handler.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.drateto.function.classical.ClassicalQuotedMainFragment;
import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.EnumSet.EventType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoViewPager;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class StockDetailMenuFragment extends BaseStockDetailFragment {
    private DratetoViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private MenuPagerAdapter2 pagerAdapter;

    private ArrayList<View> pageViews;
    private ArrayList<String> pageTitles;
    private ArrayList<MenuItemAdapter3> listAdapters;

    /**
     * Result of the last isMenuSupported check, saved and restored along with the page state.
     */
    private boolean isSupportStockInfoMenu;

    private String[] menuKeys;
    private String[] menuTitles;

    /**
     * The three arrays are indexed as [level][row]. Level follows the order of menuKeys, and row
     * follows the position in that level's list.
     */
    protected String[][] menuNames;
    protected String[][] menuCodes;
    protected String[][] menuItems;

    /**
     * Index of the tab shown. Item clicks use it to choose which level's arrays to read.
     */
    protected int currentPage;
    /**
     * Set to true only for warrants. Passed on to the follow-up view as "IsOld".
     */
    protected boolean isOld;

    /**
     * The stock whose menu is shown. It must be set before setupSlidingMenu runs, because key
     * resolution and the support check depend on it.
     */
    protected STKItem stkItem5;

    View rootView;

    private View notSupportView;

    private final boolean flagDisabled;
    private final String logTag = "StockInfoMenuV2";
    private String menuKeyPrefix = "DETAIL_MENU";
    private String menuKeyPrefixV3 = "DETAIL_MENU_V3";
    /**
     * Compared only against the strings "true" and "false", so a null or other value from
     * configProps matches neither test.
     */
    String nativeStockInfo = "false";
    TextView nameCodeText;
    ImageView menuButton;
    ListPopupWindow itemListPopup;
    StockItemPopupAdapter popupAdapter;
    /**
     * Tracks whether the stock popup is open. The click toggle and the dismiss listener keep it in
     * step.
     */
    boolean menuExpanded = false;

    public StockDetailMenuFragment() {
        flagDisabled = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start begins on the first tab. A restored instance reads back the three values
        // written in onSaveInstanceState.
        if (savedInstanceState == null) {
            this.currentPage = 0;
            this.isOld = false;
            isSupportStockInfoMenu = false;
        } else {
            this.currentPage = savedInstanceState.getInt("currentPage");
            this.isOld = savedInstanceState.getBoolean("isOld");
            isSupportStockInfoMenu = savedInstanceState.getBoolean("isSupportStockInfoMenu");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The prefix is reset here because setupSlidingMenu appends a version suffix to it.
        functionCode = "StockInfoMenu";
        menuKeyPrefix="DETAIL_MENU";

        // In a detail frame the base class sets up items and index. Otherwise the stock comes from
        // the bundle on top of the back stack: as a parcelled item when composite is set, else as
        // a position into items.
        if (config.getBoolean("IsStockDetailFrame")) {
            // In a detail frame the base class fills items and index first, so the stock can only
            // be read after the super call.
            isTablet = true;
            super.onCreateView(inflater, container, savedInstanceState);
            stkItem5 = items.get(index);
        } else {
            if (composite) {
                Bundle peekBundle = AppHelper.peekBackStackBundle();
                stkItem5 = peekBundle.getParcelable(ConfigKeys.KEY_STK_ITEM);
            } else {
                index = AppHelper.peekBackStackBundle().getInt(ConfigKeys.KEY_POSITION);
                stkItem5 = items.get(index);
            }
        }

        // The layout is inflated without a parent; the returned view is this fragment's root.
        rootView = inflater.inflate(LayoutIds.fragment_stock_info_v2, null);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(ViewIds.tabs);
        viewPager = (DratetoViewPager) rootView.findViewById(ViewIds.viewpager);

        notSupportView = rootView.findViewById(ViewIds.view_not_support);
        ((TextView) notSupportView.findViewById(ViewIds.text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        ((TextView) notSupportView.findViewById(ViewIds.text))
                .setText(props.getProperty("FUNCTION_NOT_SUPPORT_2"));

        // This needs stkItem5 and the tab, pager and not-supported views found above. It fills the
        // tab contents and picks the starting page.
        setupSlidingMenu();

        // Show mode 0 adds a header with the stock's name and code, plus a button that opens a
        // stock list. Other modes hide the header.
        if(com.drateto.variable.object.AppState.showMode == 0){
            ((RelativeLayout) rootView.findViewById(ViewIds.stock_detail_name_code_root)).setVisibility(View.VISIBLE);
            // The header height is 1.5 times the button size. On a 1920 px tall screen, for
            // example, the button is 80 px (1920 × 0.042 = 80.64, truncated) and the header is 120
            // px (80.64 × 1.5 = 120.96, truncated).
            rootView.findViewById(ViewIds.stock_detail_name_code_root).getLayoutParams().height = (int) (DimensionTextUtility.getScreenHeight(activity)*0.042f*1.5f);
            nameCodeText = (TextView) rootView.findViewById(ViewIds.stock_detail_name_code);
            nameCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
            nameCodeText.setText(stkItem5.name + "(" + stkItem5.code + ")");
            menuButton = (ImageView) rootView.findViewById(ViewIds.stock_detail_name_code_menu);
            ViewGroup.LayoutParams menuBtnLayoutParams = menuButton.getLayoutParams();
            menuBtnLayoutParams.width = (int) (DimensionTextUtility.getScreenHeight(activity)*0.042f);
            menuBtnLayoutParams.height = (int) (DimensionTextUtility.getScreenHeight(activity)*0.042f);
            // The adapter is kept across view re-creation. It reads the fragment's items directly,
            // so it stays current without being rebuilt.
            if(popupAdapter == null){
                popupAdapter = new StockItemPopupAdapter(this);
                popupAdapter.setItems(items);
            }
            itemListPopup = new ListPopupWindow(activity);
            itemListPopup.setAdapter(popupAdapter);
            itemListPopup.setModal(true);
            itemListPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking the stock that is already shown does nothing and leaves the popup
                    // open.
                    if (index != position) {
                        itemListPopup.dismiss();
                        index = position;
                        stkItem5 = items.get(index);

                        // The new position and item are written into the back-stack bundle.
                        // onDismiss and any later view creation read the stock from there, so the
                        // selection survives.
                        Bundle peekBundle = AppHelper.peekBackStackBundle();
                        peekBundle.putInt(ConfigKeys.KEY_POSITION, index);
                        peekBundle.putParcelable(ConfigKeys.KEY_STK_ITEM, items.get(index));
                        // Calls the fragment's own onDismiss, which rebuilds the menu for the new
                        // stock, not the popup's dismiss listener.
                        onDismiss();
                    }
                }
            });
            ColorDrawable popupBackgroundDrawable = new ColorDrawable(0xf0_50_50_50);
            itemListPopup.setBackgroundDrawable(popupBackgroundDrawable);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the state. Opening highlights the header and shows the popup;
                    // closing restores the normal look and dismisses it.
                    menuExpanded = !menuExpanded;
                    if(menuExpanded){
                        nameCodeText.setTextColor(0xff_0c_8b_cf);
                        menuButton.setImageResource(DrawableRes.btn_tbar_itemlist_pressed);
                        // The popup rows are refreshed so that the highlight follows the current
                        // index.
                        popupAdapter.notifyDataSetChanged();
                        if(itemListPopup!=null){
                            // The popup takes the right third of the screen. With a 1080 px width
                            // the offset is 720 px and the width is 360 px.
                            itemListPopup.setHorizontalOffset((int)(DimensionTextUtility.getScreenWidth(activity)*2.0f/3.0f));
                            itemListPopup.setWidth((int)(DimensionTextUtility.getScreenWidth(activity)/3.0f));
                            itemListPopup.setAnchorView(rootView.findViewById(ViewIds.stock_detail_name_code_root));
                            itemListPopup.show();
                            // ListPopupWindow creates its ListView only in show(), so selecting,
                            // divider and padding calls must come after it.
                            itemListPopup.getListView().setSelection(index);
                            itemListPopup.getListView().setDivider(new ColorDrawable(0xff_00_00_00));
                            itemListPopup.getListView().setDividerHeight((int)DimensionTextUtility.scaleDp(activity,1));
                            itemListPopup.getListView().setCacheColorHint(Color.TRANSPARENT);
                            itemListPopup.getListView().setPadding((int)DimensionTextUtility.scaleDp(activity,5),0, (int)DimensionTextUtility.scaleDp(activity,5),0);
                        }
                    }else{
                        nameCodeText.setTextColor(0xff_ff_ff_ff);
                        menuButton.setImageResource(DrawableRes.btn_tbar_itemlist_normal);
                        itemListPopup.dismiss();
                    }
                }
            });
            // Runs however the popup closes, including a tap outside it, so the header look and
            // menuExpanded never stay in the open state.
            itemListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    menuExpanded = false;
                    nameCodeText.setTextColor(0xff_ff_ff_ff);
                    menuButton.setImageResource(DrawableRes.btn_tbar_itemlist_normal);
                }
            });
        }else{
            ((RelativeLayout) rootView.findViewById(ViewIds.stock_detail_name_code_root)).setVisibility(View.GONE);
        }

        if (com.drateto.variable.object.AppState.showMode == 0) {
            if (composite) {
                // The parent's title is set only when it is a ClassicalQuotedMainFragment. The
                // cast fails for other parents, and that failure is ignored.
                try {
                    if (config.containsKey("FunctionName")) {
                        ((ClassicalQuotedMainFragment)getParentFragment()).setTitle(config.getString("FunctionName"));
                    }
                } catch (Exception e) {
                    // parent fragment is not a ClassicalQuotedMainFragment
                }
            }
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // In show mode 0 the header built in onCreateView takes the place of the action bar.
        if(com.drateto.variable.object.AppState.showMode == 0){
            getActionBar().hide();
        }
    }

    /**
     * Rebuilds the whole tab menu for the current stock. Any earlier pages are emptied first, then
     * the config keys are chosen, the levels are loaded and the pager is rebound. When the stock's
     * right-menu codes don't allow the menu, the not-supported view is shown instead.
     */
    final void setupSlidingMenu() {
        // Resetting the prefix on each call keeps suffixes from piling up, as in DETAIL_MENU_V2_V2
        // on a second rebuild.
        menuKeyPrefix="DETAIL_MENU";
        //reset
        try {
            // Old adapters are emptied before new ones replace them, so lists that are still
            // attached show no stale rows.
            if (listAdapters != null) {
                int adapterCount = listAdapters.size();
                for (int i = 0; i < adapterCount; i++) {
                    listAdapters.get(i).setLabels(null);
                    listAdapters.get(i).notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A pager adapter with null titles reports zero pages, which clears the old pages
            // before the rebuild. It applies only if an adapter was set before.
            if (pagerAdapter != null && viewPager != null) {
                pagerAdapter = new MenuPagerAdapter2(this, pageViews, null);
                viewPager.setAdapter(pagerAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //reset end
        String[] levelNameArray;

        // Warrants keep the bare DETAIL_MENU prefix and are flagged old. Other stocks get a
        // versioned prefix only when financeInfoVersion is above 1.
        if (stkItem5 != null && stkItem5.type != null
                && StockTypeUtil.isWarrant(activity, stkItem5.type)) {
            isOld = true;
            nativeStockInfo = configProps.getProperty("IS_NATIVE_STOCK_INFO");
        } else if (AppState.financeInfoVersion > 1) {
            isOld = false;

            String[] loginTypes = getConfigArray("LoginType");
            nativeStockInfo = this.configProps.getProperty("IS_NATIVE_STOCK_INFO");

            // With LoginType starting with "Y" and the native flag "false" the suffix is _V2.
            // Native "true" gives _V3. Anything else uses the version number, so version 4 gives
            // DETAIL_MENU_V4.
            if (loginTypes != null && loginTypes.length > 0
                    && loginTypes[0].equals("Y")
                    && "false".equals(nativeStockInfo)) {
                menuKeyPrefix += "_V2";
            } else if ("true".equals(nativeStockInfo)) {
                menuKeyPrefix += "_V3";
            } else {
                menuKeyPrefix += "_V" + Integer.toString(AppState.financeInfoVersion);
            }
        } else {
            isOld = false;
        }

        // The _Code array lists the level keys and the _Name array their tab titles. The names
        // array must be at least as long as the codes array.
        levelNameArray = getConfigArray(resolveMenuKey(stkItem5, menuKeyPrefix + "_Code"));
        String namesArray[] = getConfigArray(resolveMenuKey(stkItem5, menuKeyPrefix + "_Name"));
        // When isUseRdx is true, the fixed DETAIL_MENU_V3 keys replace whatever prefix was chosen
        // above.
        if (com.drateto.variable.object.AppState.isUseRdx()) {
            levelNameArray = getConfigArray(resolveMenuKey(stkItem5, menuKeyPrefixV3 + "_Code"));
            namesArray = getConfigArray(resolveMenuKey(stkItem5, menuKeyPrefixV3 + "_Name"));
        }
        menuKeys = new String[levelNameArray.length];
        menuTitles = new String[levelNameArray.length];

        // With more than one level, every entry moves up by one and the first goes last. Codes [A,
        // B, C] become tabs [B, C, A]. A single level is copied unchanged.
        if (menuKeys.length == 1) {
            menuKeys[0] = levelNameArray[0];
            menuTitles[0] = namesArray[0];
        } else {
            for (int i = 0; i < menuKeys.length; i++) {
                menuKeys[i] = levelNameArray[(i + 1) % menuKeys.length];
                menuTitles[i] = namesArray[(i + 1) % menuKeys.length];
            }
        }

        // A saved page may not exist for a stock with fewer levels, so it falls back to the first
        // tab.
        if (currentPage >= menuKeys.length) {
            currentPage = 0;
        }

        if (isMenuSupported()) {

            pageTitles = new ArrayList<String>();
            viewPager.setVisibility(View.VISIBLE);
            tabStrip.setVisibility(View.VISIBLE);
            notSupportView.setVisibility(View.GONE);

            int levelCount = menuKeys.length;
            menuNames = new String[levelCount][];
            menuCodes = new String[levelCount][];
            menuItems = new String[levelCount][];

            // Each level has its own Name, Code and Item arrays, resolved per stock, and row
            // positions index all three together.
            for (int i = 0; i < levelCount; i++) {
                menuNames[i] = getConfigArray(resolveMenuKey(stkItem5, menuKeys[i]
                        + "_Name"));
                menuCodes[i] = getConfigArray(resolveMenuKey(stkItem5, menuKeys[i]
                        + "_Code"));
                menuItems[i] = getConfigArray(resolveMenuKey(stkItem5, menuKeys[i]
                        + "_Item"));
            }

            pageViews = new ArrayList<View>();
            listAdapters = new ArrayList<MenuItemAdapter3>();
            int len = menuKeys.length;
            // Each level becomes a ListView whose adapter shows that level's names. The page
            // views, adapters and titles are added in the same order, so index i means the same
            // level in all three lists.
            for (int i = 0; i < len; i++) {
                ListView tv = new ListView(activity);
                tv.setCacheColorHint(Color.TRANSPARENT);
                tv.setDividerHeight(0);
                MenuItemAdapter3 adapter = new MenuItemAdapter3(this);
                adapter.setLabels(menuNames[i]);
                tv.setAdapter(adapter);
                listAdapters.add(adapter);
                bindItemClickListener(tv);
                pageViews.add(tv);
                pageTitles.add(menuTitles[i]);
            }

            pagerAdapter = new MenuPagerAdapter2(this, pageViews, pageTitles);
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setViewPager(viewPager);
            // Swiping or tapping a tab updates currentPage, which the item click listener uses to
            // pick the level.
            tabStrip.setOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;

                    selectPage(position, true);

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Opens on the restored or reset page without animation.
            selectPageNoAnim(currentPage);
        } else {

            // Clearing the titles empties the list that the current pager adapter holds, if any.
            if (pageTitles != null) {
                pageTitles.clear();
            }
            notSupportView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            tabStrip.setVisibility(View.GONE);

        }

    }

    public void bindItemClickListener(ListView lv) {
        lv.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            Bundle properties = new Bundle();
            // The clicked level is taken from currentPage, so this assumes the page change
            // listener has already recorded the visible tab.
            properties.putString("functionItem", menuItems[currentPage][position]);
            properties.putString("functionID", menuCodes[currentPage][position]);
            properties.putString("functionName", menuNames[currentPage][position]);
            properties.putString("stkID", stkItem5.code);
            properties.putBoolean("IsOld", isOld);

            // For native views the page and row are passed along so the target can locate the
            // entry.
            if("true".equals(nativeStockInfo)){
                properties.putInt("NativeCurrentPage", currentPage);
                properties.putInt("NativePosition", position);
            }

            // In show mode 0 a native view is opened through host.restoreState with the properties
            // nested under "Config", and a web view through EventNavigator into
            // classic_stock_main_fragment. Other modes send a manager event named for the view
            // type.
            if(com.drateto.variable.object.AppState.showMode == 0){
                if("true".equals(nativeStockInfo)){
                    Bundle bundle = new Bundle();
                    bundle.putString("FunctionEvent", "NewStockDetail_NativeAfterViewV2");
                    bundle.putString("FunctionType", "EventManager");
                    properties.putBoolean("back", true);
                    properties.putBoolean("isNeedCreateSlidingView",false);
                    properties.putBoolean("isshowStockmenu",true);
                    bundle.putBundle("Config", properties);
                    host.restoreState(bundle);
                }else{
                    EventType eventType = EventType.WEB_AFTER_VIEW_V2;
                    properties.putString("FunctionEvent", "WebAfterViewV2");
                    properties.putString("FunctionType", "EventManager");
                    properties.putBoolean("Composite", composite);
                    EventNavigator.show(activity, getFragmentManager(), eventType, properties, ViewIds.classic_stock_main_fragment);
                }
            }else if("true".equals(nativeStockInfo)){
                sendManagerEvent("NativeAfterViewV2", properties);
            }else{
                sendManagerEvent("WebAfterViewV2", properties);
            }
        }
    };

    /**
     * Returns true when the right-menu codes for the stock's market, type and code include
     * StockInfoMenu. It returns false for a null stock or null codes. An empty code array leaves
     * the initial true in place.
     */
    private boolean isMenuSupported() {
        if (stkItem5 != null) {
            isSupportStockInfoMenu = true;
            String[] menuCodes = AppHelper.getRightMenuCodes(activity, stkItem5.marketType,
                    stkItem5.type,stkItem5.code);
            if (menuCodes != null) {
                for (String menuCode : menuCodes) {
                    if (menuCode.equals("StockInfoMenu")) {
                        isSupportStockInfoMenu = true;
                        break;
                    } else {
                        isSupportStockInfoMenu = false;
                    }
                }
            } else {
                isSupportStockInfoMenu = false;
            }
        } else {
            isSupportStockInfoMenu = false;
        }
        return isSupportStockInfoMenu;
    }

    private void selectPageNoAnim(int index) {
        selectPage(index, false);
    }

    /**
     * Changes the pager page. With smoothScroll false the switch is immediate.
     */
    final void selectPage(int index, boolean smoothScroll) {
        viewPager.setCurrentItem(index, smoothScroll);
    }

    /**
     * Tries the most specific key first: stock code, then market plus type, then type, then
     * market, and finally the bare key. For code 1234 and DETAIL_MENU_Code the first try is
     * 1234_DETAIL_MENU_Code. A null stkItem gives the bare key.
     */
    private String resolveMenuKey(STKItem stkItem, String key) {
        if (stkItem == null)
            return key;
        if (hasConfig(stkItem.code + "_" + key))
            return stkItem.code + "_" + key;
        // Market type and type are joined without a separator, so market M, type T and key K give
        // MT_K.
        if (hasConfig(stkItem.marketType + stkItem.type + "_" + key))
            return stkItem.marketType + stkItem.type + "_" + key;
        if (hasConfig("_" + stkItem.type + "_" + key))
            return "_" + stkItem.type + "_" + key;
        if (hasConfig("_" + stkItem.type + "_" + key))
            return "_" + stkItem.type + "_" + key;
        if (hasConfig(stkItem.marketType + "_" + key))
            return stkItem.marketType + "_" + key;

        return key;
    }

    /**
     * Writes the three values that onCreate reads back on re-creation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPage", currentPage);
        outState.putBoolean("isOld", isOld);
        outState.putBoolean("isSupportStockInfoMenu", isSupportStockInfoMenu);
    }

    @Override
    public void onItemChanged(STKItem stkItem) {
        // Pending refresh and select messages are dropped, so work queued for the previous stock
        // does not run after the switch.
        messageQueue.removeCallbacksAndMessages(null);
        this.stkItem5 = stkItem;
        currentPage = 0;
        // The select message is queued before the msgRefresh that refresh() sends, and the Handler
        // runs them in that order. The menu rebuild then selects currentPage again itself.
        messageQueue.sendEmptyMessage(msgSelect);
        host.updateContentView();
        refresh();
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        // Stores the stock without rebuilding. The menu changes only on the next refresh or item
        // change.
        this.stkItem5 = stkItem;
    }

    /**
     * Needs nameCodeText, which exists only when the show-mode-0 header was built. The index is
     * re-read from the back-stack bundle that the popup click updated.
     */
    @Override
    public void onDismiss() {
        onItemChanged(stkItem5);
        nameCodeText.setText(stkItem5.name + "(" + stkItem5.code + ")");
        index = AppHelper.peekBackStackBundle().getInt(ConfigKeys.KEY_POSITION);
    }

    @Override
    public void refresh() {
        // The rebuild is posted to the Handler instead of run directly, so it happens after the
        // current call returns.
        messageQueue.sendEmptyMessage(msgRefresh);
        host.onRefresh();
    }

    /**
     * private final fields with constant initializers are compile-time constants, which lets the
     * switch below use them as case labels.
     */
    private final int msgRefresh = 0;
    private final int msgSelect = 1;

    /**
     * Handler(Callback) binds to the looper of the thread that builds the fragment, so both
     * messages run setupSlidingMenu and page selection on that thread.
     */
    private Handler messageQueue = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case msgRefresh:
                    setupSlidingMenu();
                    return true;
                case msgSelect:
                    selectPageNoAnim(currentPage);
                    return true;
                default:
                    return false;
            }
        }
    });

}
