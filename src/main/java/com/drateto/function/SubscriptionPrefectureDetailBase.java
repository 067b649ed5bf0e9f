/*
 * Base fragment for the subscription detail screen. It reads the offering's fields from config or
 * saved state and builds the header, pie chart, calendar, buy button and function list. It then
 * loads data in a fixed chain on channel "S": detail, then status from the detail callback, then
 * message 0 from the status callback to fill the list and seed savedSelection. The callbacks and
 * listeners in this package share state through the package-private fields here. Leaving with
 * changed selections sends a save whose callback pops the screen, and subclasses supply the
 * action-bar views through initViews.
 */
package com.drateto.function;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.network.NetworkManager;
import com.drateto.network.PacketUtil;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FunctionGroup;
import com.drateto.variable.object.MenuGroup;
import com.drateto.variable.object.TabTypeInfo;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.SubscriptionCalendarView;
import com.drateto.widget.SubscriptionCirclePieView;

/*
 * 各券商的申購詳細資訊基礎類別
 * */
public abstract class SubscriptionPrefectureDetailBase extends BaseFragment {
    private final String tag = "BaseSubscriptionPrefectureDetail";
    private final boolean hasPendingRequest = false;
    /**
     * Same values as the what codes PrefectureDetailMessageCallback handles: 0 refresh, 1 pressed
     * image, 2 normal image.
     */
    private final int messageRefresh = 0;
    private final int messagePressed = 1;
    private final int messageReleased = 2;
    /**
     * code keys the detail, status and save requests, and it is matched against groupTitle in the
     * status reply.
     */
    String code;
    String name;
    /**
     * Display values kept as strings. priceDifference must be "--" or parseable as a float, since
     * onCreateView parses it.
     */
    private String sellPrice;
    private String canBuyCount;
    private String priceDifference;
    private String deal;
    private String totalSellCount;
    /**
     * The phase of the offering: TabTypeInfo.MODE_ONE is not started, MODE_TWO is buyable, and any
     * other value is treated as ended. It drives the buy button, the calendar type and the swipe
     * listener.
     */
    String status;
    private String date;
    private String premium;
    /**
     * These views come from the subclass's initViews, except contentView, which onCreateView
     * inflates.
     */
    protected View actionBarView;
    protected View backView;
    protected View rightView;
    protected View titleView;
    protected View contentView;
    private ImageView headImage;
    private TextView headCodeView;
    private TextView headNameView;
    private TextView headBuyPriceView;
    private SubscriptionCalendarView calendarView;
    private TextView canBuyCountView;
    private TextView rangeView;
    private TextView nowPriceView;
    private TextView sellTotalView;
    private SubscriptionCirclePieView circlePieView;
    private TextView buyView;
    private ImageView buyIcon;
    private LinearLayout buyLayout;
    /**
     * Parsed detail reply, null until the detail request succeeds; onActivityCreated tests it to
     * decide whether to fetch.
     */
    FunctionGroup detailData;
    PrefectureDetailAdapter adapter;
    /**
     * Labels from SUBSCRIPTION_PREFECTURE_DETAIL_COLUMN, applied by index to detailData.items.
     */
    String[] columns;
    /**
     * Parsed status reply; back handling considers saving only when both this and detailData are
     * non-null.
     */
    MenuGroup statusData;
    /**
     * Snapshot of the flags set from the status reply, compared against detailData.extras to
     * detect user changes.
     */
    Bundle savedSelection;
    private NetworkManager telegramClient;
    /**
     * Written by SwipeTouchListener for touches on the top area.
     */
    int downX;
    int upX;
    private int textSizeDp;
    /**
     * Created in the constructor without a Looper, so it binds to the looper of the thread
     * constructing the fragment.
     */
    Handler messageHandler;
    private ResponseHandler detailCallback;
    private ResponseHandler statusCallback;
    private ResponseHandler exchangeCallback;

    public SubscriptionPrefectureDetailBase() {
        downX = 0;
        upX = 0;
        textSizeDp = 14;
        // The handler and the three response callbacks are built once and reused for every
        // request; each one holds this fragment.
        messageHandler = new Handler(new PrefectureDetailMessageCallback(this));
        detailCallback = new DetailTelegramCallback(this);
        statusCallback = new StatusTelegramCallback(this);
        exchangeCallback = new ExchangeTelegramCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the offering from the config arguments; after recreation it reads
        // the copies written by onSaveInstanceState, so both key sets must stay in step.
        if (savedInstanceState == null) {
            code = config.getString("code");
            name = config.getString("name");
            sellPrice = config.getString("sellPrice");
            canBuyCount = config.getString("canBuyCount");
            priceDifference = config.getString("priceDifference");
            deal = config.getString("deal");
            totalSellCount = config.getString("totalSellCount");
            status = config.getString("status");
            date = config.getString("date");
            premium = config.getString("premium");
        } else {
            code = savedInstanceState.getString("code");
            name = savedInstanceState.getString("name");
            sellPrice = savedInstanceState.getString("sellPrice");
            canBuyCount = savedInstanceState.getString("canBuyCount");
            priceDifference = savedInstanceState.getString("priceDifference");
            deal = savedInstanceState.getString("deal");
            totalSellCount = savedInstanceState.getString("totalSellCount");
            status = savedInstanceState.getString("status");
            date = savedInstanceState.getString("date");
            premium = savedInstanceState.getString("premium");
        }

        columns = props.getProperty("SUBSCRIPTION_PREFECTURE_DETAIL_COLUMN").split(",");
        // savedSelection starts empty on each creation, so flags from an earlier instance are not
        // kept and are rebuilt when status arrives.
        savedSelection = new Bundle();
        if (telegramClient == null) {
            telegramClient = NetworkManager.getInstance();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);

        // Must run before the title and action-bar setup below, which dereferences the views
        // initViews assigns.
        initViews(inflater, container);

        // In showMode 3 titleView is cast to TextView, otherwise to DratetoTextView. initViews must
        // create the matching type or the cast throws.
        if (AppState.showMode == 3) {
            ((TextView) titleView).setTextColor(
                    SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            ((TextView) titleView).setText(
                    props.getProperty("SUBSCRIPTION_PREFECTURE_TITLE"));
        } else {
            ((DratetoTextView) titleView).setTextColor(
                    SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            ((DratetoTextView) titleView).setText(
                    props.getProperty("SUBSCRIPTION_PREFECTURE_TITLE"));
        }

        // The back arrow and the hardware back key in onKey apply the same
        // compare-then-save-or-pop rule.
        backView.setOnClickListener(new PrefectureDetailBackClickListener(this));

        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        // The subclass's actionBarView replaces the default action bar, with home and background
        // removed.
        getActionBar().setCustomView(actionBarView);

        contentView = inflater.inflate(LayoutIds.fragment_subscription_prefecture_detail_layout, null);
        contentView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        LinearLayout top = (LinearLayout) contentView.findViewById(ViewIds.top);

        // The swipe listener is attached only while the offering is buyable.
        if (status.equals(TabTypeInfo.MODE_TWO)) {
            top.setOnTouchListener(new SwipeTouchListener(this));
        }

        LinearLayout head = (LinearLayout) contentView.findViewById(ViewIds.head);

        head.setOnClickListener(new PrefectureDetailHeadClickListener(this));

        headImage = (ImageView) contentView.findViewById(ViewIds.head_img);
        headImage.setBackgroundResource(DrawableRes.subscription_head_icon);
        headImage.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
        headImage.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 16);

        headCodeView = (TextView) contentView.findViewById(ViewIds.head_code);
        headNameView = (TextView) contentView.findViewById(ViewIds.head_name);
        headBuyPriceView = (TextView) contentView.findViewById(ViewIds.head_buy_price);
        calendarView = (SubscriptionCalendarView) contentView.findViewById(ViewIds.calendar);

        canBuyCountView = (TextView) contentView.findViewById(ViewIds.canBuyCount);
        rangeView = (TextView) contentView.findViewById(ViewIds.range);
        nowPriceView = (TextView) contentView.findViewById(ViewIds.nowPrice);
        sellTotalView = (TextView) contentView.findViewById(ViewIds.sellTotal);
        circlePieView = (SubscriptionCirclePieView) contentView.findViewById(ViewIds.circle_pie);
        circlePieView.setSize((int) DimensionTextUtility.scaleDp(activity, 47), (int) DimensionTextUtility.scaleDp(activity, 47));
        ImageView arrow = (ImageView) contentView.findViewById(ViewIds.arrow);
        arrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
        arrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 16);
        arrow.setVisibility(View.INVISIBLE);
        buyView = (TextView) contentView.findViewById(ViewIds.buy);
        buyIcon = (ImageView) contentView.findViewById(ViewIds.buy_icon);
        buyIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 14);
        buyIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 14);
        buyLayout = (LinearLayout) contentView.findViewById(ViewIds.buy_layout);
        // Width is four scaled 14s plus three scaled 5s, e.g. 56 + 15 = 71 at a scale of 1; height
        // is one 14 plus two 5s, 24 at that scale.
        buyLayout.getLayoutParams().width = (int) (DimensionTextUtility.scaleDp(activity, 14) * 4 + DimensionTextUtility.scaleDp(activity, 5) * 3);
        buyLayout.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(activity, 14) + DimensionTextUtility.scaleDp(activity, 5) * 2);

        // Header code, name and price each get a third of the screen width, less a small margin.
        DimensionTextUtility.setFittedTextColor(headCodeView, code,
                (int) (DimensionTextUtility.getScreenWidth(activity) / 3f - DimensionTextUtility.scaleDp(activity, 5)),
                DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        DimensionTextUtility.setFittedTextColor(headNameView, name,
                (int) (DimensionTextUtility.getScreenWidth(activity) / 3f - DimensionTextUtility.scaleDp(activity, 5)),
                DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        DimensionTextUtility.setFittedTextColor(headBuyPriceView, props.getProperty("SUBSCRIPTION_PREFECTURE_SELL_PRICE") + sellPrice,
                (int) (DimensionTextUtility.getScreenWidth(activity) / 3f - DimensionTextUtility.scaleDp(activity, 10)),
                DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyA16));
        DimensionTextUtility.setFittedTextColor(canBuyCountView, props.getProperty("SUBSCRIPTION_PREFECTURE_CAN_BUY_COUNT") + canBuyCount,
                (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, textSizeDp),
                SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        // Colour choice: "--" gets the neutral text colour, a positive value such as "1.5" gets
        // keyA00, and zero or a negative value such as "-0.3" keeps keyA01. Other non-numeric text
        // makes parseFloat throw NumberFormatException.
        int pColor = SkinUtility.getSkinColor(ThemeKeys.keyA01);
        if (priceDifference.equals("--")) {
            pColor = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
        } else if (Float.parseFloat(priceDifference) > 0) {
            pColor = SkinUtility.getSkinColor(ThemeKeys.keyA00);
        }
        DimensionTextUtility.setFittedTextColor(rangeView, props.getProperty("SUBSCRIPTION_PREFECTURE_PRICE_DIFFERENCE") + priceDifference,
                (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, textSizeDp),
                pColor);
        DimensionTextUtility.setFittedTextColor(nowPriceView, props.getProperty("SUBSCRIPTION_PREFECTURE_DEAL") + deal,
                (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, textSizeDp),
                SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        DimensionTextUtility.setFittedTextColor(sellTotalView, props.getProperty("SUBSCRIPTION_PREFECTURE_TOTAL_SELL_COUNT") + totalSellCount,
                (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, textSizeDp),
                SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        String text = props.getProperty("SUBSCRIPTION_PREFECTURE_NOT_STARTED");
        int backColor = SkinUtility.getSkinColor(ThemeKeys.keyA30);
        int drawable = DrawableRes.menu_stop;

        // Each branch sets the background, icon and label together, so the defaults above are
        // always overwritten; any status other than the two modes shows the ended label.
        if (status.equals(TabTypeInfo.MODE_ONE)) {
            backColor = SkinUtility.getSkinColor(ThemeKeys.keyA30);
            drawable = DrawableRes.menu_stop;
            text = props.getProperty("SUBSCRIPTION_PREFECTURE_NOT_STARTED");
        } else if (status.equals(TabTypeInfo.MODE_TWO)) {
            backColor = SkinUtility.getSkinColor(ThemeKeys.keyA31);
            drawable = DrawableRes.menu_go;
            text = props.getProperty("SUBSCRIPTION_PREFECTURE_CAN_BUY");
        } else {
            backColor = SkinUtility.getSkinColor(ThemeKeys.keyA15);
            drawable = DrawableRes.menu_stop;
            text = props.getProperty("SUBSCRIPTION_PREFECTURE_END");
        }

        buyLayout.setBackgroundColor(backColor);
        DimensionTextUtility.setFittedTextColor(buyView, text,
                (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, textSizeDp),
                SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        buyIcon.setImageResource(drawable);

        buyLayout.setOnClickListener(new PrefectureDetailBuyClickListener(this));

        // premium "--" leaves the centre text empty; otherwise "12.5" shows as "12.5%". The ring
        // is blue for a positive difference and green otherwise, including "--".
        String centralText = "";
        if (!premium.equals("--")) {
            centralText = premium + "%";
        }
        int c = SubscriptionCirclePieView.GREEN_COLOR;
        if (!priceDifference.equals("--")) {
            if (Float.parseFloat(priceDifference) > 0) {
                c = SubscriptionCirclePieView.BLUE_COLOR;
            }
        }
        circlePieView.updateContent(centralText, 10, SkinUtility.getSkinColor(ThemeKeys.keyZ06), props.getProperty("SUBSCRIPTION_PREFECTURE_PREMIUM"), 8,
                SkinUtility.getSkinColor(ThemeKeys.keyZ06), SubscriptionCirclePieView.WHITE_COLOR, c,
                SkinUtility.getSkinColor(ThemeKeys.keyA05), premium);

        // The calendar type and colour follow the same three-way status split as the buy button.
        int ct = SubscriptionCalendarView.TYPE_START;
        int mColor = SkinUtility.getSkinColor(ThemeKeys.keyZ19);
        if (status.equals(TabTypeInfo.MODE_ONE)) {
            mColor = SkinUtility.getSkinColor(ThemeKeys.keyZ17);
            ct = SubscriptionCalendarView.TYPE_START;
        } else if (status.equals(TabTypeInfo.MODE_TWO)) {
            mColor = SkinUtility.getSkinColor(ThemeKeys.keyZ18);
            ct = SubscriptionCalendarView.TYPE_PURCHASE;
        } else {
            mColor = SkinUtility.getSkinColor(ThemeKeys.keyZ19);
            ct = SubscriptionCalendarView.TYPE_END;
        }
        calendarView.configure(64, 72, date, 20, mColor, 12, ct);
        ListView listView = (ListView) contentView.findViewById(ViewIds.listView);
        listView.setCacheColorHint(Color.TRANSPARENT);
        // The adapter holds this fragment and is refreshed by message 0 once status arrives.
        adapter = new PrefectureDetailAdapter(this);
        listView.setAdapter(adapter);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Detail is fetched only when none is loaded and the "S" link is connected; otherwise
        // onResponse requests it when a status event with state 0 arrives.
        if (detailData == null &&
                NetworkManager.getInstance().isConnected("S")) {
            requestDetail();
        }
    }

    /**
     * Shows the loading state, then queues the detail query. A negative return means nothing was
     * sent, so the error text for that code is shown and loading is cleared at once. On success,
     * loading stays up through the chained status request until StatusTelegramCallback clears it.
     */
    private void requestDetail() {
        host.refreshContent();
        int n = PublishTelegram.getInstance().query("S",
                TelegramRequestBuilder.getInstance().getSubscriptionDetail(code), detailCallback);
        if (n < 0) {
            ToastUtility.showToast(activity,
                    getResString(n));
            host.clearData();
        }
    }

    /**
     * Called by DetailTelegramCallback after detail is parsed; it uses the same send-or-report
     * pattern as requestDetail.
     */
    final void requestStatus() {
        host.refreshContent();
        int n = PublishTelegram.getInstance().query("S",
                TelegramRequestBuilder.getInstance().getSubscriptionStatus(code), statusCallback);
        if (n < 0) {
            ToastUtility.showToast(activity,
                    getResString(n));
            host.clearData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("code", code);
        outState.putString("name", name);
        outState.putString("sellPrice", sellPrice);
        outState.putString("canBuyCount", canBuyCount);
        outState.putString("priceDifference", priceDifference);
        outState.putString("deal", deal);
        outState.putString("totalSellCount", totalSellCount);
        outState.putString("status", status);
        outState.putString("date", date);
        outState.putString("premium", premium);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        host.clearData();
        // Drops any queued refresh or image message so none runs against the destroyed view.
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends detailData with its current flags; ExchangeTelegramCallback then clears loading,
     * reports the result and pops the fragment.
     */
    final void saveSubscription() {
        host.refreshContent();
        int n = PublishTelegram.getInstance().query("S",
                TelegramRequestBuilder.getInstance().getSubscriptionSave(code, detailData), exchangeCallback);
        if (n < 0) {
            ToastUtility.showToast(activity,
                    getResString(n));
            host.clearData();
        }
    }

    /**
     * Compares the day given as year/month/day with server time. It returns 0 while now is before
     * that day, or on that day up to 08:30 inclusive, and 4 once the day is past, a later month or
     * year is reached, or 08:30 on the day is passed.
     */
    @SuppressLint("SimpleDateFormat")
    final int compareWithServerDate(String date) {
        /* 開始/結束日與目前時間比較
         * 0: 開始日或結束日大於目前時間
         * 4: 目前時間大於結束日或開始日
         * */
        int value = 4;
        String currentDt = PacketUtil.formatDateTime(telegramClient.getServerTimeOffset());
        // The substrings assume formatDateTime starts with year(4), month(2), day(2), hour(2) and
        // minute(2) digits.
        int currentY = Integer.parseInt(currentDt.substring(0, 4));
        int currentM = Integer.parseInt(currentDt.substring(4, 6));
        int currentD = Integer.parseInt(currentDt.substring(6, 8));
        int currentH = Integer.parseInt(currentDt.substring(8, 10));
        int currentMi = Integer.parseInt(currentDt.substring(10, 12));
        // The argument is split on "/" into year, month and day; fewer than three parts throws.
        int cy = Integer.parseInt(date.split("/")[0]);
        int cm = Integer.parseInt(date.split("/")[1]);
        int cd = Integer.parseInt(date.split("/")[2]);

        if (currentY <= cy) {
            if (currentY < cy) {
                value = 0;
            } else if (currentM <= cm) {
                if (currentM < cm) {
                    value = 0;
                } else if (currentD <= cd) {
                    // Same day: 07:59 and 08:30 give 0, while 08:31 and 09:00 give 4.
                    if (currentD == cd) {
                        if (currentH <= 8) {
                            if (currentH == 8) {
                                if (currentMi <= 30) {
                                    value = 0;
                                }
                            } else {
                                value = 0;
                            }
                        }
                    } else {
                        value = 0;
                    }
                }
            }
        }
        return value;
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        boolean handled = true;
        // The back key is always consumed here, whether it saves or pops; other keys go to the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (detailData != null && statusData != null) {
                    boolean isChange = false;
                    // Checks the first viewType function IDs, exactly as
                    // PrefectureDetailBackClickListener does, so the two must change together.
                    for (int i = 0; i < detailData.viewType; i++) {
                        if (detailData.extras.getBoolean(FunctionGroup.FUNCTION_ID_LIST[i]) !=
                                savedSelection.getBoolean(FunctionGroup.FUNCTION_ID_LIST[i])) {
                            isChange = true;
                        }
                    }
                    if (isChange) {
                        saveSubscription();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                } else {
                    getFragmentManager().popBackStack();
                }
                break;
            default:
                handled = super.onKey(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    protected void onResponse(StatusEvent event) {
        if (event.state == 0) {
            requestDetail();
        } else {
            host.clearData();
        }
    }

    /**
     * Called from onCreateView before its views are touched; it must assign actionBarView,
     * backView and titleView.
     */
    protected abstract void initViews(LayoutInflater inflater, ViewGroup container);
}
