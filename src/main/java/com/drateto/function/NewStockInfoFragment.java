/*
 * Shows a four-tab stock information screen whose tabs come from configuration arrays, with one
 * child fragment in the content area chosen by the selected tab's code. onCreate reads the
 * arguments, onCreateView builds the tabs through loadTabs, and refreshContent plus showTab draw
 * the content, either in onViewCreated or when onItemSelected delivers a new stock.
 * NewStockTabClickListener reads tabViews, selectedIndex, stkId and stkItem4 directly and calls
 * showTab. The selected tab index is shared across instances through AppState.stateBundle under
 * ConfigKeys.stockInfoTab.
 */
package com.drateto.function;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.constant.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;
import java.util.Arrays;

public class NewStockInfoFragment extends BaseFragment {
    /**
     * View IDs of the four tabs in tab order; loadTabs pairs index i here with entry i of the
     * configuration arrays.
     */
    private int[] tabIds;
    private View rootView;

    //新版個股檔頁 - 上方按鈕
    ArrayList<TextView> tabViews;

    //tab 訊息
    private ArrayList<String> infoNames;
    private ArrayList<String> infoItems;
    private ArrayList<String> infoCodes;

    private String functionItem;
    private String functionName;
    private String functionId;
    String stkId = "";
    STKItem stkItem4;

    int tabPadding;
    /**
     * Divider drawn at the right of the selected tab; it is sized once in onCreateView.
     */
    Drawable dividerDrawable;

    // 傘型兩預 新版個股檔頁 不支援
    View notSupportView;

    int selectedIndex = 0;

    private boolean newStockDetail2 = false;
    private boolean isSupport = true;

    /**
     * One listener serves all four tabs and finds the tapped tab by its position in tabViews.
     */
    private View.OnClickListener tabClickListener = new NewStockTabClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the arguments bundle. Both branches use the keys that
        // onSaveInstanceState writes, so a renamed key must change in both places.
        if (savedInstanceState != null) {//快取
            stkItem4 = savedInstanceState.getParcelable("stkItem");
            functionItem = savedInstanceState.getString("functionItem");
            functionName = savedInstanceState.getString("functionName");
            functionId = savedInstanceState.getString("functionID");
            stkId = savedInstanceState.getString("stkID");
            newStockDetail2 = savedInstanceState.getBoolean("NewStockDetail", false);
            isSupport = savedInstanceState.getBoolean("isSupport", true);
            composite = savedInstanceState.getBoolean("isComposite", true);
        } else {
            stkItem4 = config.getParcelable("stkItem");
            functionItem = config.getString("functionItem");
            functionName = config.getString("functionName");
            functionId = config.getString("functionID");
            stkId = config.getString("stkID");
            newStockDetail2 = config.getBoolean("NewStockDetail", false);
            isSupport = config.getBoolean("isSupport", true);
            composite = config.getBoolean("isComposite", true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If itemChanged is already set, the content is built here, because onItemSelected skips
        // refreshContent and showTab until viewCreated is true.
        if (itemChanged) {
            refreshContent();
            showTab(selectedIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("stkItem", stkItem4);
        outState.putString("functionItem", functionItem);
        outState.putString("functionName", functionName);
        outState.putString("functionID", functionId);
        outState.putString("stkID", stkId);
        outState.putBoolean("NewStockDetail", newStockDetail2);
        outState.putBoolean("isSupport", isSupport);
        outState.putBoolean("isComposite", composite);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.newstockdetail_stockinfo, container, false);

        tabIds = new int[]{
                ViewIds.textView0,
                ViewIds.textView1,
                ViewIds.textView2,
                ViewIds.textView3
        };

        tabViews = new ArrayList<>();
        // setCompoundDrawables draws within the drawable's current bounds, so the divider needs
        // explicit 15 by 15 dp bounds before selectTab attaches it.
        dividerDrawable = activity.getResources().getDrawable(DrawableRes.afterinfo_bar_n);
        int width = (int) DimensionTextUtility.scaleDp(activity, 15);
        dividerDrawable.setBounds(0, 0, width, (int) DimensionTextUtility.scaleDp(activity, 15));
        tabPadding = (int) DimensionTextUtility.scaleDp(activity, 5);

        // Must run after tabViews and tabPadding are set, because loadTabs fills that list and
        // applies that padding.
        loadTabs();

        //傘型兩廂不支援提示
        notSupportView = rootView.findViewById(ViewIds.view_not_support);
        notSupportView.setBackgroundColor(0xFF000000);
        ((TextView) notSupportView.findViewById(ViewIds.text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        ((TextView) notSupportView.findViewById(ViewIds.text)).setText(props.getProperty("FUNCTION_NOT_SUPPORT_2"));//功能未支援

        // Restores the tab last chosen in any instance, defaulting to the first; showTab applies
        // it later.
        selectedIndex = AppState.stateBundle.getInt(ConfigKeys.stockInfoTab, 0);

        return rootView;
    }

    //載入設定檔
    private void loadTabs() {
        // Warrants and other stocks read different configuration arrays, so a stock change through
        // onItemSelected can swap the whole tab set; code i and name i belong to the same tab.
        if (StockTypeUtil.isWarrant(activity, stkItem4.type)) {
            infoCodes = new ArrayList<>(Arrays.asList(this.getConfigArray("NEWSTOCK_WARRANT_INFO_CODE")));
            infoNames = new ArrayList<>(Arrays.asList(this.getConfigArray("NEWSTOCK_WARRANT_INFO_NAME")));
            infoItems = new ArrayList<>(Arrays.asList(this.getConfigArray("NEWSTOCK_WARRANT_INFO_ITEM")));
        } else {
            infoCodes = new ArrayList<>(Arrays.asList(this.getConfigArray("NEWSTOCK_INFO_CODE")));
            infoNames = new ArrayList<>(Arrays.asList(this.getConfigArray("NEWSTOCK_INFO_NAME")));
            infoItems = new ArrayList<>(Arrays.asList(this.getConfigArray("NEWSTOCK_INFO_ITEM")));
        }

        //設定tab名稱
        if (tabViews != null) {
            // Clearing keeps tabViews at exactly four entries when loadTabs runs again, so list
            // positions keep matching tabIds and selectedIndex.
            tabViews.clear();
        }

        // Each array needs at least four entries. Tab i shows name i and carries code i as its
        // tag, which showTab and the click listener dispatch on.
        for (int i = 0; i < tabIds.length; i++) {
            TextView tmpTextView = (TextView) rootView.findViewById(tabIds[i]);
            tmpTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
            tmpTextView.setText(infoNames.get(i));
            tmpTextView.setTag(infoCodes.get(i));
            tmpTextView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 28);
            tmpTextView.setPadding(tabPadding, 0, tabPadding, 0);
            tabViews.add(tmpTextView);
            tmpTextView.setOnClickListener(tabClickListener);
        }
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        super.onItemSelected(stkItem);// 新版值傳遞好像放在onItemSelected裡面
        this.stkItem4 = stkItem;
        this.stkId = stkItem.code;
        // Tabs are rebuilt only once rootView exists; before that, the loadTabs call in
        // onCreateView picks up the new item.
        if (rootView != null) {
            loadTabs();
        }
        if (viewCreated) {
            refreshContent();
            showTab(selectedIndex);
        }
    }

    //根據商品種類統一改畫面物件顯示與否
    private void refreshContent() {
        View content = rootView.findViewById(ViewIds.content);

        // Only items that AppHelper.isCodeInList matches against "100054" show the tabs and
        // content area. For every other item both are hidden and the not-supported notice appears
        // instead.
        if (AppHelper.isCodeInList(activity, stkItem4, "100054")) {
            //傘型兩廂商品
            setTabsVisible(true);
            content.setVisibility(View.VISIBLE);
            notSupportView.setVisibility(View.GONE);
        } else {
            setTabsVisible(false);
            content.setVisibility(View.GONE);
            notSupportView.setVisibility(View.VISIBLE);
        }

        // The existing child, if any, receives the new item before showTab builds its replacement.
        Fragment fragment = getChildFragmentManager().findFragmentById(ViewIds.content);

        if (fragment != null) {
            ((BaseFragment) fragment).onItemSelected(stkItem4);
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        Fragment fragment = getChildFragmentManager().findFragmentById(ViewIds.content);
        if (fragment != null) {
            ((BaseFragment) fragment).refresh();
        }
    }

    private void setTabsVisible(boolean visible) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (visible) {
                tabViews.get(i).setVisibility(View.VISIBLE);
            } else {
                tabViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the action bar and sends this fragment's container view ID to the parent through
        // onActivityResult, using request code 1003 and the extra "container_id".
        getActionBar().hide();
        Intent intent = new Intent();
        intent.putExtra("container_id", ((ViewGroup) getView().getParent()).getId());
        getParentFragment().onActivityResult(1003, 0, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 refreshes the child fragment. Request 1005 re-reads the tab index from
        // AppState.stateBundle and shows that tab, so an index stored there elsewhere takes effect
        // here.
        if (requestCode == 101) {
            BaseFragment rootFragment = (BaseFragment) getChildFragmentManager().findFragmentById(ViewIds.content);
            rootFragment.refresh();
        } else if (requestCode == 1005) {
            selectedIndex = (int) AppState.stateBundle.get(ConfigKeys.stockInfoTab);
            showTab(selectedIndex);
        }
    }

    //reset tabBar 樣式
    private void resetTabStyles() {
        // Returns every tab to the unselected look and removes any divider, so selectTab only
        // needs to style one view.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView t = tabViews.get(i);
            t.setBackgroundColor(0xFF1A2125);
            t.setTextColor(0xFF848F93);
            t.setCompoundDrawables(null, null, null, null);
        }
    }

    private void selectTab(View view) {
        view.setBackgroundColor(0xFF5B6164);
        // The divider is left off for tags n24, s2 and s8, the same three codes for which a second
        // tap in NewStockTabClickListener opens nothing.
        if (!view.getTag().equals("n24") && !view.getTag().equals("s2") && !view.getTag().equals("s8")) {
            ((TextView) view).setCompoundDrawables(null, null, dividerDrawable, null);
        }
        ((TextView) view).setTextColor(0xFFE0E0E0);
    }

    void showTab(int index) {
        resetTabStyles();
        selectTab(tabViews.get(index));

        Fragment bundle = getChildFragmentManager().findFragmentById(ViewIds.content);
        String funId = tabViews.get(index).getTag().toString();

        // Every child receives stkID, stkItem, NewStockDetail, isComposite and fun_id; some of the
        // branches below also add idCode.
        Bundle config = new Bundle();
        config.putString("stkID", stkId);
        config.putParcelable("stkItem", stkItem4);
        config.putBoolean("NewStockDetail", newStockDetail2);

        BaseFragment content = null;

        // Codes are compared case-sensitively. Example: tag "s2" yields a StockPriceFragment whose
        // arguments also hold idCode equal to stkId. n06, n08 and n13 get no idCode, and n08 and
        // S5 both open WCorpFragment. Any unlisted code falls back to InstitutionalFragment.
        if (funId.equals("n06")) {
            content = new com.drateto.function.profitloss.InstitutionalFragment();
        } else if (funId.equals("n08")) {
            content = new com.drateto.function.profitloss.WCorpFragment();
        } else if (funId.equals("n13")) {
            content = new com.drateto.function.profitloss.NativeSpBrokerFragment();
        } else if (funId.equals("n24")) {//除權息分析
            config.putString("idCode", stkId);
            content = new com.drateto.function.profitloss.AdJournalFragment();
        } else if (funId.equals("s2")) {//日線
            config.putString("idCode", stkId);
            content = new com.drateto.function.profitloss.StockPriceFragment();
        } else if (funId.equals("s8")) {//公司資訊
            config.putString("idCode", stkId);
            content = new com.drateto.function.profitloss.CompanyFragment();
        } else if (funId.equals("S5")) {//權證發行券商
            config.putString("idCode", stkId);
            content = new com.drateto.function.profitloss.WCorpFragment();
        } else if (funId.equals("S11")) {//中央登錄券商
            config.putString("idCode", stkId);
            content = new com.drateto.function.profitloss.SpDealerFragment();

        } else {
            content = new com.drateto.function.profitloss.InstitutionalFragment();
        }
        //---------------------------------------------------------Bundle---------------------------------------------------------
        config.putBoolean("isComposite", composite);
        config.putString("fun_id", funId);
        content.setArguments(config);
        //---------------------------------------------------------Replace Fragment---------------------------------------------------------
        if (bundle == null) {
            // An empty content area gets an add and an occupied one gets a replace, both tagged
            // with the child's class name. commitAllowingStateLoss lets the switch proceed even
            // after state has been saved, but that change is then missing from the saved state.
            getChildFragmentManager().beginTransaction().add(ViewIds.content, content, content.getClass().getName()).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().replace(ViewIds.content, content, content.getClass().getName()).commitAllowingStateLoss();
        }

        // The transaction runs later on the main thread, so setting itemChanged right after commit
        // still marks the new child before its view is created.
        content.itemChanged = true;
    }
}
