/*
 * Shows the stocks picked by one or more selection strategies as a paged list under a condition
 * summary, with a stock count, update time, page label and paging buttons. The strategy comes from
 * the fragment arguments or from saved state in onCreate, and onCreateView builds and sizes the
 * views and attaches the click listeners. Data requests go out through PublishTelegram with
 * callbacks that write back into this fragment's package-private fields, and UI, data and adapter
 * work is posted to the three Handlers declared below. Quote pushes opened per market are recorded
 * in telegramKeys and cleared in onDestroyView.
 */
package com.drateto.function.mtksmart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.DataListener;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.builder.TelegramRequestBuilder2;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.object.StockInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.hlistview.StickyScrollView;

import java.util.ArrayList;

public class SmartContentFragment extends BaseFragment {


    /**
     * 所選到的策略物件
     */
    SmartFace smartFace;

    /**
     * 這時選到的條件明文
     */
    StringBuilder conditionBuilder;
    /**
     * 股票清單的position,key為股票code,value為position
     */
    Bundle positionBundle;
    /**
     * 記錄listview狀態
     */
    Bundle smartStatusBundle;
    /**
     * 需要查詢的股票代號
     */
    String[] stockCodes;
    /**
     * 存放需要發送的股票代號與牌價類型
     */
    String[][] telegramRequests;
    /**
     * 儲存cancelRequest用的telegramKey
     */
    String telegramKeys = "";
    /**
     * 股票列表是否有變動
     */
    boolean dataChanged = false;
    /**
     * 股票清單
     */
    ArrayList<STKItem> stockItems;
    /**
     * 股票清單上方的濾鏡
     */
    View focusLine;
    /**
     * 主要的頁面view
     */
    private View rootView;
    /**
     * 頁面最上層區域
     */
    private RelativeLayout topConditionLayout;
    /**
     * 頁面左方圖片區域
     */
    private RelativeLayout leftShowImgLayout;
    /**
     * 策略顯示圖片
     */
    private ImageView strategyShowImg;
    /**
     * 條件顯示區域
     */
    TextView topConditionText;
    /**
     * 計算股票數量area
     */
    private RelativeLayout calculateHowManyStockLayout;

    /**
     * Fixed labels on either side of the count, set once in onCreateView.
     */
    private TextView totalText, stocksText;
    /**
     * 計數共 xxx 檔
     */
    TextView countOfStocks;
    //更新時間
    TextView updateTimeText;
    /**
     * 螢幕寬度
     */
    int screenWidth;
    /**
     * 螢幕高
     */
    private int screenHeight;
    /**
     * 商品
     */
    private TextView titleProductText;
    /**
     * 現價
     */
    private TextView titleNowPriceText;
    /**
     * 其他價格
     */
    TextView titleOtherPriceText;
    /**
     * 其他價格layout
     */
    private RelativeLayout otherPriceLayout;
    /**
     * 判斷其他價格icon
     */
    private ImageView haveOtherPriceButton;
    /**
     * 是否點選歷史區間等其他價格
     */
    boolean showOtherPrice = false;
    /**
     * 是否顯示5天小時等價格
     */
    boolean showPriceValue = false;
    /**
     * 自選
     */
    private TextView titleSelfChooseText;

    /**
     * Row height in pixels, 40dp scaled; message 8 sizes the list from it and the product title
     * padding is 3/10 of it.
     */
    int rowHeight;
    /**
     * 底部欄位layout
     */
    private PercentRelativeLayout bottomLayout;
    /**
     * 跨日已汰除button
     */
    DratetoActionBarButton overdayAlreadyOutButton;
    /**
     * 往後一頁
     */
    private Button nextPageButton;
    /**
     * 往前一頁
     */
    private Button prePageButton;
    /**
     * 顯示頁面數
     */
    TextView nowPageCountText;
    /**
     * 整個頁面的scrollview
     */
    StickyScrollView scrollView;
    /**
     * 策略選股listview
     */
    ListView detailListView;
    /**
     * 策略選股listview顯示的adapter
     */
    SmartListAdapter2 adapter;
    static String TAG = SmartContentFragment.class.getSimpleName();
    /**
     * 目前策略選股listview顯示第幾頁0-base
     */
    int currentPage = 0;
    /**
     * 策略選股目前總頁數
     */
    int pageCount = 1;
    /**
     * 儲存最後更新時間
     */
    String updateTime = "";
    /**
     * 策略選股檔數
     */
    int stockCount = 0;
    /**
     * 跨日選股檔數
     */
    int crossDayCount = 0;
    /**
     * 儲存開高平低股票items
     */
    ArrayList<float[]> floatValues;
    /**
     * 點選歷史區間等其他價格的PopupWindow
     */
    ActionDialog listAdapter;

    static boolean isLoaded4 = false;
    /**
     * 背景、文字、檔數顏色
     */
    int backgroundColor = 0xFF111416, textColor = 0xFFEDEEEE, countColor = 0xFFFFB600;

    /**
     * Message codes for uiHandler. ContentMessageHandler switches on the same numbers written as
     * literals, so changing a value here means changing its case label too.
     */
    private final int msgNextPage = 1, msgPrevPage = 2, msgRefresh = 3, msgUpdateHeader = 4,
            msgRequestData = 5, msgConditionText = 6, msgNotifyAdapter = 7, msgResizeList = 8,
            msgUpdateAdapter = 10;

    /**
     * Each Handler is bound to the looper of the thread that constructs this fragment and passes
     * messages to a callback object that holds a reference back to this fragment.
     */
    Handler uiHandler = new Handler(new ContentMessageHandler(this));
    boolean fromOtherPage = false;
    /**
     * dataHandler receives StockPage objects posted by StockQueryCallback; its callback reads
     * msg.obj whatever the what value is.
     */
    Handler dataHandler = new Handler(new StockItemMessageHandler(this));
    /**
     * StockQueryCallback registers this listener with NetworkManager when a quote page arrives, if
     * it is not already registered.
     */
    DataListener pushListener = new PushListener(this);

    Handler adapterHandler = new Handler(new MessageHandler2(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // props must be loaded before onCreateView, which reads the column and button labels from
        // it.
        this.props = ConfigLoader.loadMessageProperties(activity);
        this.configProps = ConfigLoader.loadConfigProperties(activity);

        // A fresh start reads the strategy and the entry flag from config. A recreation reads the
        // same values back from the keys written in onSaveInstanceState.
        if (savedInstanceState == null) {
            try {
                smartFace = config.getParcelable("stkItem");

                // Without this key fromOtherPage keeps its default of false.
                if (config.containsKey("SMART_OTHER_PAGE_ENTER")) {
                    fromOtherPage = config.getBoolean("SMART_OTHER_PAGE_ENTER", false);
                }

                // These bundles are created only on a fresh start; on recreation they come from
                // saved state.
                positionBundle = new Bundle();
                smartStatusBundle = new Bundle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            smartFace = savedInstanceState.getParcelable("stkItem");

            positionBundle = savedInstanceState.getBundle("Position");

            smartStatusBundle = savedInstanceState.getBundle("SmartStatus");

            // If strategyMap is null when onCreateView runs, buildConditionText leaves this
            // restored text in place, so the header can still show it.
            conditionBuilder = new StringBuilder();
            conditionBuilder.append(savedInstanceState.getString("allCondition"));

            fromOtherPage  = savedInstanceState.getBoolean("otherPageClickBool", false);
        }

        // Screen sizes are cached as ints for the width and height fractions used in onCreateView
        // and message 4.
        screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        screenHeight = (int) DimensionTextUtility.getScreenHeight(activity);
        rowHeight = (int) DimensionTextUtility.scaleDp(activity, 40);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in the restore branch of onCreate.
        outState.putParcelable("stkItem", smartFace);
        outState.putBundle("Position", positionBundle);
        outState.putBundle("SmartStatus", smartStatusBundle);
        // conditionBuilder is set by a restore or by buildConditionText. Until then an empty
        // string is saved.
        outState.putString("allCondition", conditionBuilder == null ? "" : conditionBuilder.toString());
        outState.putBoolean("otherPageClickBool", fromOtherPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. Its isOnChangeGroup extra becomes the isChangeGroup flag
        // that makes message 3 scroll to the top before fetching again.
        if (requestCode == 0) {
            boolean isChangeGroup = data.getBooleanExtra("isOnChangeGroup", false);
            Message msg = new Message();
            msg.what = msgRefresh;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isChangeGroup", isChangeGroup);
            msg.setData(bundle);
            uiHandler.sendMessage(msg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(LayoutIds.main_smart_group_content_layout, container, false);

        /** 最上層區域 - 策略條件    */
        topConditionLayout = (RelativeLayout) rootView.findViewById(ViewIds.top_conditition_layout);
        topConditionLayout.setBackgroundColor(backgroundColor);
        if (topConditionLayout != null) {
            topConditionLayout.setFocusable(true);
            topConditionLayout.setFocusableInTouchMode(true);
            topConditionLayout.requestFocus();
        }

        /** 左方圖片區域 */
        leftShowImgLayout = (RelativeLayout) rootView.findViewById(ViewIds.left_show_img_layout);
        leftShowImgLayout.setBackgroundColor(backgroundColor);

        strategyShowImg = (ImageView) rootView.findViewById(ViewIds.strategy_show_img);

        RelativeLayout.LayoutParams leftShowlayoutParams = (RelativeLayout.LayoutParams) strategyShowImg.getLayoutParams();

        // The strategy image gets a square box a quarter of the screen width, for example 270 ×
        // 270 on a 1080px-wide screen.
        leftShowlayoutParams.height = (int) DimensionTextUtility.getScreenWidth(activity) / 4;
        leftShowlayoutParams.width = (int) DimensionTextUtility.getScreenWidth(activity) / 4;

        strategyShowImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        strategyShowImg.setLayoutParams(leftShowlayoutParams);
        // Must come after leftShowImgLayout and strategyShowImg are looked up, because
        // updateStrategyImage writes to both.
        updateStrategyImage();

        /** 條件明文顯示   */
        topConditionText = (TextView) rootView.findViewById(ViewIds.top_conditition_textview);
        topConditionText.setTextColor(0xFF7E878A);

        topConditionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 14));
        // Condition text is built here and trimmed the same way as in message 6, dropping one
        // trailing "、".
        buildConditionText();

        String readyToShow = "";

        if(conditionBuilder != null ){
            if(  conditionBuilder.toString().endsWith("、")){
                readyToShow = conditionBuilder.toString().substring(0, conditionBuilder.toString().length() -1);
            }
            else{
                readyToShow = conditionBuilder.toString();
            }
        }

        topConditionText.setText(readyToShow);

        /**計算股票數量   */
        calculateHowManyStockLayout = (RelativeLayout) rootView.findViewById(ViewIds.calculute_howmany_stock_layout);
        calculateHowManyStockLayout.setBackgroundColor(backgroundColor);
        LinearLayout.LayoutParams calculateParams = (LinearLayout.LayoutParams) calculateHowManyStockLayout.getLayoutParams();
        // Integer math truncates the percentage: a 1920px screen gives 1920 × 7 / 100 = 134px.
        calculateParams.height = screenHeight * 7 / 100;

        //共 txtTotal
        totalText = (TextView) rootView.findViewById(ViewIds.txt_total);
        DimensionTextUtility.setFittedTextColor(totalText, "共", screenWidth / 8, (int) DimensionTextUtility.scaleDp(activity, 16), textColor);
        //stock count
        countOfStocks = (TextView) rootView.findViewById(ViewIds.count_of_stocks);
        DimensionTextUtility.setFittedTextColor(countOfStocks, Integer.toString(stockCount), screenWidth / 7, (int) DimensionTextUtility.scaleDp(activity, 26), countColor);
        //txtStocks
        stocksText = (TextView) rootView.findViewById(ViewIds.txt_stocks);
        DimensionTextUtility.setFittedTextColor(stocksText, "檔", screenWidth / 8, (int) DimensionTextUtility.scaleDp(activity, 16), textColor);

        //update time
        updateTimeText = (TextView) rootView.findViewById(ViewIds.smart_update_time);
        // Placeholder text until message 4 writes the real update time.
        DimensionTextUtility.setFittedTextColor(updateTimeText, "--/-- 更新", screenWidth / 5, (int) DimensionTextUtility.scaleDp(activity, 12), textColor);


        /* stockList listView上的第一行濾鏡 */
        focusLine = rootView.findViewById(ViewIds.focusline_id);

        /** 表格頂部title，顯示商品、現價、其他價格、自選  */
        ((FinanceRowLayout) rootView.findViewById(ViewIds.stick_bar_layout)).setIsTitle(true);

        /** 商品   */
        titleProductText = (TextView) rootView.findViewById(ViewIds.title_column_name);
        titleProductText.setBackgroundColor(Color.BLACK);
        titleProductText.setPadding(rowHeight * 3 / 10, 0, 0, 0);
        DimensionTextUtility.setFittedText(titleProductText, props.getProperty("SMART_CONTENT_TITLE_PRODUCT", "商品"), screenWidth * 3 / 10, DimensionTextUtility.scaleDp(activity, 12));

        /** 現價  */
        titleNowPriceText = (TextView) rootView.findViewById(ViewIds.title_column_nowprice);
        titleNowPriceText.setBackgroundColor(Color.BLACK);
        DimensionTextUtility.setFittedText(titleNowPriceText, props.getProperty("SMART_CONTENT_TITLE_NOWPRICE", "現價"), screenWidth / 4, DimensionTextUtility.scaleDp(activity, 12));

        /** 其他價格  */
        titleOtherPriceText = (TextView) rootView.findViewById(ViewIds.title_column_other_price);
        titleOtherPriceText.setBackgroundColor(Color.BLACK);


        // The title shows the strategy's first returnBack label only when showPriceValue is set
        // and the strategy code is found in strategyMap. Every other path shows the configured
        // range label.
        if (smartFace != null) {
            if (SmartGroupData.strategyMap != null) {
                String code = smartFace.strategyCodes;
                com.drateto.variable.object.StockInfo checkInfo = SmartGroupData.strategyMap.get(code);
                if (checkInfo != null) {
                    if (showPriceValue) {
                        DimensionTextUtility.setFittedText(titleOtherPriceText, checkInfo.returnBack[0], screenWidth / 4, DimensionTextUtility.scaleDp(activity, 12));
                    } else {
                        DimensionTextUtility.setFittedText(titleOtherPriceText, props.getProperty("SMART_CONTENT_TITLE_OTHERPRICE", "幅度"), screenWidth / 4, DimensionTextUtility.scaleDp(activity, 12));
                    }
                } else {
                    DimensionTextUtility.setFittedText(titleOtherPriceText, props.getProperty("SMART_CONTENT_TITLE_OTHERPRICE", "幅度"), screenWidth / 4, DimensionTextUtility.scaleDp(activity, 12));
                }
            } else {
                DimensionTextUtility.setFittedText(titleOtherPriceText, props.getProperty("SMART_CONTENT_TITLE_OTHERPRICE", "幅度"), screenWidth / 4, DimensionTextUtility.scaleDp(activity, 12));
            }
        } else {
            DimensionTextUtility.setFittedText(titleOtherPriceText, props.getProperty("SMART_CONTENT_TITLE_OTHERPRICE", "幅度"), screenWidth / 4, DimensionTextUtility.scaleDp(activity, 12));
        }

        otherPriceLayout = (RelativeLayout) rootView.findViewById(ViewIds.other_price_layout);
        haveOtherPriceButton = (ImageView) rootView.findViewById(ViewIds.have_other_price_btn);

        RelativeLayout.LayoutParams otherPricelayoutParams = (RelativeLayout.LayoutParams) haveOtherPriceButton.getLayoutParams();
        otherPricelayoutParams.height = (int) DimensionTextUtility.scaleDp(activity, 8);
        otherPricelayoutParams.width = (int) DimensionTextUtility.scaleDp(activity, 8);
        haveOtherPriceButton.setLayoutParams(otherPricelayoutParams);
        // Runs after titleOtherPriceText and haveOtherPriceButton are assigned, since it colours
        // the one and shows or hides the other.
        updateOtherPriceView();

        otherPriceLayout.setOnClickListener(new RangeToggleClickListener(this));



        /** 自選   */
        titleSelfChooseText = (TextView) rootView.findViewById(ViewIds.title_column_selfchoose);
        titleSelfChooseText.setBackgroundColor(Color.BLACK);
        DimensionTextUtility.setFittedText(titleSelfChooseText, props.getProperty("SMART_CONTENT_TITLE_SELFCHOOSE", "自選"), screenWidth / 5, DimensionTextUtility.scaleDp(activity, 12));

        /*底部欄位layout  */
        bottomLayout = (PercentRelativeLayout) rootView.findViewById(ViewIds.smart_content_bottom_layout);
        bottomLayout.setBackgroundColor(backgroundColor);

        RelativeLayout.LayoutParams bottom2Params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Same truncating percent rule as above: 8% of a 1920px screen is 153px.
        bottom2Params.height = screenHeight * 8 / 100;

        /**跨日已汰除button */
        overdayAlreadyOutButton = (DratetoActionBarButton) rootView.findViewById(ViewIds.overday_already_outitem);
        overdayAlreadyOutButton.setTextMargin(10);

        // Starts disabled; message 4 enables it once crossDayCount is above zero.
        overdayAlreadyOutButton.setEnabled(false);
        overdayAlreadyOutButton.setOnClickListener(new CrossDayClickListener(this));

        /** 往後一頁  */
        nextPageButton = (Button) rootView.findViewById(ViewIds.next_content_page);
        nextPageButton.setOnClickListener(new NextPageClickListener(this));

        /** 往前一頁  */
        prePageButton = (Button) rootView.findViewById(ViewIds.pre_content_page);
        prePageButton.setOnClickListener(new PrevPageClickListener(this));

        /**顯示頁碼 */
        nowPageCountText = (TextView) rootView.findViewById(ViewIds.now_page_count_txt);
        nowPageCountText.setBackgroundColor(Color.BLACK);
        DimensionTextUtility.setFittedText(nowPageCountText, currentPage + "/" + pageCount, screenWidth / 5, DimensionTextUtility.scaleDp(activity, 12));
        nowPageCountText.setOnClickListener(new PageMenuClickListener2(this));

        /**整個頁面的scrollview */
        scrollView = (StickyScrollView) rootView.findViewById(ViewIds.smart_content_scrollview);

        /** 中間listview  */
        detailListView = (ListView) rootView.findViewById(ViewIds.smart_detail_listview);
        adapter = new SmartListAdapter2(this);
        detailListView.setAdapter(adapter);

        detailListView.setOnItemClickListener(new StockDetailItemClickListener(this));

        return rootView;
    }

    /**
     * Sets the enabled state and artwork of both page buttons from currentPage and pageCount. With
     * pageCount 3, page 0 disables previous, page 2 disables next and page 1 enables both; a
     * single page disables both. It returns early before onCreateView has created the buttons,
     * because message 4 can call it.
     */
    final void updatePageButtons() {
        if ((prePageButton == null) || (nextPageButton == null))
            return;

        if ((currentPage == 0) && (pageCount == 1)) {
            prePageButton.setBackgroundResource(DrawableRes.b_stab_btn_up_mid_d);
            prePageButton.setEnabled(false);
            nextPageButton.setBackgroundResource(DrawableRes.b_stab_btn_down_mid_d);
            nextPageButton.setEnabled(false);
        } else if (currentPage == 0) {
            prePageButton.setBackgroundResource(DrawableRes.b_stab_btn_up_mid_d);
            prePageButton.setEnabled(false);
            nextPageButton.setEnabled(true);
            nextPageButton.setBackgroundResource(DrawableRes.smart_next_page_selector);
        } else if (currentPage == pageCount - 1) {
            prePageButton.setBackgroundResource(DrawableRes.smart_pre_page_selector);
            prePageButton.setEnabled(true);
            nextPageButton.setEnabled(false);
            nextPageButton.setBackgroundResource(DrawableRes.b_stab_btn_down_mid_d);
        } else {
            prePageButton.setEnabled(true);
            prePageButton.setBackgroundResource(DrawableRes.smart_pre_page_selector);
            nextPageButton.setEnabled(true);
            nextPageButton.setBackgroundResource(DrawableRes.smart_next_page_selector);
        }
    }

    /**
     *
     * 如果 type 是 "圖" ，
     * 則左方圖片顯示架構
     */
    final void updateStrategyImage() {

        // Only strategies entered from another page change the image panel. A chart type of "圖"
        // shows the panel with the drawable resource id stored in iconMap under the strategy code,
        // any other type hides the panel, and a code missing from strategyMap leaves it as it is.
        if (fromOtherPage) {

            if (SmartGroupData.strategyMap != null) {
                String code = smartFace.strategyCodes;
                com.drateto.variable.object.StockInfo checkInfo = SmartGroupData.strategyMap.get(code);

                if (checkInfo != null) {
                    if (checkInfo.torChart.equals("圖")) {
                        leftShowImgLayout.setVisibility(View.VISIBLE);
                        if (SmartGroupData.iconMap != null) {
                            int type = SmartGroupData.iconMap.get(code);
                            strategyShowImg.setImageDrawable(activity.getResources().getDrawable(type));
                        }
                    } else {
                        leftShowImgLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /***
     * 有其他價格標題時，標示其他價格欄位並顯示右上角的icon
     */
    private void updateOtherPriceView() {
        // Uses the same fromOtherPage and strategyMap lookup as updateStrategyImage. A non-empty
        // first returnBack label sets showOtherPrice, tints the column title and shows the small
        // marker icon; an empty label reverts all three.
        if (fromOtherPage) {
            if (SmartGroupData.strategyMap != null) {
                String code = smartFace.strategyCodes;
                com.drateto.variable.object.StockInfo checkInfo = SmartGroupData.strategyMap.get(code);
                if (checkInfo != null) {
                    if (!checkInfo.returnBack[0].equals("")) {
                        showOtherPrice = true;
                        titleOtherPriceText.setBackgroundColor(0xFF1A2125);
                        haveOtherPriceButton.setVisibility(View.VISIBLE);
                    } else {
                        showOtherPrice = false;
                        titleOtherPriceText.setBackgroundColor(Color.BLACK);
                        haveOtherPriceButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 建置上方條件明文
     */
    final void buildConditionText() {
        // When the strategy or the map is missing, conditionBuilder keeps its previous value.
        if ((smartFace != null) && (SmartGroupData.strategyMap != null)) {
            // strategyCodes is a comma-separated list. Codes missing from strategyMap add nothing
            // to the text.
            String[] ss = smartFace.strategyCodes.split(",");

            conditionBuilder = new StringBuilder();
            for (int i = 0; i < ss.length; i++) {
                StockInfo checkInfo = SmartGroupData.strategyMap.get(ss[i]);
                if (checkInfo != null) {
                    // From another page each condition becomes bullets, with every "&&" starting a
                    // new bullet line, so "a&&b" turns into "● a" followed by "●b" on the next
                    // line. Otherwise the names are joined with a trailing "、", as in "A、B、",
                    // which the display code trims.
                    if (fromOtherPage) {
                        conditionBuilder.append("●" + " ").append(checkInfo.condition.replaceAll("&&", "\n" + "●"));
                    } else {
                        conditionBuilder.append(checkInfo.name).append("、");
                    }
                }
            }
        }
    }

    /**
     * 對單頁股票發request
     */
    final void requestStockData() {
        // An empty code string sends no request.
        if ((smartFace != null) && (!smartFace.strategyCodes.equals(""))) {
            // For example "3,7" becomes {3, 7}. A non-numeric entry makes parseInt throw
            // NumberFormatException out of this method.
            String[] smartCode = smartFace.strategyCodes.split(",");
            int[] codes = new int[smartCode.length];

            for (int i = 0; i < smartCode.length; i++) {
                codes[i] = Integer.parseInt(smartCode[i]);
            }

            int zeroIndex = currentPage;

            // Asks for page currentPage with 50 rows, and ListPageCallback is given the page index
            // the request was sent for.
            PublishTelegram.getInstance().sendSmartRequest(TelegramRequestBuilder2.buildGroupQuery(codes, zeroIndex, 50), new ListPageCallback(this, zeroIndex));
        }
    }

    /**
     * 依單一策略代碼發request
     */
    final void requestSingleStock() {

        if (smartFace != null) {

            String code = smartFace.strategyCodes;

            // Only one trailing comma is removed, so "105," becomes 105. A value that still holds
            // a comma or any other non-digit makes parseInt throw.
            if (code.endsWith(",")) {
                code = smartFace.strategyCodes.substring(0, code.length() - 1);
            }

            char sectio = ' ';

            int managerCode = Integer.parseInt(code);

            PublishTelegram.getInstance().sendSmartRequest(TelegramRequestBuilder2.buildStrategyQuery(managerCode, sectio, currentPage, 50), new ListRefreshCallback(this));
        }
    }

    /**
     * 依市場彙整股票代碼後發送查詢
     */
    final void requestCodeData() {
        // groupByMarketKey splits the codes into rows of a market key and that market's codes; a
        // row with an empty code string is skipped. The row index goes to StockQueryCallback so
        // that it can find its own row in telegramRequests when the reply arrives.
        if (stockCodes != null) {
            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            telegramRequests = publishTelegram.groupByMarketKey(stockCodes, true);
            int subscribeCount = 0;
            for (int i = 0; i < telegramRequests.length; i++) {
                if (telegramRequests[i][1].length() > 0) {
                    String key = publishTelegram.resolveMarketCode(telegramRequests[i][0], true);
                    subscribeCount = publishTelegram.query(key, TelegramRequestBuilder.getInstance().buildStockQuery(telegramRequests[i][1], null), new StockQueryCallback(this, i));
                }
            }

            // subscribeCount holds only the last query's result. A negative value, or a null
            // stockCodes, clears the host's data.
            if (subscribeCount < 0) {
                host.clearData();
            }
        } else {
            host.clearData();
        }
    }

    /**
     * 取消各個市場的訂閱
     */
    private void cancelRequests() {
        // telegramKeys is the comma-joined list of market keys built up by StockQueryCallback,
        // such as "A,B,". Empty pieces are skipped, and each market's push is cleared under its
        // resolved key.
        if (telegramKeys != null) {
            String[] tempKeys = telegramKeys.split(",");
            for (int i = 0; i < tempKeys.length; i++) {
                if (tempKeys[i].length() > 0) {
                    PublishTelegram pt = PublishTelegram.getInstance();
                    String key = pt.resolveMarketCode(tempKeys[i], false);
                    pt.clearPush(key);
                }
            }
        }
    }

    /**
     * Merges an incoming quote into the stored item at position, keeping the stored object in the
     * list. If the row is on screen, each column is redrawn only while its tag still equals
     * position, because a recycled view may now belong to another row. Any exception, such as a
     * position beyond stockItems, is printed and that update is dropped.
     */
    void updateStockItem(int position, STKItem updatedItem) {
        try {
            if (position >= detailListView.getFirstVisiblePosition() && position < detailListView.getFirstVisiblePosition() + detailListView.getChildCount()) {
                // List positions map to child indexes counted from the first visible row: position
                // 12 with first visible 10 is child 2.
                int viewPosition = position - detailListView.getFirstVisiblePosition();
                View view = detailListView.getChildAt(viewPosition);

                ViewHolder2 holder = (ViewHolder2) view.getTag();

                STKItem updateNow = stockItems.get(position);

                // Change and range are computed on the incoming item before its fields are merged
                // into the stored one.
                StockItemUtils.calcUpdnAndRange(updatedItem);
                StockItemUtils.mergeItem(updateNow, updatedItem);

                stockItems.set(position, updateNow);

                if (((Integer) holder.nameText.getTag() == position) && ((Integer) holder.nameSubText1.getTag() == position) && ((Integer) holder.nameSubText2.getTag() == position)) {
                    holder.nameText.setSTKItem(updateNow);
                    holder.nameText.invalidate();
                }

                if ((Integer) holder.nowPriceText.getTag() == position) {
                    holder.nowPriceText.setSTKItem(updateNow);
                    holder.nowPriceText.invalidate();
                }

                if ((Integer) holder.rangeText.getTag() == position) {
                    holder.rangeText.setSTKItem(updateNow);
                    holder.rangeText.invalidate();
                }
            } else {
                STKItem updateNow = stockItems.get(position);
                StockItemUtils.calcUpdnAndRange(updatedItem);
                StockItemUtils.mergeItem(updateNow, updatedItem);

                stockItems.set(position, updateNow);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the per-market pushes that were subscribed while this view was alive.
        cancelRequests();
    }

    /**
     * Parses both strings as numbers and compares them in descending order. An unparsable string
     * counts as 0, and a null on either side compares 0 with 0.
     */
    public int compareStrings(String string1, String string2) {
        double num1 = 0, num2 = 0;
        int result = 0;
        if (string1 != null && string2 != null) {
            try {
                num1 = Double.parseDouble(string1);
            } catch (NumberFormatException e) {
            }

            try {
                num2 = Double.parseDouble(string2);
            } catch (NumberFormatException e) {
            }

            result = compareDoubles(num1, num2);
        } else {
            result = compareDoubles(num1, num2);
        }
        return result;
    }

    /**
     * Returns -1 when num1 is larger, so larger values sort first: (5, 3) gives -1 and (3, 5)
     * gives 1. When num2 is 0 the result is 0 whatever num1 is.
     */
    public int compareDoubles(double num1, double num2) {
        if (num2 != 0) {
            if (num1 > num2) {
                return -1;
            } else if (num1 < num2) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

}
