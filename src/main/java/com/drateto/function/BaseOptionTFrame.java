/*
 * Drives an options quote screen that shows one option product as a T-shaped table: call columns
 * on the left, a strike-price column in the middle and put columns on the right, whose titles run
 * in reverse so the same field sits next to the strike column on both sides. onCreate restores or
 * initializes state and measures sizes, and onCreateView inflates the portrait or landscape
 * header, builds the title row and posts msgQuery to updateHandler. Handler, push and click work
 * is delegated to helper objects that hold this frame. Data is requested through queryOptionData
 * on resume or when the query server reports a status, and a push-server status subscribes the
 * default item plus every item code. The back key and onDestroyView clear the push subscription
 * and empty all three handler queues, and isPortrait picks the views and widths the layout methods
 * use.
 */
package com.drateto.function;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.ScrollerCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.DratetoButton;

import java.text.DecimalFormat;
import java.util.ArrayList;

public abstract class BaseOptionTFrame extends BaseFragment {
  /**
   * Static, so one switch gates the Log.d calls of every instance and subclass at once.
   */
  static boolean debugEnabled = false;
  private final int handlerIdle = 0;
  private final int handlerBusy = 0;
  private final String logTag = "BaseOptionTFrame";
  private final int longDelayInMilli = 1500;
  private final int shortDelayInMilli = 250;
  /** 底線閃爍顯示的時間 */
  private final int flashDelayInMilli = 800;
  // updateHandler 的 message
  private final int msgNone = 0;
  /**
   * These are Message what codes for updateHandler, read by the OptionFrameHandler given to it in
   * the constructor; in this class onCreateView posts msgQuery to start the first load and onKey
   * posts msgUpdate after returning to portrait.
   */
  private final int msgPending = 2;
  private final int msgQuery = 3;
  private final int msgUpdate = 4;
  private final int msgRefresh = 5;
  private final int msgTimeout = 6;
  protected View actionBarView;
  protected View rootView;
  /**
   * Read from the fragment's config bundle in onCreate and also written into the saved state;
   * productIndex indexes this list, and queryOptionData sends the selected entry as the request
   * key.
   */
  protected ArrayList<String> functionIds;
  ArrayList<String> functionNames;
  /**
   * Sent as the month argument of the range query and shown as the text of changeMonthBtn in
   * landscape; a fresh start leaves it empty.
   */
  protected String currentMonth = "";
  /**
   * On a fresh start this comes from the config value "selected"; switchRightUpBtnStatus resets it
   * to 0 or to the last index when the given index reaches either end.
   */
  protected int productIndex = 0;
  /**
   * Chooses the server names used for the connection check, the query, the push subscription and
   * clearing the push, so all of them switch together.
   */
  protected boolean isOsf = false;
  /**
   * Saved and restored across recreation; onKey flips it before rebuilding the layout, so every
   * method that reads it afterwards builds for the new orientation.
   */
  protected boolean isPortrait = true;
  /** 選擇權資料 */
  protected OptionData optionData;
  /** 選擇權月份 */
  protected String[] monthNames;
  /** sub title 的字型大小 */
  protected int subTitleTextSize = 0;
  // 事件處理
  protected Handler updateHandler;
  /** value 部分字型大小 */
  int valueTextSize = 0;
  /** 選擇權商品切換按鈕 */
  protected View prevOptionView;
  protected View nextOptionView;
  protected ImageButton verticalRotateBtn;
  protected ImageButton horizentalRotateBtn;
  protected TextView verticalExpandBtn;
  protected DratetoButton horizentalUpBtn;
  protected DratetoButton horizentalDnBtn;
  protected TextView horizentalSubTitleView;
  private RelativeLayout verticalSubTitleLayout;
  private RelativeLayout horizentalSubTitleLayout;
  protected TextView verticalSubTitleView;
  protected ActionDialog loadingView;
  /**
   * This bundle and positionCodeBundle are restored from, or created for, the saved state under
   * "mCodePosition" and "mPositionCode", so they survive recreation.
   */
  private Bundle codePositionBundle;
  Bundle positionCodeBundle;

  /**
   * refreshHandler and timerHandler, like updateHandler, are emptied with
   * removeCallbacksAndMessages(null) on the back key in portrait and in onDestroyView, so no
   * queued message runs after the views are gone.
   */
  protected Handler refreshHandler;
  protected Handler timerHandler;
  /** 月選單 */
  protected DratetoButton changeMonthBtn;
  /**
   * Found again on each initScroller call, which is how a rotation picks up the same views with
   * new widths.
   */
  FinanceDataLayout leftTitleLayout;
  FinanceDataLayout rightTitleLayout;
  FinanceListExpanableListView expandableListView;
  OptionExpandableListAdapter dataAdapter;
  /** 行高 */
  int rowHeight;
  /** 直向標題寬 */
  int verticalColumnWidth;
  /** 橫向標題寬 */
  int horizentalColumnWidth;
  /**
   * The three scrollers are created lazily in initScroller and kept, so later rebuilds after
   * rotation hand the same scroller objects back to the layouts.
   */
  ScrollerCompat leftScroller;
  ScrollerCompat mainScroller;
  ScrollerCompat rightScroller;
  /**
   * This bundle, updateTimeBundle and updateFlagBundle are saved in onSaveInstanceState and
   * restored in onCreate, or created empty on a fresh start.
   */
  Bundle recordUpdateKeyBundle;
  /** 更新時間 */
  Bundle updateTimeBundle;
  private Bundle updateFlagBundle;
  /** 標題的文字大小 */
  private int titleTextSize = 0;
  /** 表頭大小 */
  private int headerTextSize = 0;
  /** 橫向按鈕寬 */
  private int horizentalButtonWidth = 0;
  /** 底線的顏色 */
  private int lineColor;
  /** 底線的高 */
  private int lineHeight = 3;
  /** 價格顯示格式化 */
  private DecimalFormat priceFormat = null;
  /** The title texts */
  private String[] titleKeys;
  /** The title keys */
  String[] titleKeyNames;
  /** The reversed title keys */
  String[] reversedTitleKeys;
  /**
   * Set in onCreate to the length of titleKeys, which is 12; scrollerMaxColumn is derived from it
   * as columnCount minus the number of visible side columns.
   */
  int columnCount;
  /** sub title padding */
  private int subTitlePadding = 0;
  /** 右上角選項按鈕高 */
  private int buttonHeight = 0;
  /** 按鈕文字大小與內距 */
  protected int buttonPadding = 0;
  /** 直向旋轉按紐高 */
  private int rotateBtnHeight = 0;
  /** time value text view */
  private TextView timeValueView;
  /** price value text view */
  private TextView priceValueView;
  /** up dn price value text view */
  private TextView upDnPriceValueView;
  /** cross scroller 可滑動column數 */
  int scrollerMaxColumn = 0;
  int scrollOffsetA = 0;
  int scrollOffsetB = 0;
  int scrollOffset = 0;
  float lastTouchX;
  float lastTouchY;
  /** 底線是否顯示 */
  boolean showUnderline = false;
  int pendingIndexA = 0;
  int pendingIndexB = 0;
  /** 履約價 */
  String[] strikePrices;
  /** 接近平盤的索引 */
  int balanceIndex;
  /** 捲動至平盤的索引 */
  int balanceScrollIndex = 0;
  /** 平盤資料 */
  private String balancePriceText;
  /**
   * Attached to changeMonthBtn by setupHorizontalLayout only when the month list is unknown or
   * holds more than one month.
   */
  View.OnClickListener clickListener;
  private STKItem stkItem;
  /**
   * Set to the default item's name when onResponse subscribes to push updates.
   */
  String stkCode;
  boolean balanceCentered;
  boolean balanceScrolled;

  /** 是否使用萬用字元 "*" */
  protected boolean useWildcard = false;

  /** Set when a push changed a call (callChanged) or put (putChanged) row; cleared once drawn. */
  boolean callChanged;
  boolean putChanged;

  /**
   * Each Handler built with a Callback binds to the Looper of the thread that constructs the
   * fragment, so their messages run on that thread; the actual work lives in the callback objects,
   * which get this frame.
   */
  public BaseOptionTFrame() {
    updateHandler =
        new Handler(new OptionFrameHandler(this));

    refreshHandler =
        new Handler(new PrimaryUpdateTimeHandler(this));

    timerHandler =
        new Handler(new SecondaryUpdateTimeHandler(this));
    clickListener = new ChangeMonthClickListener2(this);
  }

  /**
   * This field initializer runs before the constructor body; the same listener object is removed
   * from NetworkManager in onDestroyView.
   */
  DataListener networkCallback =
      new PushUpdateListener(this);

  /**
   * Shows an underline and posts a HideViewRunnable3 on the view itself 800 ms later, the same
   * value as flashDelayInMilli, so each changed value flashes its underline briefly.
   */
  private void flashView(View v) {
    v.setVisibility(View.VISIBLE);
    v.postDelayed(new HideViewRunnable3(this, v), 800L);
  }

  public abstract View.OnClickListener getOptionClickListener();

  /**
   * Updates the three header values (time, deal price, change) from one quote, touching each view
   * only when its text differs, and flashes that value's underline when showUnderline is set.
   */
  void refreshQuote(STKItem stkItem) {
    float upDnF, dealF, yCloseF;
    String upDnS;
    // Float.parseFloat throws on null or non-numeric text, so deal and yClose must both hold
    // numbers before this method is called.
    dealF = Float.parseFloat(stkItem.deal);
    yCloseF = Float.parseFloat(stkItem.yClose);
    // Worked example: deal "105.5" and yClose "100" give upDnF 5.5, which later formats as "5.50"
    // in red.
    upDnF = dealF - yCloseF;
    // The time text is the item's prefix, category and tradeUnit joined by colons.
    String timeStr =
        String.format("%s:%s:%s", stkItem.prefix,
            stkItem.category, stkItem.tradeUnit);

    if (!timeValueView.getText().equals(timeStr)) {
      // A quarter of the screen width caps the fitted text; on a 1080 px wide screen that is 270
      // px.
      int maxWidth =
          (int) DimensionTextUtility.getScreenWidth(activity) / 4;
      DimensionTextUtility.setFittedTextColor(timeValueView,
          timeStr, maxWidth, titleTextSize, Color.WHITE);

      // The underline takes the value view's current width, which getWidth reports from the last
      // layout pass, before it is flashed.
      if (showUnderline) {
        rootView
            .findViewById(
                ViewIds.option_t_frame_title_time_val_under_line)
            .getLayoutParams().width =
            timeValueView.getWidth();
        final View targetA =
            rootView
                .findViewById(ViewIds.option_t_frame_title_time_val_under_line);
        flashView(targetA);
      }
    }
    String dealStr =
        PriceFormatter.formatPrice(stkItem.marketType,
            stkItem.deal);

    if (!priceValueView.getText().equals(dealStr)) {
      // Red when the deal is above the previous close, green when below, yellow when equal; the
      // color is chosen before the text so the fallback branches below reuse it.
      int priceColor;
      if (dealF > yCloseF)
        priceColor = Color.RED;
      else if (dealF < yCloseF)
        priceColor = Color.GREEN;
      else
        priceColor = Color.YELLOW;

      int maxWidth =
          (int) DimensionTextUtility.getScreenWidth(activity) / 4;
      try {
        // A deal of zero means the previous close is shown in its place; the catch falls back to
        // the previous close too.
        if (Float.parseFloat(stkItem.deal) == 0) {
          DimensionTextUtility.setFittedTextColor(priceValueView,
              stkItem.yClose, maxWidth, titleTextSize,
              priceColor);
        } else {
          DimensionTextUtility.setFittedTextColor(priceValueView,
              stkItem.deal, maxWidth, titleTextSize, priceColor);
        }
      } catch (Exception e) {
        DimensionTextUtility.setFittedTextColor(priceValueView,
            stkItem.yClose, maxWidth, titleTextSize, priceColor);
      }

      if (showUnderline) {
        rootView
            .findViewById(
                ViewIds.option_t_frame_title_price_val_under_line)
            .getLayoutParams().width =
            priceValueView.getWidth();
        final View targetB =
            rootView
                .findViewById(ViewIds.option_t_frame_title_price_val_under_line);
        flashView(targetB);
      }
    }

    // A change is only shown for a positive deal; a zero deal or a zero change shows "--" in
    // white. Example: deal 98 with yClose 100 gives -2, formatted by "#0.00" as "-2.00" in green.
    int upDnColor;
    if (dealF > 0) {
      if (upDnF > 0) {
        upDnS = priceFormat.format(upDnF);
        upDnColor = Color.RED;
      } else if (upDnF < 0) {
        upDnS = priceFormat.format(upDnF);
        upDnColor = Color.GREEN;
      } else {
        upDnS = "--";
        upDnColor = Color.WHITE;
      }
    } else {
      upDnS = "--";
      upDnColor = Color.WHITE;
    }

    // Unlike the two checks above, this one compares toString() of the view text with the new
    // string.
    if (!upDnPriceValueView.getText().toString().equals(upDnS)) {
      int maxWidth =
          (int) DimensionTextUtility.getScreenWidth(activity) / 4;
      DimensionTextUtility.setFittedTextColor(
          upDnPriceValueView, upDnS, maxWidth, titleTextSize,
          upDnColor);

      if (showUnderline) {
        rootView
            .findViewById(
                ViewIds.option_t_frame_up_dn_price_val_under_line)
            .getLayoutParams().width =
            upDnPriceValueView.getWidth();
        final View targetC =
            rootView.findViewById(ViewIds.option_t_frame_up_dn_price_val_under_line);

        flashView(targetC);
      }
    }

  }

  /**
   * Back in portrait leaves the screen after clearing the push and all handler queues; back in
   * landscape rotates to portrait instead of leaving. Every other key goes to the base class, and
   * back always reports handled.
   */
  @Override
  public boolean onKey(int code, KeyEvent ev) {
    boolean result = true;
    if (code == KeyEvent.KEYCODE_BACK) {
      if (isPortrait) {
        PublishTelegram.getInstance().clearPush(
            isOsf ? "e" : "P");
        this.updateHandler.removeCallbacksAndMessages(null);
        this.refreshHandler.removeCallbacksAndMessages(null);
        this.timerHandler.removeCallbacksAndMessages(null);
        this.activity.onBackPressed();
      } else {
        // Flipped first because initScroller, createColumnTitle and setupVerticalLayout all read
        // isPortrait.
        isPortrait = !isPortrait;
        this.activity.setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must precede initScroller, which scrolls the left title to columnWidth times
        // scrollerMaxColumn; portrait shows two side columns, so 12 - 2 = 10.
        scrollerMaxColumn = columnCount - 2;
        initScroller();
        createColumnTitle();
        setupVerticalLayout();

        // The list is hidden while the layout is rebuilt for portrait, and msgUpdate is then
        // posted so the handler redraws it.
        View lvA =
            rootView.findViewById(ViewIds.option_t_frame_expanablelistview);
        lvA.setVisibility(View.GONE);
        this.updateHandler
            .sendEmptyMessage(msgUpdate);
      }
    } else {
      result = super.onKey(code, ev);
    }
    return result;
  }

  /**
   * Sets up sizes, properties and state before any view exists; when saved state is present every
   * field is restored from it, otherwise each starts empty with productIndex taken from the
   * config.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (debugEnabled)
      Log.d(logTag, "onCreate");
    float width = DimensionTextUtility.getScreenWidth(activity);
    float height = DimensionTextUtility.getScreenHeight(activity);
    FinanceRowLayout.initRowHeights(activity, width, height);
    FinanceDataLayout.initDimensions(activity, width, height);
    // props supplies every visible label in this class, including the column titles and the toast
    // texts.
    this.props = ConfigLoader.loadMessageProperties(activity);
    this.configProps = ConfigLoader.loadConfigProperties(activity);
    this.functionIds =
        this.config.getStringArrayList("functionIDs");
    this.functionNames =
        this.config.getStringArrayList("functionNames");
    this.isOsf = this.config.getBoolean("isOSF", false);
    if (savedInstanceState != null) {
      this.codePositionBundle =
          savedInstanceState.getBundle("mCodePosition");
      positionCodeBundle =
          savedInstanceState.getBundle("mPositionCode");
      this.currentMonth =
          savedInstanceState.getString("inMonth");
      this.productIndex =
          savedInstanceState.getInt("optionProductsIndex");
      this.isPortrait =
          savedInstanceState.getBoolean("isPortrait");
      this.optionData =
          savedInstanceState.getParcelable("optionData");
      this.stkItem =
          savedInstanceState.getParcelable("stkItem");
      this.recordUpdateKeyBundle =
          savedInstanceState.getBundle("recordUpdateKey");
      this.updateTimeBundle =
          savedInstanceState.getBundle("updateTime");
      this.updateFlagBundle =
          savedInstanceState.getBundle("updateFlag");

    } else {
      this.codePositionBundle = new Bundle();
      this.positionCodeBundle = new Bundle();
      this.currentMonth = "";
      this.productIndex = this.config.getInt("selected");
      this.isPortrait = true;
      this.optionData = new OptionData();
      this.stkItem = new STKItem();
      this.recordUpdateKeyBundle = new Bundle();
      this.updateTimeBundle = new Bundle();
      this.updateFlagBundle = new Bundle();

    }
    // decimal format
    this.priceFormat = new DecimalFormat("#0.00");
    // 標題主題
    this.titleKeys =
        new String[] { props.getProperty("DATE"),
            props.getProperty("YCLOSE"),
            props.getProperty("OPEN"),
            props.getProperty("LOW"), props.getProperty("HI"),
            props.getProperty("VOLUME"),
            props.getProperty("STARTDAY"),
            props.getProperty("SELL"), props.getProperty("BUY"),
            props.getProperty("RANGE"),
            props.getProperty("UPDN_PRICE"),
            props.getProperty("DEAL") };
    // Kept in the same order as titleKeys, so index i names the column whose label is
    // titleKeys[i].
    this.titleKeyNames =
        new String[] { "DATE", "YCLOSE", "OPEN", "LOW", "HI",
            "VOLUME", "STARTDAY", "SELL", "BUY", "RANGE",
            "UPDN_PRICE", "DEAL" };
    this.columnCount = titleKeys.length;
    // 反向順序
    this.reversedTitleKeys = new String[columnCount];
    // Fills the array back to front; with 12 names, reversedTitleKeys[0] is "DEAL" and
    // reversedTitleKeys[11] is "DATE".
    for (int i = titleKeyNames.length - 1; i >= 0; i--)
      reversedTitleKeys[titleKeyNames.length - 1 - i] =
          titleKeyNames[i];

    if (debugEnabled)
      Log.d(logTag,
          "width="
              + DimensionTextUtility
                  .getScreenWidth(this.activity) + ":hight="
              + DimensionTextUtility
                  .getScreenHeight(this.activity));

    // The portrait column is a fifth of the screen width, 216 px on a 1080 px screen; the
    // landscape width is set later in initScroller.
    this.verticalColumnWidth =
        (int) (DimensionTextUtility.getScreenWidth(activity) / 5.0f);
    this.rowHeight =
        (int) DimensionTextUtility.scaleDp(activity, 32);
    this.titleTextSize =
        (int) DimensionTextUtility.scaleDp(activity, 18);
    this.headerTextSize =
        (int) DimensionTextUtility.scaleDp(activity, 18);
    this.valueTextSize =
        (int) DimensionTextUtility.scaleDp(activity, 18);
    this.subTitleTextSize =
        (int) DimensionTextUtility.scaleDp(activity, 18);
    this.subTitlePadding =
        (int) DimensionTextUtility.scaleDp(activity, 12);
    this.rotateBtnHeight =
        (int) DimensionTextUtility.scaleDp(activity, 24);
    this.horizentalButtonWidth =
        (int) DimensionTextUtility.scaleDp(activity, 36);
    this.buttonHeight =
        (int) DimensionTextUtility.scaleDp(activity, 24);
    this.buttonPadding =
        (int) DimensionTextUtility.scaleDp(activity, 12);
    // Every value underline gets this skin color in onCreateView.
    this.lineColor =
        SkinUtility.getSkinColor(ThemeKeys.keyZ16);
  }

  /**
   * Inflates the action bar and main layout, sets up the orientation-specific header, the
   * underlines, the title row and the list, then posts the first query and locks the navigation
   * buttons.
   */
  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    // Set before super.onCreateView runs, so the base class sees the flag during its own view
    // creation.
    this.needRefresh = true;
    super.onCreateView(inflater, container, savedInstanceState);
    if (debugEnabled)
      Log.d(logTag, "onCreateView");
    this.host.setEnabled(true);
    // Show mode 3 gets the normal action bar layout; every other mode gets the option screen's own
    // action bar.
    if (AppState.showMode == 3) {
      this.actionBarView =
          inflater
              .inflate(
                  LayoutIds.actionbar_normal,
                  container, false);
    } else {
      this.actionBarView =
          inflater
              .inflate(
                  LayoutIds.actionbar_option_t_frame,
                  container, false);
    }
    this.rootView =
        inflater.inflate(
            LayoutIds.fragment_option_t_frame_v2, container,
            false);
    AppHelper.hideSoftKeyboard(activity, rootView);
    /** normal 和 sub title */
    this.verticalSubTitleLayout =
        (RelativeLayout) this.rootView
            .findViewById(ViewIds.option_t_frame_vertical_sub_title_main_layout);
    this.horizentalSubTitleLayout =
        (RelativeLayout) this.rootView
            .findViewById(ViewIds.option_t_frame_horizental_sub_title_main_layout);
    // scrollerMaxColumn is set before the layout setup and before initScroller below, which reads
    // it; landscape shows three side columns, so 12 - 3 = 9.
    if (this.isPortrait) {
      this.scrollerMaxColumn = columnCount - 2;
      setupVerticalLayout();
    } else {
      this.scrollerMaxColumn = columnCount - 3;
      setupHorizontalLayout();
    }

    // Set the custom height of the call/put layout
    View callPutLayout =
        rootView
            .findViewById(ViewIds.option_t_frame_call_put_layout);
    // The call/put bar height comes from the subclass through getCallPutLayoutHeight.
    callPutLayout.getLayoutParams().height =
        getCallPutLayoutHeight();

    // These four labels are fitted to one column width of the current orientation at 16 dp.
    DimensionTextUtility.setFittedTextColor(
        (TextView) rootView
            .findViewById(ViewIds.option_t_frame_call),
        props.getProperty("OPTION_CALL"),
        isPortrait ? verticalColumnWidth
            : horizentalColumnWidth,
        DimensionTextUtility.scaleDp(activity, 16),
        Color.WHITE);
    DimensionTextUtility.setFittedTextColor(
        (TextView) rootView
            .findViewById(ViewIds.option_t_frame_put),
        props.getProperty("OPTION_PUT"),
        isPortrait ? verticalColumnWidth
            : horizentalColumnWidth,
        DimensionTextUtility.scaleDp(activity, 16),
        Color.WHITE);
    DimensionTextUtility.setFittedTextColor(
        (TextView) rootView
            .findViewById(ViewIds.option_t_frame_title_time),
        props.getProperty("OPTION_TIME"),
        isPortrait ? verticalColumnWidth
            : horizentalColumnWidth,
        DimensionTextUtility.scaleDp(activity, 16),
        Color.WHITE);
    DimensionTextUtility.setFittedTextColor(
        (TextView) rootView
            .findViewById(
                ViewIds.option_t_frame_title_price),
        props.getProperty("OPTION_PRICE"),
        isPortrait ? verticalColumnWidth
            : horizentalColumnWidth,
        DimensionTextUtility.scaleDp(activity, 16),
        Color.WHITE);

    /** 時間 */
    this.timeValueView =
        (TextView) rootView
            .findViewById(ViewIds.option_t_frame_title_time_val);
    // Each value underline starts hidden, takes lineColor, a quarter of the screen width and
    // lineHeight of 3 px; flashView shows it when its value changes.
    rootView
        .findViewById(
            ViewIds.option_t_frame_title_time_val_under_line)
        .setVisibility(View.GONE);
    rootView
        .findViewById(
            ViewIds.option_t_frame_title_time_val_under_line)
        .setBackgroundColor(this.lineColor);
    rootView
        .findViewById(
            ViewIds.option_t_frame_title_time_val_under_line)
        .getLayoutParams().width =
        (int) DimensionTextUtility.getScreenWidth(activity) / 4;
    rootView
        .findViewById(
            ViewIds.option_t_frame_title_time_val_under_line)
        .getLayoutParams().height = this.lineHeight;
    /** 成交 */
    this.priceValueView =
        (TextView) rootView
            .findViewById(ViewIds.option_t_frame_title_price_val);
    rootView
        .findViewById(
            ViewIds.option_t_frame_title_price_val_under_line)
        .setVisibility(View.GONE);
    rootView
        .findViewById(
            ViewIds.option_t_frame_title_price_val_under_line)
        .setBackgroundColor(this.lineColor);
    rootView
        .findViewById(
            ViewIds.option_t_frame_title_price_val_under_line)
        .getLayoutParams().width =
        (int) DimensionTextUtility.getScreenWidth(activity) / 4;
    rootView
        .findViewById(
            ViewIds.option_t_frame_title_price_val_under_line)
        .getLayoutParams().height = this.lineHeight;
    /** 漲跌 */
    this.upDnPriceValueView =
        (TextView) rootView
            .findViewById(ViewIds.option_t_frame_up_dn_price_val);
    rootView
        .findViewById(
            ViewIds.option_t_frame_up_dn_price_val_under_line)
        .setVisibility(View.GONE);
    rootView
        .findViewById(
            ViewIds.option_t_frame_up_dn_price_val_under_line)
        .setBackgroundColor(this.lineColor);
    rootView
        .findViewById(
            ViewIds.option_t_frame_up_dn_price_val_under_line)
        .getLayoutParams().width =
        (int) DimensionTextUtility.getScreenWidth(activity) / 4;
    rootView
        .findViewById(
            ViewIds.option_t_frame_up_dn_price_val_under_line)
        .getLayoutParams().height = this.lineHeight;
    // The scrollers and title layouts must exist before createColumnTitle fills the title rows.
    initScroller();
    createColumnTitle();
    this.expandableListView =
        (FinanceListExpanableListView) rootView
            .findViewById(ViewIds.option_t_frame_expanablelistview);
    // The list gets an OptionTFrameScrollListener holding this frame, and the group indicator is
    // removed.
    expandableListView.initialize(activity,
        new OptionTFrameScrollListener(this));
    expandableListView.setGroupIndicator(null);
    expandableListView.setCacheColorHint(Color.TRANSPARENT);
    expandableListView.setOnGroupExpandListener(null);
    // The first query is only posted here; the message is handled by OptionFrameHandler.
    this.updateHandler.sendEmptyMessage(msgQuery);
    // Runs after the setup calls above, which already enabled these buttons through
    // switchRightUpBtnStatus, so the view is returned with them disabled until
    // switchRightUpBtnStatus is called again.
    if (this.isPortrait) {
      prevOptionView.setEnabled(false);
      prevOptionView.setClickable(false);
      nextOptionView.setEnabled(false);
      nextOptionView.setClickable(false);
      verticalRotateBtn.setEnabled(false);
      verticalRotateBtn.setClickable(false);
      verticalExpandBtn.setEnabled(false);
      verticalExpandBtn.setClickable(false);
    } else {
      horizentalUpBtn.setEnabled(false);
      horizentalUpBtn.setClickable(false);
      horizentalDnBtn.setEnabled(false);
      horizentalDnBtn.setClickable(false);
      horizentalRotateBtn.setEnabled(false);
      horizentalRotateBtn.setClickable(false);
      changeMonthBtn.setEnabled(false);
      changeMonthBtn.setClickable(false);
    }
    // The host stays enabled only in portrait and is disabled in landscape.
    if (this.isPortrait) {
      this.host.setEnabled(true);
    } else {
      this.host.setEnabled(false);
    }
    return this.rootView;
  }

  /**
   * The action bar is shown or hidden here as well, to match the restored orientation once the
   * activity exists.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (isPortrait) {
      getActionBar().show();
    } else {
      getActionBar().hide();
    }
  }

  /**
   * Builds the landscape header: hides the action bar, swaps the sub title layouts, and sets up
   * the month button, sub title, rotate button and previous/next product buttons before fixing
   * their states.
   */
  void setupHorizontalLayout() {
    this.getActionBar().hide();
    verticalSubTitleLayout.setVisibility(View.GONE);
    horizentalSubTitleLayout.setVisibility(View.VISIBLE);
    /** 選單按鈕 */
    changeMonthBtn =
        (DratetoButton) horizentalSubTitleLayout
            .findViewById(ViewIds.option_t_frame_change_month_btn);
    changeMonthBtn.getLayoutParams().height = buttonHeight;
    // buttonPadding is passed where the other calls pass a text size, so it also sets the size of
    // the month text, fitted to a sixth of the screen width.
    DimensionTextUtility.setFittedTextColor(changeMonthBtn,
        currentMonth,
        (int) DimensionTextUtility.getScreenWidth(activity) / 6,
        this.buttonPadding, Color.WHITE);
    // With monthNames null the listener is attached; with one month or none it is removed, since
    // there is nothing to switch to.
    if (monthNames != null && monthNames.length <= 1) {
      changeMonthBtn.setOnClickListener(null);
    } else {
      changeMonthBtn.setOnClickListener(clickListener);
    }
    /** sub title */
    this.horizentalSubTitleView =
        (TextView) horizentalSubTitleLayout
            .findViewById(ViewIds.option_t_frame_horizental_sub_title);
    DimensionTextUtility.setFittedTextColor(
        horizentalSubTitleView, "--",
        (int) (DimensionTextUtility.getScreenWidth(activity) - subTitlePadding),
        subTitleTextSize, Color.YELLOW);

    /** 旋轉按鈕 */
    this.horizentalRotateBtn =
        (ImageButton) horizentalSubTitleLayout
            .findViewById(ViewIds.option_t_frame_horizental_rotate_btn);
    this.horizentalRotateBtn.setContentDescription("橫式旋轉鈕");
    this.horizentalRotateBtn
        .setImageResource(DrawableRes.ic_screen_rotate);
    this.horizentalRotateBtn
        .setBackgroundResource(SkinUtility
            .getSkinColor(ThemeKeys.BUTTON_BACKGROUND));
    // The landscape rotate button uses buttonHeight and horizentalButtonWidth, both 36 dp wide by
    // 24 dp high after scaling.
    this.horizentalRotateBtn.getLayoutParams().height =
        this.buttonHeight;
    this.horizentalRotateBtn.getLayoutParams().width =
        this.horizentalButtonWidth;
    this.horizentalRotateBtn
        .setOnClickListener(new OrientationPortraitToggleListener(
            this));
    /** 上一商品Button */
    this.horizentalUpBtn =
        (DratetoButton) horizentalSubTitleLayout
            .findViewById(ViewIds.option_t_frame_horizental_up_btn);
    this.horizentalUpBtn.getLayoutParams().width =
        this.horizentalButtonWidth;
    this.horizentalUpBtn.getLayoutParams().height =
        this.buttonHeight;
    // Like the month button, the page labels use buttonPadding as their text size and fit within
    // the button width minus that padding.
    DimensionTextUtility.setFittedTextColor(horizentalUpBtn,
        getResources().getString(StringIds.BtnPageUp),
        horizentalButtonWidth - buttonPadding, buttonPadding,
        Color.WHITE);
    this.horizentalUpBtn.setVisibility(View.VISIBLE);
    this.horizentalUpBtn
        .setOnClickListener(new PreviousItemClickListener(this));
    /** 下一商品Button */
    this.horizentalDnBtn =
        (DratetoButton) horizentalSubTitleLayout
            .findViewById(ViewIds.option_t_frame_horizental_dn_btn);
    this.horizentalDnBtn.getLayoutParams().width =
        this.horizentalButtonWidth;
    this.horizentalDnBtn.getLayoutParams().height =
        this.buttonHeight;
    DimensionTextUtility.setFittedTextColor(horizentalDnBtn,
        getResources().getString(StringIds.BtnPageDown),
        horizentalButtonWidth - buttonPadding, buttonPadding,
        Color.WHITE);
    this.horizentalDnBtn.setVisibility(View.VISIBLE);
    this.horizentalDnBtn
        .setOnClickListener(new NextItemClickListener(this));

    // Runs last because it reads and changes the rotate, up and down buttons, which must all be
    // found first.
    switchRightUpBtnStatus(productIndex);
  }

  /**
   * Builds the portrait header; prepareVerticalLayout runs before the horizontal header is hidden
   * and showVerticalLayout runs after.
   */
  final void setupVerticalLayout() {
    this.getActionBar().show();
    prepareVerticalLayout();
    horizentalSubTitleLayout.setVisibility(View.GONE);
    showVerticalLayout();
    /** title */
    this.verticalSubTitleView =
        (TextView) rootView
            .findViewById(ViewIds.option_t_frame_vertical_sub_title);
    DimensionTextUtility.setFittedTextColor(
        verticalSubTitleView, "--",
        (int) (DimensionTextUtility.getScreenWidth(activity) - subTitlePadding),
        subTitleTextSize, Color.YELLOW);

    /** 旋轉按鈕 */
    this.verticalRotateBtn =
        (ImageButton) rootView
            .findViewById(ViewIds.option_t_frame_vertical_rotate_btn);
    this.verticalRotateBtn.setContentDescription("選擇權旋轉");
    this.verticalRotateBtn
        .setImageResource(DrawableRes.ic_screen_rotate);
    this.verticalRotateBtn
        .setBackgroundResource(SkinUtility
            .getSkinColor(ThemeKeys.BUTTON_BACKGROUND));
    this.verticalRotateBtn.getLayoutParams().height =
        this.rotateBtnHeight;
    // The portrait rotate button is a tenth of the screen width, 108 px on a 1080 px screen, and
    // rotateBtnHeight high.
    this.verticalRotateBtn.getLayoutParams().width =
        (int) (DimensionTextUtility.getScreenWidth(activity) / 10.0f);
    this.verticalRotateBtn
        .setOnClickListener(new OrientationLandscapeToggleListener(
            this));

    // Must follow the lookup above, because switchRightUpBtnStatus enables verticalRotateBtn at
    // its end.
    switchRightUpBtnStatus(productIndex);

  }

  /**
   * The refresh itself is entirely the subclass's refreshData.
   */
  final void refreshLayout() {
    refreshData();
  }

  /**
   * Tears down in the same order as the portrait back key: clears the push, removes the push
   * listener, clears host data and empties all three handler queues so nothing touches the
   * released views.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (isOsf) {
    }
    PublishTelegram.getInstance().clearPush(
        isOsf ? "e" : "P");

    NetworkManager.getInstance().removePushListener(
        this.networkCallback);
    this.host.clearData();
    this.updateHandler.removeCallbacksAndMessages(null);
    this.refreshHandler.removeCallbacksAndMessages(null);
    this.timerHandler.removeCallbacksAndMessages(null);

  }

  /**
   * Queries only when the query server reports a connection; otherwise onResponse starts the query
   * once that server sends a status of 0.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (NetworkManager
        .getInstance()
        .isConnected(
            isOsf ? "E" : "S")) {
      queryOptionData();
    }
  }

  /**
   * Refreshes the host, drops any pending updateHandler messages, then queries the range 0 to 9999
   * for the selected product and month on the query server chosen by isOsf.
   */
  protected void queryOptionData() {
    if (debugEnabled)
      Log.d(logTag, "queryOptEx");

    this.host.refreshContent();
    this.updateHandler.removeCallbacksAndMessages(null);
    // Without the wildcard the key is the function id itself; with it, an id of "ABC" becomes
    // "*ABC".
    String neededBy =
        useWildcard ? "*"
            + this.functionIds.get(productIndex).toString()
            : this.functionIds.get(productIndex).toString();
    String request =
        TelegramRequestBuilder.getInstance().buildRangeQuery(neededBy, 0, 9999,
            currentMonth);

    int status =
        PublishTelegram.getInstance().query(
            isOsf ? "E" : "S",
            request,
            new OptionDataCallback(this));
    // A negative status means the query was not sent; its text comes from getResString and the
    // host data is cleared.
    if (status < 0) {
      ToastUtility
          .showToast(activity, getResString(status));
      this.host.clearData();
    }
  }

  /**
   * Sets the previous/next product buttons for the given index in the current orientation, then
   * enables the rotate button and the expand or month button. Index 0 disables previous, an index
   * at or past the last entry disables next and clamps productIndex, and any other index enables
   * both; with one product or none both buttons are disabled and hidden.
   */
  protected void switchRightUpBtnStatus(int index) {
    if (debugEnabled)
      Log.d(logTag, "switchRightUpBtnStatus=" + index);

    if (index == 0) {

      productIndex = 0;

      if (isPortrait) {
        if (functionIds.size() > 1) {

          prevOptionView.setClickable(false);
          prevOptionView.setEnabled(false);
          nextOptionView.setClickable(true);
          nextOptionView.setEnabled(true);
        } else {

          prevOptionView.setClickable(false);
          prevOptionView.setEnabled(false);
          nextOptionView.setClickable(false);
          nextOptionView.setEnabled(false);
          prevOptionView.setVisibility(View.INVISIBLE);
          nextOptionView.setVisibility(View.INVISIBLE);
        }

      } else {
        // addRule with 0 removes a rule, so this detaches the rotate button from the right edge
        // and places it left of the up button, which stays visible beside it.
        if (functionIds.size() > 1) {
          ((RelativeLayout.LayoutParams) horizentalRotateBtn.getLayoutParams()).addRule(
              RelativeLayout.ALIGN_PARENT_RIGHT, 0);
          ((RelativeLayout.LayoutParams) horizentalRotateBtn.getLayoutParams()).addRule(
              RelativeLayout.LEFT_OF,
              ViewIds.option_t_frame_horizental_up_btn);
          horizentalUpBtn.setClickable(false);
          horizentalUpBtn.setEnabled(false);
          horizentalDnBtn.setClickable(true);
          horizentalDnBtn.setEnabled(true);
        } else {
          ((RelativeLayout.LayoutParams) horizentalRotateBtn.getLayoutParams()).addRule(
              RelativeLayout.ALIGN_PARENT_RIGHT);
          ((RelativeLayout.LayoutParams) horizentalRotateBtn.getLayoutParams()).addRule(
              RelativeLayout.LEFT_OF, 0);
          horizentalUpBtn.setClickable(false);
          horizentalUpBtn.setEnabled(false);
          horizentalDnBtn.setClickable(false);
          horizentalDnBtn.setEnabled(false);
          horizentalUpBtn.setVisibility(View.GONE);
          horizentalDnBtn.setVisibility(View.GONE);
        }

      }

    } else if (index >= functionIds.size() - 1) {
      if (debugEnabled)
        Log.d(logTag,
            "switchRightUpBtnStatus:" + productIndex);

      // Clamps an index past the end; with three products an index of 5 takes this branch and
      // leaves productIndex at 2.
      productIndex = functionIds.size() - 1;

      if (isPortrait) {
        if (functionIds.size() > 1) {

          prevOptionView.setClickable(true);
          prevOptionView.setEnabled(true);
          nextOptionView.setClickable(false);
          nextOptionView.setEnabled(false);
        } else {

          prevOptionView.setClickable(false);
          prevOptionView.setEnabled(false);
          nextOptionView.setClickable(false);
          nextOptionView.setEnabled(false);
          prevOptionView.setVisibility(View.INVISIBLE);
          nextOptionView.setVisibility(View.INVISIBLE);
        }

      } else {
        if (functionIds.size() > 1) {

          horizentalUpBtn.setClickable(true);
          horizentalUpBtn.setEnabled(true);
          horizentalDnBtn.setClickable(false);
          horizentalDnBtn.setEnabled(false);
        } else {

          horizentalUpBtn.setClickable(false);
          horizentalUpBtn.setEnabled(false);
          horizentalDnBtn.setClickable(false);
          horizentalDnBtn.setEnabled(false);
          horizentalUpBtn.setVisibility(View.INVISIBLE);
          horizentalDnBtn.setVisibility(View.INVISIBLE);
        }
      }
    } else {
      if (debugEnabled)
        Log.d(logTag,
            "switchRightUpBtnStatus:" + productIndex);

      if (isPortrait) {
        if (functionIds.size() > 1) {

          prevOptionView.setClickable(true);
          prevOptionView.setEnabled(true);
          nextOptionView.setClickable(true);
          nextOptionView.setEnabled(true);
        } else {

          prevOptionView.setClickable(false);
          prevOptionView.setEnabled(false);
          nextOptionView.setClickable(false);
          nextOptionView.setEnabled(false);
        }

      } else {
        if (functionIds.size() > 1) {

          horizentalUpBtn.setClickable(true);
          horizentalUpBtn.setEnabled(true);
          horizentalDnBtn.setClickable(true);
          horizentalDnBtn.setEnabled(true);
        } else {

          horizentalUpBtn.setClickable(false);
          horizentalUpBtn.setEnabled(false);
          horizentalDnBtn.setClickable(false);
          horizentalDnBtn.setEnabled(false);
        }
      }
    }

    // Rotate and expand or month buttons end enabled whichever branch ran above, undoing the
    // lockout set in onCreateView.
    if (isPortrait) {
      this.verticalRotateBtn.setEnabled(true);
      this.verticalRotateBtn.setClickable(true);
    } else {
      this.horizentalRotateBtn.setEnabled(true);
      this.horizentalRotateBtn.setClickable(true);
    }

    if (isPortrait) {
      this.verticalExpandBtn.setEnabled(true);
      this.verticalExpandBtn.setClickable(true);
    } else {
      this.changeMonthBtn.setEnabled(true);
      this.changeMonthBtn.setClickable(true);
    }
  }

  /**
   * Only disables; passing false changes nothing, and only the previous/next product buttons of
   * the current orientation are affected. Re-enabling goes through switchRightUpBtnStatus.
   */
  protected void setButtonsDisabled(boolean disabled) {
    if (disabled) {
      if (isPortrait) {
        prevOptionView.setClickable(false);
        prevOptionView.setEnabled(false);
        nextOptionView.setClickable(false);
        nextOptionView.setEnabled(false);
      } else {
        horizentalUpBtn.setClickable(false);
        horizentalUpBtn.setEnabled(false);
        horizentalDnBtn.setClickable(false);
        horizentalDnBtn.setEnabled(false);
      }
    }
  }

  /**
   * Creates the scrollers once, sets the landscape column width, sizes the side and middle title
   * layouts for the current orientation, and scrolls the left titles so their last columns sit
   * next to the strike column.
   */
  final void initScroller() {
    if (debugEnabled)
      Log.d(logTag, "initScroller");
    if (this.leftScroller == null) {
      this.leftScroller = ScrollerCompat.create(activity);
    }
    // On Android O and later, landscape divides the screen height by 7 instead of the width; on
    // older versions the width is always divided by 7. For a 1920 px height that is 274 px per
    // column.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (isPortrait) {
        this.horizentalColumnWidth =
            (int) (DimensionTextUtility.getScreenWidth(activity) / 7.0f);
      } else {
        this.horizentalColumnWidth =
            (int) (DimensionTextUtility.getScreenHeight(activity) / 7.0f);
      }
    } else {
      this.horizentalColumnWidth =
          (int) (DimensionTextUtility.getScreenWidth(activity) / 7.0f);
    }

    leftTitleLayout =
        (FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_left_title);
    leftTitleLayout.setScroller(this.leftScroller);
    leftTitleLayout.updateHeight();
    // Each side shows two columns in portrait and three in landscape, e.g. 432 px or 822 px with
    // the sample widths above.
    leftTitleLayout.getLayoutParams().width =
        isPortrait ? (verticalColumnWidth * 2)
            : (horizentalColumnWidth * 3);

    if (this.rightScroller == null) {
      this.rightScroller = ScrollerCompat.create(activity);
    }
    rightTitleLayout =
        (FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_right_title);
    rightTitleLayout.setScroller(this.rightScroller);
    rightTitleLayout.updateHeight();
    rightTitleLayout.getLayoutParams().width =
        isPortrait ? (verticalColumnWidth * 2)
            : (horizentalColumnWidth * 3);
    if (this.mainScroller == null) {
      this.mainScroller = ScrollerCompat.create(activity);
    }
    FinanceRowLayout mainPanel =
        (FinanceRowLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_main_title);
    mainPanel.setScroller(this.mainScroller);
    mainPanel.setIsTitle(true);
    mainPanel.applyRowStyle();

    LinearLayout.LayoutParams params =
        (LinearLayout.LayoutParams) this.rootView.findViewById(ViewIds.option_t_frame_column_main_title).getLayoutParams();
    // Two sides of columnCount columns plus the strike column: in portrait 216 * 2 * 12 + 216 =
    // 5400 px.
    params.width =
        (isPortrait ? verticalColumnWidth
            : horizentalColumnWidth)
            * 2 * columnCount
            + (isPortrait ? verticalColumnWidth
                : horizentalColumnWidth);
    this.rootView.findViewById(ViewIds.option_t_frame_column_main_title)
        .setBackgroundColor(getHeaderColor());
    if (debugEnabled)
      Log.d(
          logTag,
          "scrollTo="
              + (isPortrait ? verticalColumnWidth
                  : horizentalColumnWidth)
              * this.scrollerMaxColumn
              + ":scrollerMaxColumn="
              + this.scrollerMaxColumn
              + ":verticalColumnWidth="
              + verticalColumnWidth
              + ":horizentalColumnWidth="
              + horizentalColumnWidth);

    // 初始滑動至中間
    leftTitleLayout.scrollTo(
        (isPortrait ? verticalColumnWidth
            : horizentalColumnWidth)
            * this.scrollerMaxColumn, 0);
  }

  /**
   * Rebuilds the three title rows from titleKeys: left titles in natural order, the strike title
   * in the middle and right titles in reverse. Existing children are removed first, so calling it
   * again after a rotation does not duplicate cells.
   */
  final void createColumnTitle() {
    if (debugEnabled)
      Log.d(logTag, "createColumnTitle");
    /**************************************************/
    // Left title *
    /**************************************************/
    if (((FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_left_title))
        .getChildCount() > 0)
      ((FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_left_title))
          .removeAllViews();
    ((FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_left_title))
        .setIsTitle(true);

    // Each title cell is one pixel narrower than a column, and each 1 px divider from lineParams
    // fills that pixel. A cell plus its divider therefore lines up with one data column.
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(
            (isPortrait ? verticalColumnWidth
                : horizentalColumnWidth) - 1,
            (int) DimensionTextUtility.scaleDp(
                activity,
                getResources().getInteger(
                    DimenIds.list_title_height)));
    LinearLayout.LayoutParams lineParams =
        new LinearLayout.LayoutParams(1,
            (int) DimensionTextUtility
                .scaleDp(activity, 32));
    // Left titles run from DATE to DEAL, so DEAL ends next to the strike column; a divider follows
    // every cell except the last, giving 11 dividers for 12 cells.
    for (int i = 0; i < columnCount; i++) {
      TextView txtView = new TextView(activity);
      txtView.setBackgroundColor(getHeaderColor());
      txtView.setGravity(Gravity.CENTER);
      DimensionTextUtility.setFittedTextColor(txtView,
          titleKeys[i],
          (isPortrait ? verticalColumnWidth
              : horizentalColumnWidth),
          headerTextSize, getTitleTextColor());
      // The tag keeps the column index i, so a click listener can tell which field was touched.
      txtView.setTag("left_" + i);
      txtView.setOnClickListener(new ClickTagLogger(this));
      View lineView = new View(activity);
      lineView.setBackgroundColor(Color.BLACK);
      ((FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_left_title))
          .addView(txtView, params);

      // 格線
      if (i < columnCount - 1)
        ((FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_left_title))
            .addView(lineView, lineParams);

    }
    /**************************************************/
    // Middle title *
    /**************************************************/
    ((TextView) this.rootView.findViewById(ViewIds.option_t_frame_column_middle_title))
        .setBackgroundColor(getHeaderColor());
    ((TextView) this.rootView.findViewById(ViewIds.option_t_frame_column_middle_title))
        .getLayoutParams().width =
        isPortrait ? verticalColumnWidth
            : horizentalColumnWidth;
    ((TextView) this.rootView.findViewById(ViewIds.option_t_frame_column_middle_title))
        .getLayoutParams().height =
        (int) DimensionTextUtility.scaleDp(
            activity,
            getResources().getInteger(
                DimenIds.list_title_height));
    ((TextView) this.rootView.findViewById(ViewIds.option_t_frame_column_middle_title))
        .setTag("COMPLIANCE_TITLE");
    ((TextView) this.rootView.findViewById(ViewIds.option_t_frame_column_middle_title))
        .setOnClickListener(new ClickTagLoggerSecond(this));
    // Falls back to "履約價" when the property file has no COMPLIANCE_TITLE entry.
    DimensionTextUtility.setFittedTextColor((TextView) this.rootView.findViewById(ViewIds.option_t_frame_column_middle_title),
        props.getProperty("COMPLIANCE_TITLE", "履約價"),
        (isPortrait ? verticalColumnWidth
            : horizentalColumnWidth),
        headerTextSize, getTitleTextColor());

    /**************************************************/
    // Right title *
    /**************************************************/
    if (((FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_right_title))
        .getChildCount() > 0)
      ((FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_right_title))
          .removeAllViews();
    ((FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_right_title))
        .setIsTitle(true);
    // Walking i downwards puts DEAL first, right beside the strike column, mirroring the left
    // side; each cell here is preceded by its divider, and the tag still carries the original
    // index, so right_11 is the DEAL cell.
    for (int i = columnCount - 1; i >= 0; i--) {
      TextView txtView = new TextView(activity);
      txtView.setBackgroundColor(getHeaderColor());
      txtView.setGravity(Gravity.CENTER);
      DimensionTextUtility.setFittedTextColor(txtView,
          titleKeys[i],
          (isPortrait ? verticalColumnWidth
              : horizentalColumnWidth),
          headerTextSize, getTitleTextColor());
      txtView.setTag("right_" + i);
      txtView
          .setOnClickListener(new ClickTagLoggerThird(this));
      View lineView = new View(activity);
      lineView.setBackgroundColor(Color.BLACK);

      // 格線
      if (i >= 0)
        ((FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_right_title))
            .addView(lineView, lineParams);

      ((FinanceDataLayout) this.rootView.findViewById(ViewIds.option_t_frame_column_right_title))
          .addView(txtView, params);
    }
  }

  /**
   * Finds the strike nearest the default item's deal, or its previous close when the deal is 0,
   * stores it with its index, and derives the row the list scrolls to. It does nothing unless the
   * default item exists, has no category2 and has both deal and yClose; then balanceIndex becomes
   * 0 and balancePriceText keeps its earlier value.
   */
  final void findBalancePrice() {
    int index = 0;
    if (debugEnabled)
      Log.d(logTag, "findBalancePrice");
    if (optionData.getDefaultItem() != null
        && optionData.getDefaultItem().category2 == null
        && optionData.getDefaultItem().deal != null
        && optionData.getDefaultItem().yClose != null) {
      // "-1" remains the text when the deal is above every strike, because the loop then never
      // breaks and index stays 0.
      balancePriceText = "-1";
      // deal 等於 0 時帶入 yClose 計算
      float deal =
          Float.parseFloat(this.optionData.getDefaultItem().deal);
      if (deal == 0) {
        deal =
            Float.parseFloat(this.optionData.getDefaultItem().yClose);
      }
      if (strikePrices != null) {
        for (int i = 0; i < strikePrices.length; i++) {
          float now =
              Float.parseFloat(strikePrices[i]);
          if (deal == now) {
            balancePriceText = strikePrices[i];
            index = i;
            break;
          } else if (deal < now) {
            if (i == 0) {
              balancePriceText = strikePrices[i];
              index = i;
              break;
            }
            float pos =
                deal - Float.parseFloat(strikePrices[i - 1]);
            float neg = now - deal;
            if (pos < neg) {
              balancePriceText = strikePrices[i - 1];
              index = i - 1;
            } else {
              balancePriceText = strikePrices[i];
              index = i;
            }
            break;
          }
        }
      }
    }
    balanceIndex = index;
    // The scroll target starts three rows above the balance in portrait and two in landscape, but
    // only when the index is at least 3; index 10 gives 7 or 8, while index 2 stays 2.
    if (index - 3 >= 0)
      if (isPortrait)
        index -= 3;
      else
        index -= 2;

    this.balanceScrollIndex = index;
  }

  /**
   * Request code 101 adds every expiry's call and put to a custom list through the host; if no
   * expiry dates are loaded yet it only shows a loading toast. super always runs afterwards.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    if (requestCode == 101) {

      if (optionData == null
          || optionData.getExpiryDates() == null
          || optionData.getExpiryDates().length <= 0) {
        ToastUtility.showToast(activity,
            props.getProperty("DATA_LOADING_PLEASE_WAIT"));
      } else {
        ArrayList<STKItem> stockList = new ArrayList<STKItem>();

        String optionTitle = getTitleView().getText().toString();
        // Needs call and put code arrays at least as long as the expiry dates, and getItem must
        // return an item for each code, since its marketType is read directly.
        for (int i = 0; i < optionData.getExpiryDates().length; i++) {
          STKItem callItem = new STKItem();
          STKItem putItem = new STKItem();

          callItem.code = optionData.getCallCodes()[i];
          // Each name is the current title text plus the expiry date plus "C" for the call or "P"
          // for the put; the list alternates call, put for each date.
          callItem.name =
              optionTitle + optionData.getExpiryDates()[i]
                  + "C";
          callItem.marketType =
              optionData.getItem(callItem.code).marketType;

          stockList.add(callItem);

          putItem.code = optionData.getPutCodes()[i];
          putItem.name =
              optionTitle + optionData.getExpiryDates()[i]
                  + "P";
          putItem.marketType =
              optionData.getItem(putItem.code).marketType;

          stockList.add(putItem);
        }

        // The host receives an EventManager request for AddCustomList with the item list under
        // "ItemSet" in the "Config" bundle.
        Bundle request = new Bundle();
        request.putString("FunctionType", "EventManager");
        request.putString("FunctionEvent",
            "AddCustomList");

        Bundle config = new Bundle();
        config.putParcelableArrayList("ItemSet",
            stockList);
        request.putBundle("Config", config);

        this.host.restoreState(request);
      }

    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Always true, so this screen handles add-custom requests itself through onActivityResult.
   */
  @Override
  public boolean handlesAddCustomRequest() {
    return true;
  }

  /**
   * Keys match those read in onCreate; the function lists are also written under the config's key
   * names, although onCreate reads them from the config rather than from this bundle.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBundle("mCodePosition", this.codePositionBundle);
    outState.putBundle("mPositionCode", this.positionCodeBundle);
    outState.putString("inMonth", this.currentMonth);
    outState.putInt("optionProductsIndex", this.productIndex);
    outState.putBoolean("isPortrait", this.isPortrait);
    outState.putParcelable("optionData", this.optionData);
    outState.putParcelable("stkItem", this.stkItem);
    outState.putBundle("recordUpdateKey",
        this.recordUpdateKeyBundle);
    outState.putBundle("updateTime", this.updateTimeBundle);
    outState.putBundle("updateFlag", this.updateFlagBundle);

    outState
        .putStringArrayList("functionIDs", this.functionIds);
    outState.putStringArrayList("functionNames",
        this.functionNames);

  }

  /**
   * Any nonzero state clears the host data. State 0 from the query server starts a query; state 0
   * from the push server subscribes, provided a default item exists.
   */
  @Override
  protected void onResponse(StatusEvent mStatusEvent) {
    if (mStatusEvent.state == 0) {
      if (mStatusEvent.serverName
          .equals(isOsf ? "E" : "S")) {
        queryOptionData();
      } else if (mStatusEvent.serverName
          .equals(isOsf ? "e" : "P")) {
        if (optionData.getDefaultItem() != null) {
          String[] tmpCallCodes =
              optionData.getItemsByCode().keySet()
                  .toArray(new String[0]);
          // One slot more than the item codes, so the default item's code goes first: two codes
          // give three keys, the default first and the map's key set in its iteration order after
          // it.
          String[] updateKeys = new String[tmpCallCodes.length + 1];
          for (int y = 0; y < updateKeys.length; y++) {
            if (y == 0)
              updateKeys[y] = optionData.getDefaultItem().code;
            else
              updateKeys[y] = tmpCallCodes[y - 1];
          }
          stkCode = optionData.getDefaultItem().name;
          PublishTelegram.getInstance().subscribeList(
              isOsf ? "e" : "P", updateKeys);
        }
      }
    } else {
      this.host.clearData();
    }
  }

  /**
   * Hooks each concrete screen supplies; in this class prepareVerticalLayout and
   * showVerticalLayout frame the portrait header, getHeaderColor and getTitleTextColor style the
   * title rows, getTitleView names the custom list items and getCallPutLayoutHeight sizes the
   * call/put bar.
   */
  public abstract void onOptionSelected(String orderId,
      String optionCode, boolean isCall);

  public abstract void prepareVerticalLayout();

  public abstract void showVerticalLayout();

  public abstract int getBalanceTextColor();

  public abstract int getTitleBackgroundRes();

  public abstract int getHeaderColor();

  public abstract int getTitleTextColor();

  public abstract int getStrikeTextColor();

  public abstract TextView getTitleView();

  public abstract int getCallPutLayoutHeight();

  /**
   * Called by refreshLayout, which adds nothing of its own.
   */
  public abstract void refreshData();
}
