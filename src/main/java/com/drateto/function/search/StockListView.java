/*
 * One page of a search screen that lists either stocks or options for the category at
 * selectedIndex; it builds an inflated layout that callers show through getView. The constructor
 * loads config and message properties and builds both lists, showing only one of them according to
 * isOption. Nothing is queried until selectPage runs. selectPage sends an option query, shows a
 * sub-category list read from config, or sends a stock range query. The reply callbacks post codes
 * to handler, which StockListHandler applies. itemListener and subCallback are static, so every
 * instance shares them.
 */
package com.drateto.function.search;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.network.DataListener;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.Properties;

public class StockListView extends View {
    protected Activity activity;
    protected Bundle bundle;
    protected FragmentPageView account;
    protected Properties strings;
    protected Properties properties;

    private View rootView;

    private LinearLayout optionContent, stockContent;
    private ListView stockList;
    ExpandableListView optionList;
    FrameLayout progressLayout;
    private final String tag = "BaseCommonTypeListView";
    private final boolean enabled = false;

    /**
     * Shared by all instances; it is set through setListener and cleared by StockItemClickListener
     * after one use.
     */
    static ItemListener itemListener;
    /**
     * Static, so each constructed StockListView replaces the value for every page;
     * SubItemClickListener reads it on sub-category taps.
     */
    static TypeSelectCallback subCallback;

    private final int progressSizeDp = 36;
    private final int overlayAlpha = 200;
    private final String overlayColor = "#77000000";

    int stockCount = 0;
    int matchedCount = 0;

    private TypeListAdapter subAdapter;
    SearchResultAdapter stockAdapter;
    InterrelatedAdapter optionAdapter;

    /**
     * ids and titles are parallel arrays indexed by selectedIndex; the reply callbacks read them
     * when the reply arrives.
     */
    String[] titles;
    String[] ids;
    /**
     * Filled by setsubList from comma-separated config entries and passed by SubItemClickListener
     * to subCallback.
     */
    String[] subNames;
    String[] subCodes;

    boolean isOption;

    int selectedIndex = 0;

    StockPage queryResult = new StockPage();
    StockPage parsedResult;

    /**
     * Message codes for handler; they must match the case labels in StockListHandler and the
     * literal codes that the callbacks send.
     */
    private final int msgShowProgress = 0;
    private final int msgHideProgress = 1;
    private final int msgUnused = 3;
    private final int msgShowStocks = 4;
    private final int msgError = 5;
    private final int msgShowOptions = 6;
    private final int msgNoData = 7;

    /**
     * Bound to the Looper of the thread that constructs the view, which is where StockListHandler
     * then runs.
     */
    Handler handler = new Handler(new StockListHandler(this));

    DataListener dataListener = new SearchPushCallback(this);

    private void showProgress() {
        // The request is posted instead of changing visibility directly, so the overlay is changed
        // on the handler's thread.
        handler.sendEmptyMessage(msgShowProgress);

    }

    final void hideProgress() {
        setProgressVisible(false);
    }

    /**
     * Static bridge that lets OptionQueryCallback reach the private setter; true posts the hide
     * after 200 ms.
     */
    static void setProgressVisible(StockListView view, boolean visible) {
        view.setProgressVisible(visible);
    }

    // Hides the progress overlay, after a short delay when requested.
    private void setProgressVisible(boolean visible) {
        if (visible) {
            this.handler.sendEmptyMessageDelayed(msgHideProgress, 200L);
        } else {
            this.handler.sendEmptyMessage(msgHideProgress);
        }
    }

    public StockListView(Activity activity, FragmentPageView account, Bundle bundle, String[] ids,
            String[] titles, int selectedIndex, boolean isOption, TypeSelectCallback subCallback) {
        super(activity);
        this.activity = activity;
        this.account = account;
        this.bundle = bundle;
        this.titles = titles;
        this.ids = ids;
        this.selectedIndex = selectedIndex;
        this.isOption = isOption;
        this.subCallback = subCallback;

        loadProperties();
        initViews();
    }

    public static void setListener(ItemListener l) {
        itemListener = l;
    }

    public View getView() {
        return rootView;
    }

    /**
     * Option mode always queries options. Otherwise a config key "<id>_Code" switches to a
     * sub-category list; for id A, a key A_Code does this. Without that key, the stock adapter and
     * click listener are attached again, undoing an earlier setsubList, before the stock query
     * runs.
     */
    public void selectPage(int index) {
        selectedIndex = index;
        if (isOption) {
            queryOptions();
        } else {
            if (properties.containsKey(ids[index] + "_Code")) {
                setsubList(ids[index]);
            } else {
                stockList.setAdapter(stockAdapter);
                stockList.setOnItemClickListener(new StockItemClickListener(this));
                queryStocks();
            }
        }
    }


    private void loadProperties() {
        properties = ConfigLoader.loadConfigProperties(activity);
        strings = ConfigLoader.loadMessageProperties(activity);
    }

    private void initViews() {
        // Inflated with no parent, so the caller has to attach getView() to a container.
        rootView = activity.getLayoutInflater().inflate(LayoutIds.type_list_view_v3, null);

        rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

        progressLayout = (FrameLayout) rootView.findViewById(ViewIds.progress_bar_layout);
        progressLayout.setBackgroundColor(Color.parseColor(overlayColor));
        progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, progressSizeDp);
        progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, progressSizeDp);

        stockContent = (LinearLayout) rootView.findViewById(ViewIds.stock_content);
        stockList = (ListView) rootView.findViewById(ViewIds.listview);
        stockList.setCacheColorHint(Color.TRANSPARENT);
        stockAdapter = new SearchResultAdapter(this);
        stockList.setAdapter(stockAdapter);
        stockList.setOnItemClickListener(new StockItemClickListener(this));

        optionContent = (LinearLayout) rootView.findViewById(ViewIds.option_content);
        optionList = (ExpandableListView) rootView.findViewById(ViewIds.option_listview);
        optionAdapter = new InterrelatedAdapter(this);
        optionAdapter.setData(null);
        optionList.setAdapter(optionAdapter);
        // A null indicator removes the default expand arrow from groups.
        optionList.setGroupIndicator(null);
        optionList.setCacheColorHint(Color.TRANSPARENT);

        // Visibility is decided once here from isOption; selectPage never changes it.
        if (isOption) {
            optionContent.setVisibility(View.VISIBLE);
            stockContent.setVisibility(View.GONE);
        } else {
            optionContent.setVisibility(View.GONE);
            stockContent.setVisibility(View.VISIBLE);
        }

    }

    private void queryOptions() {
        showProgress();
        // The option id is the category id with OPT appended, so id A becomes AOPT.
        String id = ids[selectedIndex] + "OPT";
        String txCode = "OPT";
        String extend = "";
        String pageKey = "00000000000000";
        String subFuctionID = txCode;

        String payload = TelegramRequestBuilder.getInstance().createQuery(id, pageKey, subFuctionID, extend);
        String flag = "S";

        int result = PublishTelegram.getInstance().query(flag, payload,
                new OptionQueryCallback(this));

        // A negative return code is turned into a toast message, and the overlay is hidden
        // directly here.
        if (result < 0) {
            ToastUtility.showToast(activity, AppHelper.getErrorMessage(activity, result));
            hideProgress();
        }
    }

    private void queryStocks() {
        showProgress();
        PublishTelegram telegram = PublishTelegram.getInstance();
        // The market code is resolved from the category id, and the range query is built with the
        // bounds 0 and 999.
        int result = telegram.query(telegram.resolveMarketCode(ids[selectedIndex], true),
                TelegramRequestBuilder.getInstance().buildRangeQuery(ids[selectedIndex], 0, 999), new StockQueryCallback(this));

        if (result < 0) {
            ToastUtility.showToast(activity, AppHelper.getErrorMessage(activity, result));
            hideProgress();
        }
    }

    private void setsubList(String code) {
        // A missing entry falls back to an empty string, which split turns into a one-element
        // array holding an empty string; "A,B,C" gives three codes.
        subCodes = properties.getProperty(code + "_Code", "").split(",");
        subNames = properties.getProperty(code + "_Name", "").split(",");

        subAdapter = new TypeListAdapter(this, subNames, subCodes);
        // Swaps the list's adapter and listener, so taps go to subCallback until selectPage
        // attaches the stock adapter again.
        stockList.setAdapter(subAdapter);
        stockList.setOnItemClickListener(new SubItemClickListener(this));
    }
}
