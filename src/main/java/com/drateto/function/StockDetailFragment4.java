/*
 * Shows a stock's detail pages as groups of tabbed pages. The config supplies the groups and pages
 * per stock code, market and type; up to three buttons pick a group, and a tab strip over a pager
 * picks a page in it. setupSlidingMenu fills three per-group tables, prepareCurrentPage turns
 * currentFunctionId into currentGroup, currentPosition and the visible group's lists, setupButtons
 * styles the buttons, and setupViewPager binds the lists to pager and tabs. Work that must wait
 * for views goes through the handler, whose callback and listeners share this fragment's
 * package-private fields.
 */
package com.drateto.function;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.profitloss.StockPriceFragment;
import com.drateto.function.profitloss.ProfitAbilityFragment;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoTabLayout;
import com.drateto.widget.DratetoViewPager;

import java.util.ArrayList;
import java.util.Arrays;

public class StockDetailFragment4 extends BaseStockDetailFragment {
    DratetoViewPager viewPager;
    DratetoTabLayout tabLayout;
    DratetoButton bargainingChipButton;
    DratetoButton financeButton;
    DratetoButton baseButton;
    /**
     * Created by the first setupViewPager call; later calls only push new lists into it.
     */
    DetailPagerAdapter pagerAdapter;
    ArrayList<String> pageNames;
    /**
     * pageCodes, pageNames and pageItemIds hold the visible group's row of the three tables,
     * index-aligned with pager positions.
     */
    ArrayList<String> pageCodes;
    ArrayList<String> pageItemIds;
    STKItem stkItem;
    View notSupportView;
    TextView nameCodeText;
    View rootView;
    ImageView menuIcon;
    String functionItem;
    String functionName;
    /**
     * The code of the current page; prepareCurrentPage maps it back to a group and position, and
     * state saving stores it under "functionID".
     */
    String currentFunctionId;
    /**
     * One row per group, in the same order as buttonLabels, each holding that group's page codes;
     * the name and item tables have the same shape.
     */
    String[][] pageCodeTable;
    private String[] buttonLabels;
    private String[][] pageNameTable;
    private String[][] pageItemTable;
    /**
     * currentGroup picks a row of the tables, and currentPosition picks a page within that row and
     * the pager.
     */
    int currentGroup = 0, currentPosition = 0;
    StockListAdapter2 popupAdapter;
    ListPopupWindow popupWindow;
    boolean menuOpen = false;
    private String stkId = "";
    private String pendingStkId = "";
    /**
     * Index into items of the stock shown in the header and highlighted in the popup list.
     */
    int selectedIndex;
    /**
     * The last tab the user picked; message 1 compares it with currentPosition.
     */
    TabLayout.Tab selectedTab;
    int pendingPage;
    /**
     * Message 1 acts only when pendingTabSelect is true and pendingRequest is 0.
     */
    boolean pendingTabSelect;
    int pendingRequest;
    boolean restoringFromDetail = false;
    private int backGroup = 0, backIndex = 0;
    private int titleTextSize;
    String functionId;
    private boolean showMenuButton = true;

    private final int textColorNormal = 0xffa3aeb2;
    private final int textColorPressed = 0xffe1e1e1;

    private final int groupIndexFirst  = 0;
    private final int groupIndexSecond = 1;
    private final int groupIndexThird  = 2;
    private final int groupIndexFourth = 3;

    private ArrayList<View> pageViews;
    /**
     * All message codes are handled by HandlerCallback2 on the looper of the thread that
     * constructs this fragment.
     */
    Handler handler = new Handler(new HandlerCallback2(this));

    /**
     * Picks the most specific config key present for the stock, falling back to the bare key. With
     * code "A1", market type "M", type "T" and key "K" it tries "A1_K", then "MT_K", then "_T_K",
     * then "M_K", and returns "K" if none exists.
     */
    private String resolveKeyName(STKItem stkItem, String key) {
        if (hasConfig(stkItem.code + "_" + key)) {
            key = stkItem.code + "_" + key;
        } else if (hasConfig(stkItem.marketType + stkItem.type + "_" + key)) {
            key = stkItem.marketType + stkItem.type + "_" + key;
        } else if (hasConfig("_" + stkItem.type + "_" + key)) {
            key = "_" + stkItem.type + "_" + key;
        } else if (hasConfig(stkItem.marketType + "_" + key)) {
            key = stkItem.marketType + "_" + key;
        }
        return key;
    }

    /**
     * Maps a page code to a new page fragment; null and any code without a case, n12 among them,
     * yield a ProfitAbilityFragment.
     */
    BaseFragment createPageForKey(String key) {
        // This check must come first, because a switch on a null String throws
        // NullPointerException.
        if (key == null) {
            return new ProfitAbilityFragment();
        }
        switch (key) {
            case "n01":
                return new com.drateto.function.profitloss.SupportPressureFragment();
            case "n02":
                return new com.drateto.function.profitloss.DividendFragment();
            case "n03":
                return new com.drateto.function.profitloss.DividendFragment2();
            case "n04":
                return new com.drateto.function.profitloss.PortfolioMonthFragment();
            case "n05":
                return new com.drateto.function.profitloss.NativeInvestFragment();
            case "n06":
                return new com.drateto.function.profitloss.CorpFragment();
            case "n07":
                return new com.drateto.function.profitloss.SpNewLoanFragment();
            case "n08":
                return new com.drateto.function.profitloss.DealerFragment();
            case "n09":
                return new com.drateto.function.profitloss.DirectorQualityFragment();
            case "n10":
                return new com.drateto.function.profitloss.QualityFragment();
            case "n11":
                return new com.drateto.function.profitloss.TreasuryStockFragment();
            case "n13":
                return new com.drateto.function.profitloss.NativeBrokerageFragment();
            case "n14":
                return new com.drateto.function.profitloss.StockDistributionFragment();
            case "n15":
                return new com.drateto.function.profitloss.MonthlyIncomeFragment();
            case "n16":
                return new com.drateto.function.profitloss.ProfitLossFragment();
            case "n17":
                return new com.drateto.function.profitloss.BalanceSheetFragment();
            case "n18":
                return new com.drateto.function.profitloss.StockCashFlowFragment();
            case "n19":
                return new com.drateto.function.profitloss.ProfitAbilityFragment();
            case "n20":
                return new com.drateto.function.profitloss.StockBaseDataFragment();
            case "n21":
                return new com.drateto.function.profitloss.DepositFragment();
            case "n22":
                return new com.drateto.function.profitloss.FinancialRatioFragment();
            case "n23":
                return new com.drateto.function.profitloss.OperatingCapacityFragment();
            case "n24":
                return new com.drateto.function.profitloss.AdJournalFragment();
            case "n25":
                return new com.drateto.function.profitloss.NativeRelateFragment();
            case "n26":
                return new com.drateto.function.profitloss.ChipFragment();
            case "n27":
                return new com.drateto.function.profitloss.StockProfitFragment();
            case "S11":
                return new com.drateto.function.profitloss.DealerBuySellFragment();
        }
        switch (key) {
            case "S2":
                return new StockPriceFragment();
            case "S5":
                return new com.drateto.function.profitloss.WCorpFragment();
            case "S8":
                return new com.drateto.function.profitloss.CompanyFragment();
        }
        return new ProfitAbilityFragment();
    }

    /**
     * On a restore, this reads the stock, function and stock id fields from saved state. On a
     * fresh start it reads the stock list, index and extras from the top back-stack bundle
     * instead. The config values below are applied in both cases.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            stkItem = (STKItem) savedInstanceState.getParcelable("stkItem");
            functionItem = savedInstanceState.getString("functionItem");
            functionName = savedInstanceState.getString("functionName");
            currentFunctionId = savedInstanceState.getString("functionID");
            stkId = savedInstanceState.getString("stkID");
        } else {
            Bundle backStackBundle = AppHelper.peekBackStackBundle();
            try {
                items = backStackBundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
                selectedIndex = backStackBundle.getInt(ConfigKeys.KEY_POSITION);
                savedExtras = backStackBundle.getBundle(ConfigKeys.KEY_EXTRAS);
            } catch (Exception e) {
                // A failure such as a null bundle is only logged; fields assigned before it keep
                // their new values and the rest stay unchanged.
                e.printStackTrace();
            }
        }
        // functionId holds the configured id and is separate from currentFunctionId, which drives
        // page lookup.
        functionId = config.getString("functionID");
        if (stkItem == null) {
            stkItem = new STKItem();
        }
        // These lines run on every path, so the config's stkID replaces any restored code.
        stkItem.code = config.getString("stkID");
        stkId = config.getString("stkID");
        // These are only starting values; prepareCurrentPage replaces them when currentFunctionId
        // matches a page code.
        currentGroup = config.getInt("NativeCurrentPage");
        currentPosition = config.getInt("NativePosition");
        isTablet = config.getBoolean("isNeedCreateSlidingView", true);
        showMenuButton = config.getBoolean("isshowStockmenu", true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys mirror those read back in onCreate.
        outState.putParcelable("stkItem", stkItem);
        outState.putString("functionItem", functionItem);
        outState.putString("functionName", functionName);
        outState.putString("functionID", currentFunctionId);
        outState.putString("stkID", stkId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In show mode 0 the action bar is hidden for a composite layout, and the name and code
        // bar that onCreateView hid is made visible.
        if (com.drateto.variable.object.AppState.showMode == 0 && composite) {
            getActionBar().hide();
        }
        if (com.drateto.variable.object.AppState.showMode == 0) {
            rootView.findViewById(R.id.stock_detail_name_code_root).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.stock_detail_name_code_root).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1002 and 1003 both pass resultCode to selectItem and differ only in the flag.
        if (requestCode == 1002) {
            selectItem(resultCode, true);
        } else if (requestCode == 1003) {
            selectItem(resultCode, false);
        } else if (requestCode == 1004) {
            // Switches to the stock at "ItemPosition", defaulting to 0, and hands it to the page
            // after 100 ms.
            selectedIndex = data.getIntExtra("ItemPosition", 0);
            stkItem = items.get(selectedIndex);
            handler.sendEmptyMessageDelayed(2, 100);
        } else if (requestCode == 1031) {
            // The next message 0 is skipped because of this flag; the back group and index are
            // kept from the result.
            restoringFromDetail = true;
            backGroup = data.getIntExtra("NativeBackGroup", 0);
            backIndex = data.getIntExtra("NativeBackIndex", 0);
        }
    }

    @Override
    protected void onItemChanged(STKItem item) {
        stkItem = item;
        setupSlidingMenu();
        String[] menuMode = AppHelper.getRightMenuV1NewDefaultFunctions(activity, stkItem);
        if (Arrays.asList(menuMode).contains("StockInfoMenu")) {
            // The order matters: prepareCurrentPage needs the tables from setupSlidingMenu, and
            // setupButtons reads the currentGroup it sets.
            prepareCurrentPage();
            setupButtons();
            setupViewPager();
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            notSupportView.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(2, 100);
        } else {
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            notSupportView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setStkItem(STKItem stkItem) {
        this.stkItem = stkItem;
        stkId = stkItem.code;
    }

    @Override
    public void refresh() {
        setupSlidingMenu();
        Message message;
        nameCodeText.setText(stkItem.name + "(" + stkItem.code+ ")");
        String[] menuMode = AppHelper.getRightMenuV1NewDefaultFunctions(activity, stkItem);
        if (Arrays.asList(menuMode).contains("StockInfoMenu")) {
            prepareCurrentPage();
            setupButtons();
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            notSupportView.setVisibility(View.GONE);
            // The first entry with the same code wins; if none matches, selectedIndex keeps its
            // value.
            for (int i = 0; i < items.size(); i++) {
                if (stkItem != null && stkItem.code != null) {
                    if (stkItem.code.equals(items.get(i).code)) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            message = handler.obtainMessage();
            message.what = 0;
            // Boxed to Integer, which message 0 casts back.
            message.obj = currentPosition;
            handler.sendMessage(message);
        } else {
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            notSupportView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the group codes and labels, then each group's page names, codes and item ids, from
     * config keys resolved for the current stock.
     */
    private void setupSlidingMenu() {
        String baseKey;
        // Older finance info versions without Rdx read the plain "DETAIL_MENU" keys; every other
        // case reads the "_V3" variants.
        if (AppState.financeInfoVersion <= 1 && !com.drateto.variable.object.AppState.isUseRdx()) {
            baseKey = "DETAIL_MENU";
        } else {
            getConfigArray("LoginType");
            baseKey = "DETAIL_MENU" + "_V3";
        }
        // A stock without a type is replaced by the entry in items with the same code, so the
        // type-based keys in resolveKeyName can match.
        if ( stkItem.type == null ) {
            for ( int i = 0 ; i < items.size() ; i++ ) {
                if ( items.get( i ).code.equals( stkItem.code )) {
                    stkItem = items.get( i );
                    break;
                }
            }
        }
        String[] primaryCodes = getConfigArray( resolveKeyName( stkItem , baseKey + "_Code" ));
        String[] primaryNames = getConfigArray( resolveKeyName( stkItem , baseKey + "_Name" ));
        // The first entry is moved to the end of each list
        ArrayList<String> primaryCodeList = new ArrayList<String>( Arrays.asList( primaryCodes ));
        // For example, codes [A, B, C] become [B, C, A], and the names rotate the same way, so
        // button i and table row i stay paired. Both arrays must be non-empty, because index 0 is
        // read.
        primaryCodeList.add( primaryCodes[0] );
        primaryCodeList.remove( 0 );
        primaryCodes = primaryCodeList.toArray( new String[primaryCodeList.size()] );
        primaryCodeList.clear();
        ArrayList<String> primaryNameList = new ArrayList<String>( Arrays.asList( primaryNames ));
        primaryNameList.add( primaryNames[0] );
        primaryNameList.remove( 0 );
        buttonLabels = new String[ primaryNameList.size() ];
        buttonLabels = primaryNameList.toArray( buttonLabels );
        // The group count comes from the codes, while buttonLabels is sized from the names.
        int primaryLen = primaryCodes.length;
        pageNameTable = new String[ primaryLen ][];
        pageCodeTable = new String[ primaryLen ][];
        pageItemTable = new String[ primaryLen ][];
        for ( int i = 0 ; i < primaryLen ; i ++ ) {
            // Each group's three arrays come from keys built on that group's code; group code B,
            // for example, reads the resolved forms of "B_Name", "B_Code" and "B_Item".
            pageNameTable[i] = getConfigArray( resolveKeyName( stkItem , primaryCodes[i] + "_Name" ));
            pageCodeTable[i] = getConfigArray( resolveKeyName( stkItem , primaryCodes[i] + "_Code" ));
            pageItemTable[i] = getConfigArray( resolveKeyName( stkItem , primaryCodes[i] + "_Item" ));
        }
    }

    /**
     * Finds currentFunctionId in pageCodeTable to set currentGroup and currentPosition, then
     * copies that group's rows into the three page lists.
     */
    private void prepareCurrentPage() {
        for ( int i = 0 ; i < pageCodeTable.length ; i ++ ) {
            for ( int j = 0 ; j < pageCodeTable[i].length ; j ++ ) {
                if ( pageCodeTable[i][j].equals( currentFunctionId )) {
                    currentGroup = i;
                    currentPosition = j;
                    // break leaves only the inner loop, so later groups are still scanned and a
                    // code listed in several groups resolves to the last one. If no code matches,
                    // group and position keep their previous values.
                    break;
                }
            }
        }
        // A group past the table, such as 3 with three groups, falls back to 0. currentPosition is
        // not checked here; setupViewPager clamps it on later calls.
        currentGroup = ( currentGroup <= ( pageCodeTable.length - 1 )) ? currentGroup : 0;
        pageCodes = new ArrayList<String>( Arrays.asList( pageCodeTable[currentGroup] ));
        pageNames = new ArrayList<String>( Arrays.asList( pageNameTable[currentGroup] ));
        pageItemIds = new ArrayList<String>( Arrays.asList( pageItemTable[currentGroup] ));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isTablet) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        getActionBar().show();
        titleTextSize = (int) DimensionTextUtility.scaleDp(activity, 14);
        rootView = inflater.inflate(R.layout.stockinfo_native_fullscreen, container, false);
        // The bar's height is 6.3% of the screen height, so a 1920 px screen gives 120 px.
        rootView.findViewById(R.id.stock_detail_name_code_root).getLayoutParams().height = (int) (DimensionTextUtility
                .getScreenHeight(activity) * 0.042f * 1.5f);
        rootView.findViewById(R.id.stock_detail_name_code_root).setVisibility(View.GONE);
        nameCodeText = (TextView) rootView.findViewById(R.id.stock_detail_name_code);
        nameCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        // Needs items to be non-empty and selectedIndex to lie inside it.
        nameCodeText.setText(items.get(selectedIndex).name + "(" + items.get(selectedIndex).code+ ")");
        menuIcon = (ImageView) rootView.findViewById(R.id.stock_detail_name_code_menu);
        if (showMenuButton) {
            menuIcon.setVisibility(View.VISIBLE);
        } else {
            menuIcon.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams menuIconParams = menuIcon.getLayoutParams();
        // The icon is a square 4.2% of the screen height on each side, 80 px on a 1920 px screen.
        menuIconParams.width = (int) (DimensionTextUtility.getScreenHeight(activity) * 0.042f);
        menuIconParams.height = (int) (DimensionTextUtility.getScreenHeight(activity) * 0.042f);
        // The adapter is created once and survives view recreation, while the popup is rebuilt
        // with each view.
        if (popupAdapter == null) {
            popupAdapter = new StockListAdapter2(this);
            popupAdapter.setItems(items);
        }
        popupWindow = new ListPopupWindow(activity);
        popupWindow.setAdapter(popupAdapter);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new ItemClickListener6(this));
        ColorDrawable mcolor = new ColorDrawable(0xf0505050);
        popupWindow.setBackgroundDrawable(mcolor);
        menuIcon.setOnClickListener(new MenuClickListener9(this));
        popupWindow.setOnDismissListener(new DismissListener2(this));
        // setupButtons needs the labels and currentGroup, and setupViewPager needs the page lists,
        // so these two calls must run first.
        setupSlidingMenu();
        prepareCurrentPage();
        notSupportView = rootView.findViewById(R.id.view_not_support);
        ((TextView) notSupportView.findViewById(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimensionTextUtility.scaleDp(activity, 16));
        ((TextView) notSupportView.findViewById(R.id.text))
                .setText(ConfigLoader.loadMessageProperties(activity).getProperty("STOCK_DETAIL_NOT_SUPPORT"));
        setupButtons();
        pageViews = new ArrayList<View>();
        setupViewPager();
        // The first setupViewPager call neither recomputes nor clamps currentPosition, so the
        // pager is moved to it here.
        viewPager.setCurrentItem(currentPosition);
        // After 100 ms, message 2 hands stkItem to the page the pager has created.
        handler.sendEmptyMessageDelayed(2, 100);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.open("NativeAfterSP");
        preferences.remove("commonFourSeasonTimeIndex");
    }

    private void setupButtons() {
        // With one label, only the base button shows; it is full width less 10 px and always
        // pressed. Otherwise the three buttons carry labels 0, 1 and 2, and the button for
        // currentGroup is pressed.
        if (buttonLabels.length == 1) {
            bargainingChipButton = (DratetoButton) rootView.findViewById(R.id.btn_bargaining_chip);
            bargainingChipButton.setVisibility(View.GONE);
            financeButton = (DratetoButton) rootView.findViewById(R.id.btn_finance);
            financeButton.setVisibility(View.GONE);
            baseButton = (DratetoButton) rootView.findViewById(R.id.btn_base);
            baseButton.setBackgroundResource(R.drawable.btn_system_setting_custom_v2);
            baseButton.setTextColor(0xffa3aeb2);
            // A 1080 px wide screen gives 1070 px.
            baseButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) - 10f);
            baseButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
            baseButton.setText(buttonLabels[0]);
            // This button is always pressed, as its group is the only one.
            baseButton.setBackgroundResource(R.drawable.btn_system_setting_custom_v2_pressed);
            baseButton.setTextColor(0xffe1e1e1);
            baseButton.setOnClickListener(new BaseButtonClickListener(this));
        } else {
            // This branch needs at least three labels; with two, buttonLabels[2] throws.
            bargainingChipButton = (DratetoButton) rootView.findViewById(R.id.btn_bargaining_chip);
            bargainingChipButton.setVisibility(View.VISIBLE);
            bargainingChipButton.setBackgroundResource(R.drawable.btn_system_setting_custom_v2);
            bargainingChipButton.setTextColor(0xffa3aeb2);
            // Each button is a third of the screen width less 10 px, 350 px on a 1080 px screen.
            bargainingChipButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 3f
                    - 10f);
            bargainingChipButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
            bargainingChipButton.setText(buttonLabels[0]);
            bargainingChipButton.setOnClickListener(new BargainingChipClickListener(this));
            financeButton = (DratetoButton) rootView.findViewById(R.id.btn_finance);
            financeButton.setVisibility(View.VISIBLE);
            financeButton.setBackgroundResource(R.drawable.btn_system_setting_custom_v2);
            financeButton.setTextColor(0xffa3aeb2);
            financeButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 3f
                    - 10f);
            financeButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
            financeButton.setText(buttonLabels[1]);
            financeButton.setOnClickListener(new TabOneClickListener2(this));
            baseButton = (DratetoButton) rootView.findViewById(R.id.btn_base);
            baseButton.setBackgroundResource(R.drawable.btn_system_setting_custom_v2);
            baseButton.setTextColor(0xffa3aeb2);
            baseButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 3f
                    - 10f);
            baseButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
            baseButton.setText(buttonLabels[2]);
            baseButton.setOnClickListener(new TabTwoClickListener(this));
            // A currentGroup of 3 or higher leaves all three buttons normal.
            if (currentGroup == groupIndexFirst) {
                bargainingChipButton.setBackgroundResource(R.drawable.btn_system_setting_custom_v2_pressed);
                bargainingChipButton.setTextColor(0xffe1e1e1);
            } else if (currentGroup == groupIndexSecond) {
                financeButton.setBackgroundResource(R.drawable.btn_system_setting_custom_v2_pressed);
                financeButton.setTextColor(0xffe1e1e1);
            } else if (currentGroup == groupIndexThird) {
                baseButton.setBackgroundResource(R.drawable.btn_system_setting_custom_v2_pressed);
                baseButton.setTextColor(0xffe1e1e1);
            }
        }
    }

    /**
     * The first call builds the adapter from the current lists. Later calls recompute the group
     * lists, push them into the adapter, and sync the function fields to currentPosition. A
     * position outside the new group falls back to 0.
     */
    final void setupViewPager() {
        if (pagerAdapter == null) {
            // No recompute or clamp happens on this path, so prepareCurrentPage must already have
            // filled pageCodes and pageNames, as onCreateView does.
            pagerAdapter = new DetailPagerAdapter(this, getChildFragmentManager(), pageCodes, pageNames);
        } else {
            // This may move currentGroup and currentPosition from currentFunctionId before the
            // lists are pushed.
            prepareCurrentPage();
            pagerAdapter.setData(pageCodes,pageNames);
            if (currentPosition >= pageCodes.size()) {
                // For example, position 5 in a group of 4 pages becomes 0.
                currentPosition = 0;
            }
            functionItem = pageItemIds.get(currentPosition);
            functionName = pageNames.get(currentPosition);
            currentFunctionId = pageCodes.get(currentPosition);
        }
        viewPager = (DratetoViewPager) rootView.findViewById(R.id.viewpager);
        // The adapter is set again on each call so the pager picks up the new lists.
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (DratetoTabLayout) rootView.findViewById(R.id.drateto_tabs);
        tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 28);
        // The tabs are rebuilt from the adapter's titles on each call.
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setTabTextSize((int) DimensionTextUtility.scaleDp(activity, 16));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The normal tab colour matches the unpressed button text.
        tabLayout.setTabTextColors(0xffa3aeb2, 0xff0c8bcf);
        viewPager.addOnPageChangeListener(new TabPageChangeListener2(this));
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this, viewPager));
        // Queued so the tab select and highlight run after this method and the tab rebuild have
        // finished.
        handler.sendEmptyMessage(3);
    }
}
