/*
 * Shows the products related to one stock in three tabs: warrants (0), futures (1) and options
 * (2). The tab listeners and refresh() decide what to request, and the request methods send
 * telegrams through PublishTelegram with the callback objects held here. The Handler callbacks
 * merge quotes into featureItems and redraw through uiHandler. All these helpers share the
 * fragment's package-private fields, so the lists, relateCode, selectedTab and the isNoData and
 * isTabEmpty flags are the state they coordinate on. The selected tab is stored under TAG +
 * "select_index" and read back in onCreate.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeRelateOption;
import com.drateto.variable.object.nativeafter.NativeRelateWarrants;
import com.drateto.variable.object.nativeafter.NativeRelateWarrantsList;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

import java.util.ArrayList;

public class NativeRelateFragment extends NativeAfterBaseFragment {

    /**
     * Also the prefix of the stored tab-index key written by the tab listeners.
     */
    static String TAG = NativeRelateFragment.class.getSimpleName();

    static boolean debug = false;

    DratetoButton warrantsButton;
    DratetoButton featuresButton;
    DratetoButton optionsButton;

    // Layout
    TextView notSupportView;

    LinearLayout contentView;
    LinearLayout contentLayout;
    LinearLayout listItemLayout;

    TextView nameLabel;
    TextView priceUpdnLabel;
    TextView dateRangeLabel;
    TextView typePriceLabel;

    ListView warrantsListView;
    WarrantsAdapter warrantsAdapter;

    ListView featuresListView;
    StockItemAdapter featuresAdapter;

    ListView optionsListView;
    OptionMonthAdapter optionsAdapter;

    NativeRelateWarrantsList warrantsList;
    /**
     * Code of the related futures product. FuturesTabClick treats null as not yet known and "0" as
     * none, and requestRelatedList queries it; onItemSelected resets it to null.
     */
    String relateCode;
    /**
     * Null means not loaded. UiUpdateHandler then shows only the no-data label, and the warrants
     * tab requests the stock info; onItemSelected clears it.
     */
    ArrayList<NativeRelateWarrants> warrantsItems;
    /**
     * Rows of the futures tab; PriceUpdateHandler and StockPageHandler update entries in place by
     * matching code.
     */
    ArrayList<STKItem> featureItems;
    ArrayList<NativeRelateOption> optionItems;
    /**
     * Maps a product code to its index in featureItems for StockPageHandler; each futures request
     * replaces it with an empty Bundle.
     */
    Bundle codeIndexBundle;
    String optionMonth;
    String extraCode;

    String stockName;
    private String stkId;

    /**
     * When set, UiUpdateHandler shows only the generic no-data message, ahead of isTabEmpty.
     */
    boolean isNoData = false;

    /**
     * Set when the selected tab has nothing to show, so UiUpdateHandler shows that tab's no-data
     * text. The warrants and futures clicks clear it first.
     */
    boolean isTabEmpty = false;

    private int columnWidth = 0;

    // Tab Index
    int selectedTab = 0;

    /**
     * Default and upper bound passed to getIntCapped when reading the stored tab.
     */
    private int defaultTabIndex = 0;
    private int maxTabIndex = 2;

    private View rootView;

    private final int colorTextNormal = 0xFFA3AEB2;

    private final int colorTextSelected = 0xFFE1E1E1;

    private ArrayList<STKItem> pendingItems;

    private boolean destroyed = true;
    private boolean requestPending = false;
    // 以逗號分隔的商品代碼，onDestroyView時清除其Push
    private String pendingCodes = "";

    // Push訂閱即時報價狀態
    boolean isPushActive = false;
    /**
     * Set by refresh() and cleared by the warrants and futures tab listeners. If still set when
     * the fragment resumes, onResume runs refresh() again.
     */
    boolean needsRefresh = false;

    private final int tabWarrants = 0;
    private final int tabFutures  = 1;

    /**
     * Each response handler and Handler is built with this fragment so it can reach the shared
     * fields. The Handlers use the Looper of the thread that constructs the fragment.
     */
    private ResponseHandler stockCallback = new TelegramListCallback(this);

    private ResponseHandler futuresCallback = new WarrantsListCallback(this);

    private ResponseHandler relateCallback = new QueryCallback(this);

    DataListener dataListener = new PushCallback(this);

    private Handler stockPageHandler = new Handler(new StockPageHandler(this));

    Handler priceUpdateHandler = new Handler(new PriceUpdateHandler(this));

    Handler uiHandler = new Handler(new UiUpdateHandler(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start, stkId comes from the arguments (default empty), and a moveTabTo
        // argument other than -1 picks the opening tab. After a restore, only stkId is taken from
        // the saved state.
        if (savedInstanceState == null) {
            stkId = this.getArguments().getString("stkID", "");
            // 若要移動到指定頁籤，則以moveTabTo代值
            if (this.getArguments().getInt("moveTabTo", -1) != -1) {
                selectedTab = this.getArguments().getInt("moveTabTo", -1);
            }
        } else {
            stkId = savedInstanceState.getString("stkID");
        }

        // The stored tab wins unless a fresh start asked for a specific one, so moveTabTo applies
        // only on the first creation and a restore always reads the stored value back.
        if (savedInstanceState != null || this.getArguments().getInt("moveTabTo", -1) == -1) {
            selectedTab = getIntCapped(TAG + "select_index", defaultTabIndex, maxTabIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(props == null) {
            props = ConfigLoader.getMessageProperties(activity);
        }

        if(configProps == null) {
            configProps = ConfigLoader.getConfigProperties(activity);
        }

        // If a refresh left needsRefresh set because its tab click did not clear it, the refresh
        // is run once more here.
        if(needsRefresh) {
            needsRefresh = false;
            refresh();
        }
    }

    /**
     * Reorders warrantsItems by type: the three listed types come first, in array order, then
     * every other type in original order, keeping the order within each group. Example: types [牛證,
     * X, 認購, 認售] become [認購, 認售, 牛證, X]. warrantsItems must be non-null.
     */
    final void groupWarrantsByType() {
        String[] typeArray = {"認購","認售","牛證"};

        // Both clones are shallow, so processList, copiedList and warrantsItems share the same
        // item objects.
        ArrayList copiedList = (ArrayList) warrantsItems.clone();
        ArrayList processList = (ArrayList) warrantsItems.clone();
        ArrayList resultList = new ArrayList<NativeRelateWarrants>();
        ArrayList removeList = new ArrayList<String>();
        // One pass per listed type plus a final pass, where i equals typeArray.length, for the
        // remaining types.
        for (int i = 0; i < typeArray.length + 1; i++) {
            for (int j = 0; j < warrantsItems.size(); j++) {
                if (i < typeArray.length) {
                    if (typeArray[i].equals(((NativeRelateWarrants) processList.get(j)).type)) {
                        NativeRelateWarrants item = new NativeRelateWarrants();
                        item.price = ((NativeRelateWarrants) copiedList.get(j)).price;
                        item.stock_name = ((NativeRelateWarrants) copiedList.get(j)).stock_name;
                        item.stock_code = ((NativeRelateWarrants) copiedList.get(j)).stock_code;
                        item.expire_date = ((NativeRelateWarrants) copiedList.get(j)).expire_date;
                        item.type = ((NativeRelateWarrants) copiedList.get(j)).type;
                        // After the copy, the item's type is blanked on the shared object so the
                        // final pass skips it. The copy is a fresh object, so the result keeps the
                        // real type.
                        resultList.add(item);
                        ((NativeRelateWarrants) processList.get(j)).type = "";
                    }
                } else {
                    // Items whose type was already empty match no group and are skipped here as
                    // well, so they are left out of the result.
                    if(!"".equals(((NativeRelateWarrants) processList.get(j)).type)) {
                        NativeRelateWarrants item = new NativeRelateWarrants();
                        item.price = ((NativeRelateWarrants) copiedList.get(j)).price;
                        item.stock_name = ((NativeRelateWarrants) copiedList.get(j)).stock_name;
                        item.stock_code = ((NativeRelateWarrants) copiedList.get(j)).stock_code;
                        item.expire_date = ((NativeRelateWarrants) copiedList.get(j)).expire_date;
                        item.type = ((NativeRelateWarrants) copiedList.get(j)).type;
                        resultList.add(item);
                    }
                }
            }
        }
        warrantsItems = (ArrayList) resultList.clone();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only stkId goes into the bundle; the tab index comes back from the stored setting, and
        // the loaded lists are not saved.
        savedInstanceState.putString("stkID", stkId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        props = ConfigLoader.getMessageProperties(activity);
        configProps = ConfigLoader.getConfigProperties(activity);
        // For example, a screen 1080 pixels wide gives 270.
        columnWidth = (int) (DimensionTextUtility.getScreenWidth(activity)) / 4;

        rootView = inflater.inflate(LayoutIds.native_relate_purduct, container, false);
        LinearLayout tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
        tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity,30);

        warrantsButton = (DratetoButton) rootView.findViewById(ViewIds.btn_warrants);
        featuresButton = (DratetoButton) rootView.findViewById(ViewIds.btn_features);
        optionsButton = (DratetoButton) rootView.findViewById(ViewIds.btn_options);

        warrantsButton.setText("權證");
        warrantsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity,13));
        warrantsButton.setTextColor(colorTextSelected);
        warrantsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        warrantsButton.setOnClickListener(new WarrantsTabClick(this));

        featuresButton.setText("期貨");
        featuresButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity,13));
        featuresButton.setTextColor(colorTextNormal);
        featuresButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        featuresButton.setOnClickListener(new FuturesTabClick(this));

        optionsButton.setText("選擇權");
        optionsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity,13));
        optionsButton.setTextColor(colorTextNormal);
        optionsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        optionsButton.setOnClickListener(new TabClickListener(this));

        // The per-button colours set above are reset here and only the button of selectedTab is
        // highlighted, so the first look follows the restored tab.
        warrantsButton.setTextColor(colorTextNormal);
        warrantsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        featuresButton.setTextColor(colorTextNormal);
        featuresButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        optionsButton.setTextColor(colorTextNormal);
        optionsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        if (selectedTab == 0) {
            warrantsButton.setTextColor(colorTextSelected);
            warrantsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        } else if (selectedTab == 1) {
            featuresButton.setTextColor(colorTextSelected);
            featuresButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        } else if (selectedTab == 2) {
            optionsButton.setTextColor(colorTextSelected);
            optionsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        }

        contentView = (LinearLayout) rootView.findViewById(ViewIds.content_view);
        listItemLayout = (LinearLayout) rootView.findViewById(ViewIds.list_item);
        listItemLayout.setBackgroundColor(0xFF090A0B);

        nameLabel = (TextView) rootView.findViewById(ViewIds.item_name);
        nameLabel.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity,20);

        priceUpdnLabel = (TextView) rootView.findViewById(ViewIds.item_price_updn);
        priceUpdnLabel.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity,20);
        priceUpdnLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

        dateRangeLabel = (TextView) rootView.findViewById(ViewIds.item_date_range);
        dateRangeLabel.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity,20);
        dateRangeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

        typePriceLabel = (TextView) rootView.findViewById(ViewIds.item_type_price);
        typePriceLabel.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity,20);
        typePriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

        warrantsListView = (ListView) rootView.findViewById(ViewIds.warrants_listview);
        featuresListView = (ListView) rootView.findViewById(ViewIds.features_listview);
        optionsListView = (ListView) rootView.findViewById(ViewIds.options_listview);

        warrantsAdapter = new WarrantsAdapter(this);
        featuresAdapter = new StockItemAdapter(this);
        optionsAdapter = new OptionMonthAdapter(this);

        // The fragment's lists outlive its view, so a recreated view gets the cached warrants at
        // once.
        if (warrantsItems != null) {
            warrantsAdapter.setWarrants(warrantsItems);
        }

        warrantsListView.setAdapter(warrantsAdapter);
        featuresListView.setAdapter(featuresAdapter);
        optionsListView.setAdapter(optionsAdapter);

        contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);
        noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
        noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        notSupportView = (TextView) rootView.findViewById(ViewIds.not_support_view);
        notSupportView.setText(props.getProperty("AFTER_NOT_SUPPORT"));
        notSupportView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

        // Same header and list layout as UiUpdateHandler message 0: tab 0 gets the warrant columns
        // and tab 1 the futures columns. Any other value shows only the options list, with the
        // header row hidden.
        if (selectedTab == 0) {
            nameLabel.setText("權證名稱");
            typePriceLabel.setText("類型");
            priceUpdnLabel.setText("履約價");
            dateRangeLabel.setText("最後交易日");
            warrantsListView.setVisibility(View.VISIBLE);
            featuresListView.setVisibility(View.GONE);
            optionsListView.setVisibility(View.GONE);
            listItemLayout.setVisibility(View.VISIBLE);
        } else if (selectedTab == 1) {
            nameLabel.setText("商品");
            typePriceLabel.setText("成交");
            priceUpdnLabel.setText("漲跌");
            dateRangeLabel.setText("幅度");
            warrantsListView.setVisibility(View.GONE);
            featuresListView.setVisibility(View.VISIBLE);
            optionsListView.setVisibility(View.GONE);
            listItemLayout.setVisibility(View.VISIBLE);
        } else {
            warrantsListView.setVisibility(View.GONE);
            featuresListView.setVisibility(View.GONE);
            optionsListView.setVisibility(View.VISIBLE);
            listItemLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void refresh() {
        super.refresh();

        // Set before clicking so that, if the click does not clear it, onResume retries the
        // refresh; the warrants and futures listeners clear it.
        needsRefresh = true;

        // Re-clicking the selected tab reruns its load logic. On the futures tab with featureItems
        // loaded and relateCode neither null nor "0", no new request is sent.
        if (selectedTab == 0) {
            warrantsButton.performClick();
        } else if (selectedTab == 1) {
            featuresButton.performClick();
        } else if (selectedTab == 2) {
            if (optionsButton.hasOnClickListeners()) {
                optionsButton.performClick();
            } else {
                optionsButton.performClick();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pending redraws are dropped so none of them touches the views after they are gone. The
        // pushed codes are then cleared and dataListener stops receiving push data.
        uiHandler.removeCallbacksAndMessages(null);
        destroyed = true;

        this.clearPendingPush();

        NetworkManager.getInstance().removePushListener(dataListener);
    }

    /**
     * Cancels push for the codes in pendingCodes; empty entries, from doubled or trailing commas,
     * are skipped.
     */
    final void clearPendingPush() {
        if (pendingCodes != null) {
            String[] codeArray = pendingCodes.split(",");
            for (int i = 0; i < codeArray.length; i++) {
                if (codeArray[i].length() > 0) {
                    // In RDX mode (AppState.isUseRdx()), each non-empty entry sends one clear for
                    // the whole list, each code followed by a comma, so "A,B" sends "A,B," twice.
                    // Otherwise each code is cleared on its own after resolving its market code.
                    if (AppState.isUseRdx()) {
                        String codeArg = "";
                        if (codeArray.length > 0) {
                            for (int j = 0; j < codeArray.length; j++) {
                                codeArg += codeArray[j]+",";
                            }
                        }

                        PublishTelegram.getInstance().queryPush(
                                TelegramRequestBuilder.getInstance().buildPushClear(codeArg),
                                (ResponseHandler) null);
                    } else {
                        PublishTelegram telegram = PublishTelegram.getInstance();
                        String marketCode = telegram.resolveMarketCode(codeArray[i], false);

                        telegram.clearPush(marketCode);
                    }
                }
            }
        }
    }

    /**
     * Starts the futures load in RDX mode and is called from FuturesTabClick. pendingItems and
     * codeIndexBundle are reset first so later merges map codes against the new result.
     */
    final void requestWarrantsList() {
        if (pendingItems == null) {
            pendingItems = new ArrayList<STKItem>();
        } else {
            pendingItems.clear();
        }

        codeIndexBundle = new Bundle();
        PublishTelegram telegram = PublishTelegram.getInstance();

        // Without relateCode, the base stock info is loaded first when either list is missing.
        // Otherwise a push subscription for the "Related" data of stkId with argument "1" is sent,
        // answered by relateCallback.
        if (relateCode == null) {
            if (warrantsItems == null || featureItems == null) {
                this.requestStockInfo();
            }
        } else {
            int ret = telegram.queryPush(TelegramRequestBuilder.getInstance().getSubscribeCommand("Related", stkId, "1"), relateCallback);

            // A negative return is shown as a toast with the text getResString gives for it.
            if (ret < 0) {
                ToastUtility.showToast(activity,
                        getResString(ret));
            }
        }
    }

    /**
     * Requests the options of stkId in RDX mode as a "Related" subscription with argument "2",
     * answered by a new OptionListCallback. Pending redraws are removed first, and a failure also
     * calls host.clearData().
     */
    final void requestOptionEx() {
        if(debug) {
            Log.d(TAG, "queryOptExRDX");
        }
        uiHandler.removeCallbacksAndMessages(null);

        PublishTelegram telegram = PublishTelegram.getInstance();

        int ret = telegram.queryPush(TelegramRequestBuilder.getInstance().getSubscribeCommand("Related", stkId, "2"), new OptionListCallback(this));

        if (ret < 0) {
            ToastUtility.showToast(activity, getResString(ret));
            host.clearData();
        }
    }

    /**
     * Loads the base stock info in RDX mode as an HTTP query "SpNewStock" for stkId, answered by
     * stockCallback. On failure the error is shown and host data cleared.
     */
    final void requestStockInfo() {
        String tr = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewStock", stkId);
        int ret = PublishTelegram.getInstance().queryHttp(tr, stockCallback);

        if (ret < 0) {
            ToastUtility.showToast(activity,
                    getResString(ret));

            host.clearData();
        }
    }

    /**
     * Non-RDX counterpart: the same "SpNewStock" item through query on "S" with argument "1",
     * answered by futuresCallback.
     */
    final void requestStockInfoDetail() {
        String tr = TelegramRequestBuilder.getInstance().getQueryCommand("SpNewStock", stkId, "1");
        int ret = PublishTelegram.getInstance().query("S", tr, futuresCallback);

        if (ret < 0) {
            ToastUtility.showToast(activity,
                    getResString(ret));

            host.clearData();
        }
    }

    /**
     * Queries the options of optionMonth over the range 0 to 9999 on "E", answered by a new
     * OptionMonthCallback. Unlike requestOptionEx, a failure only shows a toast.
     */
    final void requestOptionList() {
        if(debug) {
            Log.d(TAG, "queryOptEx");
        }
        uiHandler.removeCallbacksAndMessages(null);

        PublishTelegram telegram = PublishTelegram.getInstance();

        int ret = telegram.query("E", TelegramRequestBuilder.getInstance().buildRangeQuery(optionMonth, 0, 9999, ""), new OptionMonthCallback(this));

        if (ret < 0) {
            ToastUtility.showToast(activity,getResString(ret));
        }
    }

    /**
     * Non-RDX futures load. After the same resets as requestWarrantsList, a missing relateCode
     * triggers the stock info load only while warrantsItems is null. Otherwise relateCode is
     * queried over the range 0 to 100 on its resolved market code.
     */
    final void requestRelatedList() {
        if(pendingItems == null) {
            pendingItems = new ArrayList<>();
        }
        else {
            pendingItems.clear();
        }

        codeIndexBundle = new Bundle();
        PublishTelegram telegram = PublishTelegram.getInstance();

        if(relateCode == null) {
            if (warrantsItems == null) {
                if(AppState.isUseRdx()) {
                    this.requestStockInfo();
                }
                else {
                    this.requestStockInfoDetail();
                }
            }
        }
        else {
            String marketCode = telegram.resolveMarketCode(relateCode, true);
            int ret = telegram.query(marketCode, TelegramRequestBuilder.getInstance().buildRangeQuery(relateCode,0, 100), relateCallback);

            if(ret < 0) {
                ToastUtility.showToast(activity,getResString(ret));
            }
        }
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        super.onItemSelected(stkItem);
        if(debug) {
            Log.d(TAG, "setSTKItem");
        }
        // A null code leaves stkId empty and stockName unchanged.
        if (stkItem.code != null) {
            stkId = stkItem.code;
            stockName = stkItem.name;
        } else {
            stkId = "";
        }

        // Clearing warrantsItems makes the warrants tab load again and UiUpdateHandler show the
        // no-data label; a null relateCode sends the futures tab back to the stock info load.
        warrantsItems = null;
        warrantsList = null;
        relateCode = null;
        optionMonth = null;
        extraCode = null;
    }
}
