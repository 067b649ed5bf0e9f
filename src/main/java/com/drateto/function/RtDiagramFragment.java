/*
 * Shows a real-time diagram for one stock picked from a list, switching among an intraday line
 * chart (DiagramNC), a period chart (DiagramChart) and a trend view (VolumeDiagram) by range codes
 * read from configuration properties. onCreate and onCreateView restore the item, list and
 * position from saved state, the config bundle or the back-stack bundle, build the three views and
 * one button per range code, and choose rangeIndex. Range clicks, item switches, rotation and push
 * updates change rangeIndex or stkItem8. updateRangeView then toggles which view is visible and
 * requestRangeData sends the matching query, with replies handed back through handler and
 * uiHandler.
 */
package com.drateto.function;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.classical.StockColorHelper;
import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.object.AA5Dtrend;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.Chart2Data;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DiagramChart;
import com.drateto.widget.DiagramNC;
import com.drateto.widget.SlidingView;
import com.drateto.widget.StockCardView;
import com.drateto.widget.VolumeDiagram;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

public class RtDiagramFragment extends BaseFragment {
    /**
     * Base tag for layout-debug listeners and behaviour logging; composite child instances
     * register with a "Child" suffix.
     */
    private static String rtDiagramTag = "RTDiagram";
    /**
     * Set only by toggleOrientation when going from portrait to landscape; onConfigurationChanged
     * opens the landscape diagram only while it is true and clears it, and it survives recreation
     * through the "Rotate" key.
     */
    private boolean rotated;
    /**
     * Restored from the "IsClickName" config entry and written back on save; nothing else in this
     * class reads it.
     */
    boolean clickName;
    /**
     * Outcome of the last market-type and category check against unsupportedSet, recomputed by
     * loadPublishData and refresh before any query is sent.
     */
    private boolean supported;
    HorizontalScrollView topItemScroll;
    View titleBar;
    private View stockInfoView;
    private TextView stockIdText;
    private TextView stockTimeText;
    DiagramNC diagramNc;
    DiagramChart diagramChart;
    VolumeDiagram quoteView;
    private LinearLayout rangeGroup;
    /**
     * Index of the shown item within stockItems; showPrevItem and showNextItem wrap it around both
     * ends and copy it into the back-stack bundle.
     */
    int itemPosition;
    /**
     * The item currently drawn by all three chart views; it must be non-null before onResume,
     * loadPublishData queries and refresh run their market-code lookups.
     */
    STKItem stkItem8;
    ArrayList<STKItem> stockItems;
    /**
     * Parallel arrays split on commas from the RTDIAGRAM_RANGE_CODE and RTDIAGRAM_RANGE_NAME
     * properties; every code needs a name at the same index, because the button loop reads
     * rangeNames[index] for each code.
     */
    private String[] rangeCodes;
    private String[] rangeNames;
    /**
     * Selected entry of rangeCodes, which also equals the id of the highlighted range button,
     * since each button's id is set to its loop index.
     */
    int rangeIndex;
    View rootView;
    private ImageView rotateButton;
    RelativeLayout progressBar;
    private RelativeLayout notSupportView;
    TextView titleText;
    private SlidingView slidingView;
    private StockCardView stockCardView;
    /**
     * Width computed by layoutRangeButtons from chartHeight and used to fit each button's label.
     */
    private int buttonWidth;
    /**
     * Message codes sent to or removed from handler and uiHandler; this class uses codeZero,
     * codeTwo, codeFive, codeSix, codeTen, codeEleven, codeThirteen and codeSixteen, and what each
     * one triggers is decided by the handler callbacks.
     */
    private final int codeZero = 0,
            codeOne = 1,
            codeTwo = 2,
            codeThree = 3,
            codeFour = 4,
            codeFive = 5,
            codeSix = 6,
            codeSeven = 7,
            codeEight = 8,
            codeNine = 9,
            codeTen = 10,
            codeEleven = 11,
            codeTwelve = 12,
            codeThirteen = 13,
            codeFifteen = 15,
            codeSixteen = 16;
    /**
     * Layout state taken from preferences or from a request-code 101 result; value 2 hides the
     * composite title bar, forces rangeIndex to 0 for non-child composite views, moves volume
     * inside the charts and turns on period labels.
     */
    int viewState;
    /**
     * Latest intraday and period data, restored from saved state; they are kept in these fields
     * even while the views are emptied, so requestRangeData can build an incremental NC query from
     * ncData.
     */
    NCData ncData;
    Chart2Data chartData;
    private HashSet<String> unsupportedSet;
    private boolean volumeOut;
    boolean initialized = true;
    /**
     * Both pending flags are cleared on every item switch and on dismissal so that a reply meant
     * for an earlier item is not treated as awaited.
     */
    boolean requestPending = false;
    boolean pendingFlag = false;
    /**
     * True once an NCEX query has been sent, and reset by updateRangeView each time the NC chart
     * is shown again.
     */
    boolean ncRequested = false;
    /**
     * Tracks the lifecycle between onResume and onPause.
     */
    boolean paused = false;
    boolean drawClassical = false;
    AA5Dtrend aa5dTrend;
    /**
     * Arrow drawables sized in onCreate to 15 by 10 scaled units; the down arrow is attached to
     * the title text in showMode 3.
     */
    Drawable upDrawable;
    Drawable downDrawable;
    /**
     * Created lazily in onResume with a translucent dark background and the item click and dismiss
     * listeners.
     */
    ListPopupWindow popupWindow;
    private ResponseHandler telegramListener;
    StockListAdapter popupAdapter;
    Bundle savedBundle;
    /**
     * Height basis for range button widths; set directly for standalone and child views, otherwise
     * filled in later through the global-layout listener.
     */
    int chartHeight;
    /**
     * -999 marks no query outstanding; a negative id returned by a query is an error code turned
     * into a toast message, and onDismiss puts both ids back to -999.
     */
    int requestId = -999;
    int requestIdChart = -999;
    /**
     * Defaults to high-low; onCreateView and onItemSelected recompute it from the item's market
     * type and category.
     */
    DiagramNC.PriceType priceType = DiagramNC.PriceType.PRICE_HIGH_LOW;
    /**
     * Each listener and handler callback is built once per fragment and holds this fragment;
     * networkCallback is removed from NetworkManager in onDestroyView and whenever the item turns
     * out unsupported.
     */
    private ObserverListener windowObserver = new WindowObserver(this);
    Handler handler = new Handler(new DataHandlerCallback(this));
    Handler uiHandler = new Handler(new UiMessageHandler(this));
    private View.OnClickListener clickListener = new RangeClickListener(this);
    DataListener networkCallback = new PushListener2(this);
    private AdapterView.OnItemClickListener itemClickListener = new StockItemClickListener(this);

    public RtDiagramFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Composite instances save only the volume placement, since their item, list and position
        // come back from the back-stack bundle; standalone ones save range, item, list, position
        // and any received data.
        super.onSaveInstanceState(outState);
        if (composite) {
            outState.putBoolean("VolumeTypeOut", volumeOut);
        } else {
            outState.putInt("RangeCodeIndex", rangeIndex);
            outState.putParcelable("stkItem", stkItem8);
            outState.putInt("ItemPosition", itemPosition);
            outState.putParcelableArrayList("ItemSet", stockItems);
            if (ncData != null) {
                outState.putParcelable("NcData", ncData);
            }
            if (chartData != null) {
                outState.putParcelable("ChartData", chartData);
            }
        }
        // Click-name and rotation flags are saved in both modes so a recreated fragment knows
        // whether a pending rotation still has to open the landscape view.
        outState.putBoolean("IsClickName", clickName);
        outState.putBoolean("Rotate", rotated);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Composite fragments always take item, position and list from the back-stack bundle
        // shared with the hosting screen, and only the chart data from saved state.
        if (composite){
            if(AppHelper.peekBackStackBundle() != null) {
                Bundle previous = AppHelper.peekBackStackBundle();
                stkItem8 = previous.getParcelable(ConfigKeys.KEY_STK_ITEM);
                itemPosition = previous.getInt(ConfigKeys.KEY_POSITION);
                stockItems = previous.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
            }
            // Volume placement for composite views comes from config, not from the value written
            // in onSaveInstanceState.
            volumeOut = config.getBoolean("VolumeTypeOut");
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("NcData")) {
                    ncData = savedInstanceState.getParcelable("NcData");
                }
                if (savedInstanceState.containsKey("ChartData")) {
                    chartData = savedInstanceState.getParcelable("ChartData");
                }
            }
        }
        else {
            if (savedInstanceState == null) {
                // A fragment opened by onConfigurationChanged carries IsCompositeData, so it reads
                // the item and list that toggleOrientation wrote into the back-stack bundle.
                if (config.getBoolean("IsCompositeData")) {
                    Bundle previous = AppHelper.peekBackStackBundle();
                    stkItem8 = previous.getParcelable(ConfigKeys.KEY_STK_ITEM);
                    itemPosition = previous.getInt(ConfigKeys.KEY_POSITION);
                    stockItems = previous.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
                }
                else {
                    // A directly opened diagram gets a single item from config and wraps it in a
                    // one-element list at position 0, which disables sliding and hides the
                    // previous and next buttons.
                    stkItem8 = config.getParcelable("stkItem");
                    clickName = config.getBoolean("IsClickName");
                    if (stockItems == null) {
                        stockItems = new ArrayList<>();
                        stockItems.add(stkItem8);
                        itemPosition = 0;
                    }
                }
            }
            else {
                // Recreation restores the exact item, list and position saved in
                // onSaveInstanceState; data keys are optional because they are only written when
                // data had arrived.
                stkItem8 = savedInstanceState.getParcelable("stkItem");
                itemPosition = savedInstanceState.getInt("ItemPosition");
                stockItems = savedInstanceState.getParcelableArrayList("ItemSet");
                if (savedInstanceState.containsKey("NcData")) {
                    ncData = savedInstanceState.getParcelable("NcData");
                }
                if (savedInstanceState.containsKey("ChartData")) {
                    chartData = savedInstanceState.getParcelable("ChartData");
                }
            }
        }

        drawClassical = config.getBoolean("isDrawClassical");

        if (savedInstanceState != null) {
            rotated = savedInstanceState.getBoolean("Rotate");
        }
        // Both arrows get identical bounds so swapping them in the title keeps the text layout
        // stable.
        upDrawable = activity.getResources().getDrawable(DrawableIds.btn_more_up_v3);
        upDrawable.setBounds(
                0,
                0,
                (int)DimensionTextUtility.scaleDp(activity, 15),
                (int)DimensionTextUtility.scaleDp(activity, 10)
        );
        downDrawable = activity.getResources().getDrawable(DrawableIds.btn_more_down_v3);
        downDrawable.setBounds(
                0,
                0,
                (int)DimensionTextUtility.scaleDp(activity, 15),
                (int)DimensionTextUtility.scaleDp(activity, 10)
        );
        // newStockDetail is read from config on every creation and decides many later branches,
        // such as range reporting to the parent and title bar visibility.
        newStockDetail = config.getBoolean("NewStockDetail");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers are removed for any composite instance; the touch observer is only tied to
        // non-child views, matching how onCreateView adds them.
        if (composite) {
            AppState.ObserverBus.removeObserver(windowObserver, EnumSet.ObserverType.WINDOW_CHANGE);
            if (!compositeChild) {
                AppState.ObserverBus.removeObserver(windowObserver, EnumSet.ObserverType.WINDOW_TOUCH);
            }
        }
        // Stops push updates and drops the chart listener, then clears every queued message so no
        // callback touches views that no longer exist.
        NetworkManager.getInstance().removePushListener(networkCallback);
        telegramListener = null;
        if (handler.hasMessages(codeZero)){
            handler.removeMessages(codeZero);
        }
        handler.removeCallbacksAndMessages(null);
        // codeSixteen is removed from uiHandler separately because only handler is fully cleared
        // here.
        uiHandler.removeMessages(codeSixteen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Header text and buttons are rebuilt on each resume so the shown item matches any change
        // made while paused.
        paused = false;
        refreshStockInfo();
        // The popup is built once and reused; it lists items through popupAdapter and reports
        // picks to itemClickListener.
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(activity);
            popupWindow.setAdapter(popupAdapter);
            popupWindow.setModal(true);
            popupWindow.setOnItemClickListener(itemClickListener);
            popupWindow.setOnDismissListener(new PopupDismissListener2(this));
            ColorDrawable drawable = new ColorDrawable(0xF0505050);
            popupWindow.setBackgroundDrawable(drawable);
        }
        // Standalone diagrams load immediately if the market server for the item's code is already
        // connected; otherwise loading waits for onResponse to report a connection.
        if (!composite) {
            if (NetworkManager.getInstance().isConnected(PublishTelegram.getInstance().getSuffixMarketCode(stkItem8.code, true))) {
                loadPublishData();
            }
        }
        // The toolbar is enabled only while this fragment is resumed and disabled again in
        // onPause.
        ToolbarManager.getInstance().setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        ToolbarManager.getInstance().setEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Composite views refresh item, position and list from the back-stack bundle again, since
        // showPrevItem, showNextItem or toggleOrientation may have changed it since onCreate.
        if (composite){
            if (AppHelper.peekBackStackBundle() != null){
                Bundle previous = AppHelper.peekBackStackBundle();
                stkItem8 = previous.getParcelable(ConfigKeys.KEY_STK_ITEM);
                itemPosition = previous.getInt(ConfigKeys.KEY_POSITION);
                stockItems = previous.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
            }
        }
        // Landscape diagrams run full screen; returning to portrait clears the flag.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (!composite) {
            // Standalone diagrams request a refresh and run the base view setup a second time.
            needRefresh = true;
            super.onCreateView(inflater, container, savedInstanceState);
        }
        if (!composite) {
            host.setLoading(com.drateto.variable.object.AppState.isSpecialItemAlt(stkItem8));
        }
        // In showMode 2 a composite view takes its layout state from preferences and listens for
        // window changes; only the non-child view also listens for touches.
        if (composite && com.drateto.variable.object.AppState.showMode == 2) {
            viewState = AppState.Preferences.getInt(ConfigKeys.KEY_ITEM_POSITION);
            AppState.ObserverBus.addObserver(windowObserver, EnumSet.ObserverType.WINDOW_CHANGE);
            if (!compositeChild) {
                AppState.ObserverBus.addObserver(windowObserver, EnumSet.ObserverType.WINDOW_TOUCH);
            }
        }
        if(newStockDetail) {
            viewState = AppState.Preferences.getInt(ConfigKeys.rtdStatus);
        }

        // Range codes and names are reloaded from properties on each view creation, so the button
        // row always matches the current configuration.
        rangeCodes = getConfigProps(activity).getProperty("RTDIAGRAM_RANGE_CODE").split(",");
        rangeNames = getConfigProps(activity).getProperty("RTDIAGRAM_RANGE_NAME").split(",");

        // Child composites in showMode 2 always start on range 0; the parent uses 0 when viewState
        // is 2 and otherwise the stored preference, seeding the preference with 0 when absent.
        if (com.drateto.variable.object.AppState.showMode == 2 && composite) {
            if (compositeChild) {
                rangeIndex = 0;
            }
            else {
                if (viewState == 2) {
                    rangeIndex = 0;
                }
                else {
                    if (AppState.Preferences.containsKey(ConfigKeys.rtDiagramRangeIndex)) {
                        if (composite && compositeChild) {
                            rangeIndex = 0;
                        }
                        else {
                            rangeIndex = AppState.Preferences.getInt(ConfigKeys.rtDiagramRangeIndex);
                        }
                    }
                    else {
                        rangeIndex = 0;
                        AppState.Preferences.putInt(ConfigKeys.rtDiagramRangeIndex, 0);
                    }

                    if (!composite) {
                        if (savedInstanceState == null) {
                            rangeIndex = config.getInt("RangeCodeIndex");
                        }
                        else {
                            rangeIndex = savedInstanceState.getInt("RangeCodeIndex");
                        }
                    }
                }
            }
        }
        else if (com.drateto.variable.object.AppState.showMode == 3 && (config.getBoolean("Simple") || compositeChild)) {
            rangeIndex = 0;
        }
        else {
            // Default path: use the stored preference unless this is a composite child outside new
            // stock detail, and seed the preference with 0 when it is missing.
            if (AppState.Preferences.containsKey(ConfigKeys.rtDiagramRangeIndex)) {
                if (composite && compositeChild && !newStockDetail) {
                    rangeIndex = 0;
                }
                else {
                    rangeIndex = AppState.Preferences.getInt(ConfigKeys.rtDiagramRangeIndex);
                }
            }
            else {
                rangeIndex = 0;
                AppState.Preferences.putInt(ConfigKeys.rtDiagramRangeIndex, 0);
            }
            // Standalone diagrams override the preference with the range passed in config, or
            // saved state on recreation; in showMode 0 the passed range is written back to
            // preferences so other views start on it.
            if (!composite) {
                if (savedInstanceState == null) {
                    rangeIndex = config.getInt("RangeCodeIndex");
                    if (com.drateto.variable.object.AppState.showMode == 0) {
                        AppState.Preferences.putInt(ConfigKeys.rtDiagramRangeIndex, rangeIndex);
                    }
                }
                else {
                    rangeIndex =
                            savedInstanceState.getInt("RangeCodeIndex");
                }
            }
        }

        // Entries of RT_NOT_SUPPORT are parsed once per fragment; an empty property leaves the set
        // empty, which later means every item is supported.
        if (unsupportedSet == null){
            unsupportedSet = new HashSet<>();
            String temp = getConfigProps(activity).getProperty("RT_NOT_SUPPORT", "");
            if (temp.length() > 0){
                String[] arr = temp.split(",");
                Collections.addAll(unsupportedSet, arr);
            }
        }

        // showMode 3 uses its own layout and, below, a transparent root background.
        if (com.drateto.variable.object.AppState.showMode == 3) {
            rootView = inflater.inflate(LayoutIds.fragment_rt_diagram_stage3, container, false);
        } else {
            rootView = inflater.inflate(LayoutIds.fragment_rt_diagram, container, false);
        }
        if (ConfigLoader.isLayoutDebugEnabled(activity)) {
            String tag = compositeChild ? rtDiagramTag + "Child" : rtDiagramTag;
            ConfigLoader.addLayoutListener(tag, rootView);
        }

        // The card strip is inflated without a parent and added to the root further down, below
        // either the stock info row or the title line.
        topItemScroll = (HorizontalScrollView) inflater.inflate(LayoutIds.layout_top_item_stage3, container, false);

        if (com.drateto.variable.object.AppState.showMode == 3) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
            progressBar = (RelativeLayout) rootView.findViewWithTag("ProgressBar");
        }
        else {
            progressBar = (RelativeLayout) rootView.findViewWithTag("ProgressBar");
        }
        // Placeholder shown instead of the charts when the item is unsupported or carries an error
        // message.
        notSupportView = (RelativeLayout) rootView.findViewWithTag("ViewNotSupport");

        titleBar = rootView.findViewById(ViewIds.view_line_title);
        // The title line is fixed at 30 scaled units high regardless of the layout's own value.
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(activity, 30)));

        if (composite) {
            if (compositeChild) {
                // New-stock-detail children show the title bar only in layout state 0; other
                // children never show it.
                if (newStockDetail) {
                    viewState = AppState.Preferences.getInt(ConfigKeys.rtdStatus);
                    if (newStockDetail && viewState == 0) {
                        titleBar.setVisibility(View.VISIBLE);
                    }
                    else {
                        titleBar.setVisibility(View.GONE);
                    }
                }
                else {
                    titleBar.setVisibility(View.GONE);
                }
            }
            else if (com.drateto.variable.object.AppState.showMode == 3) {
                if (config.getBoolean("Simple")) {
                    titleBar.setVisibility(View.GONE);
                }
                else {
                    titleBar.setVisibility(View.VISIBLE);
                }
            }
            else if (viewState != 2) {
                titleBar.setVisibility(View.VISIBLE);
            }
            else {
                titleBar.setVisibility(View.GONE);
            }
        }
        else {
            // Standalone diagrams hide the in-layout title bar and replace the field with a custom
            // action bar view, so the rotate button and range group found below belong to the
            // action bar.
            titleBar.setVisibility(View.GONE);
            getActionBar().setDisplayShowCustomEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setBackgroundDrawable(null);
            if (com.drateto.variable.object.AppState.showMode == 3) {
                titleBar = inflater.inflate(LayoutIds.actionbar_rt_diagram_stage3,
                        container, false);
            } else {
                titleBar = inflater.inflate(LayoutIds.actionbar_rt_diagram,
                        container, false);
            }
            getActionBar().setCustomView(titleBar);
            getActionBar().show();

            // showMode 3 uses a tappable title with a down arrow and a back button; other modes
            // use a sliding name view that allows swiping only when more than one item exists.
            if (com.drateto.variable.object.AppState.showMode == 3) {
                titleText = (TextView) titleBar.findViewById(ViewIds.text);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_title_name_text_size));
                titleText.setCompoundDrawables(null,
                        null, downDrawable, null);
                titleText.setCompoundDrawablePadding(
                        (int)DimensionTextUtility.scaleDp(activity, 10));
                titleText.setOnClickListener(new ToggleDrawerClickListener2(this));
                Button leftButton = (Button) titleBar.findViewById(ViewIds.left);
                leftButton.setBackgroundResource(DrawableIds.btn_back_2);
                leftButton.setOnClickListener(new ExitFullscreenClickListener(this));
            } else {
                slidingView = titleBar.findViewWithTag("SlidingView");
                slidingView.setEnableSliding(stockItems.size() > 1);
                slidingView.setOnSlidingViewListener(new ChartEventListener(this));
            }

            updateTitle();

            // The adapter exists only on this standalone path; onResume attaches it to the popup.
            popupAdapter = new StockListAdapter(this);
        }

        rotateButton = titleBar.findViewById(ViewIds.image_rotate);
        rangeGroup = titleBar.findViewById(ViewIds.radio_group_range);


        // The placeholder text size is set in pixels from 16 scaled units.
        TextView unsupported = notSupportView.findViewWithTag("Text");
        unsupported.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

        diagramNc = new DiagramNC(activity);
        // Max and min labels are on unless SHOW_DIAGRAM_MAX_MIN is set to something other than
        // "Y".
        diagramNc.setShowMaxMin(getConfigProps(activity).getProperty("SHOW_DIAGRAM_MAX_MIN", "Y").equals("Y"));
        diagramNc.setContentDescription("RTDiagramChart");
        diagramNc.setLineWidth(DimensionTextUtility.scaleDp(activity, 1));

        if (stkItem8 != null) {
            diagramNc.setIsDrawClassical(drawClassical);
            diagramNc.setItem(stkItem8);
        }
        // Restored NC data is applied only when its code matches the current item, so data saved
        // for a different stock is not drawn.
        if (ncData != null && stkItem8 != null){
            if (stkItem8.code.equals(ncData.code)){
                diagramNc.setNCData(ncData);
            }
        }

        // Market types 03 and 04 and warrants use high-low prices; 01, 02, and 07 or 08 outside
        // category ZZ use up-down prices. Any exception, for example a null marketType or
        // category, falls back to high-low.
        try {
            if (StockTypeUtil.isTradable(stkItem8)) {
                if (stkItem8.marketType.equals("03") || stkItem8.marketType.equals("04") || StockTypeUtil.isWarrant(activity, stkItem8.category)) {
                    priceType = DiagramNC.PriceType.PRICE_HIGH_LOW;
                } else if (stkItem8.marketType.equals("01") || stkItem8.marketType.equals("02") || ((stkItem8.marketType.equals("07") || stkItem8.marketType.equals("08")) && !stkItem8.category.equals("ZZ"))) {
                    priceType = DiagramNC.PriceType.PRICE_UP_DOWN;
                } else {
                    priceType = DiagramNC.PriceType.PRICE_HIGH_LOW;
                }
            } else {
                priceType = DiagramNC.PriceType.PRICE_HIGH_LOW;
            }
        } catch (Exception e) {
            priceType = DiagramNC.PriceType.PRICE_HIGH_LOW;
        }
        diagramNc.setPriceType(priceType);

        diagramNc.setTextSize(DimensionTextUtility.scaleDp(activity, 12));
        diagramNc.setEmptyTextSize(DimensionTextUtility.scaleDp(activity, 16));

        // Composite views in showMode 0 without new stock detail toggle classical drawing on a
        // single tap; other composite views get double-tap refresh, drag and single-tap price-type
        // handlers.
        if (composite) {
            if (com.drateto.variable.object.AppState.showMode == 0 && !newStockDetail) {
                diagramNc.setOnSingleClick(new DrawClassicalListener(this));
            } else {
                diagramNc.setOnDoubleClick(new RefreshListener3(this));
                diagramNc.setOnViewMove(new ToggleListener(this));
                diagramNc.setOnSingleClick(new PriceTypeListener(this));
            }
        } else {
            // Standalone views only react to taps in showMode 0 while in landscape.
            if (com.drateto.variable.object.AppState.showMode == 0) {
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    diagramNc.setOnSingleClick(new AutoRefreshCallback(this));
                }
            }
        }

        diagramChart = new DiagramChart(activity);
        diagramChart.setVisibility(View.GONE);
        if (stkItem8 != null) {
            diagramChart.setItem(stkItem8);
        }
        if (chartData != null){
            diagramChart.setChartData(chartData);
        }

        diagramChart.setTextSize(DimensionTextUtility.scaleDp(activity, 12));
        diagramChart.setEmptyTextSize(DimensionTextUtility.scaleDp(activity, 16));
        diagramChart.setLineWidth(DimensionTextUtility.scaleDp(activity, 1));

        // In showMode 1 the child keeps volume inside the period chart and the parent places it
        // outside; showMode 2 and new stock detail get a double-tap reload instead.
        if (composite) {
            if (com.drateto.variable.object.AppState.showMode == 1) {
                if (compositeChild) {
                    diagramChart.setVolumeType(DiagramChart.VolumeType.VOLUME_IN);
                } else {
                    diagramChart.setVolumeType(DiagramChart.VolumeType.VOLUME_OUT);
                }
            } else {
                if (com.drateto.variable.object.AppState.showMode == 2 || newStockDetail) {
                    diagramChart.setOnDoubleClick(new ReloadCallback(this));
                } else {
                    diagramChart.setVolumeType(DiagramChart.VolumeType.VOLUME_OUT);
                }
            }
        }

        quoteView = new VolumeDiagram(activity);
        quoteView.setLineWidth(DimensionTextUtility.scaleDp(activity, 1));
        quoteView.setTextSize(DimensionTextUtility.scaleDp(activity, 12));
        quoteView.setItem(stkItem8);
        quoteView.setOnGestureEvent(new ChartScrollListener(this));
        quoteView.setOnQueryPriceLine(new TickBundleProvider(this));

        // In landscape, range labels show if either the resource flag or the SHOW_DIAGRAM_RANGE
        // property asks for them; the trend view always shows them.
        if (!composite) {
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                boolean showRange = activity.getResources().getBoolean(BoolRes.IsShowRange);
                diagramNc.setShowRange(showRange || getConfigProps(activity).getProperty("SHOW_DIAGRAM_RANGE", "N").equals("Y"));
                diagramChart.setShowRange(showRange || getConfigProps(activity).getProperty("SHOW_DIAGRAM_RANGE", "N").equals("Y"));
                quoteView.setShowRange(true);
            }
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full screen and showMode 0 place the charts below the stock info row, other modes below
        // the title line.
        if (isFullScreenMode() || com.drateto.variable.object.AppState.showMode == 0) {
            params.addRule(RelativeLayout.BELOW, ViewIds.view_stock_info);
        } else {
            params.addRule(RelativeLayout.BELOW, ViewIds.view_line_title);
        }

        stockCardView = topItemScroll.findViewById(ViewIds.stock_card_view);
        stockCardView.setStkItem(stockItems);
        stockCardView.setTextSizeName(DimensionTextUtility.scaleDp(activity, 14));
        stockCardView.setTextSizePrice(DimensionTextUtility.scaleDp(activity, 18));
        // Each card is a quarter of the screen height wide, and the strip width is that times the
        // item count; with 4 items the strip equals one screen height.
        stockCardView.setCardWidth((int)(DimensionTextUtility.getScreenHeight(activity) / 4));
        stockCardView.setOnSelectListener(new StockIndexListener(this));
        //設定 StockCardView 的寬度
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) stockCardView.getLayoutParams();
        //每個 item 是 1/4 寬，height 是 56dp
        mp.width = (int)(stockItems.size() * DimensionTextUtility.getScreenHeight(activity) / 4);
        // The strip height is fixed at 56 scaled units.
        mp.height = (int) DimensionTextUtility.scaleDp(activity, 56);

        stockCardView.setLayoutParams(mp);
        stockCardView.invalidate();
        ((RelativeLayout) rootView).addView(topItemScroll, params);

        // All three chart views fill the space below the card strip and overlap; updateRangeView
        // keeps at most one of them visible.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, ViewIds.layout_top_item);
        ((RelativeLayout) rootView).addView(diagramNc, params);

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, ViewIds.layout_top_item);
        ((RelativeLayout) rootView).addView(diagramChart, params);

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, ViewIds.layout_top_item);
        ((RelativeLayout) rootView).addView(quoteView, params);

        // The rotate button is 25 scaled units square, widened to 50 in showMode 3.
        RelativeLayout.LayoutParams rotateLayout = (RelativeLayout.LayoutParams) rotateButton.getLayoutParams();
        rotateLayout.width = (int)DimensionTextUtility.scaleDp(activity, 25);
        if (com.drateto.variable.object.AppState.showMode == 3) {
            rotateLayout.width = (int) DimensionTextUtility.scaleDp(activity, 50);
        }
        rotateLayout.height = (int)DimensionTextUtility.scaleDp(activity, 25);
        rotateLayout.topMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
        rotateLayout.bottomMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
        rotateLayout.rightMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
        rotateButton.setLayoutParams(rotateLayout);
        rotateButton.setContentDescription("RotateBtn");
        rotateButton.setOnClickListener(new RefreshClickListener13(this));

        RelativeLayout.LayoutParams radioLayout = (RelativeLayout.LayoutParams) rangeGroup.getLayoutParams();
        radioLayout.topMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
        radioLayout.bottomMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
        radioLayout.leftMargin = (int)DimensionTextUtility.scaleDp(activity, 2);
        radioLayout.rightMargin = (int)DimensionTextUtility.scaleDp(activity, 2);

        // showMode 3 overrides the right margin with 5 raw pixels instead of a scaled value.
        if (com.drateto.variable.object.AppState.showMode == 3) {
            radioLayout.rightMargin = 5;
            rangeGroup.setLayoutParams(radioLayout);
        }else {
            rangeGroup.setLayoutParams(radioLayout);
        }

        int width;
        // Button width is the screen width minus 210 density-scaled units and the scaled
        // rotate-button width, split evenly over the codes; with no codes the buttons would wrap
        // content, though the loop then adds none.
        if (rangeCodes.length > 0) {
            width = (int) ((((DimensionTextUtility.getScreenWidth(activity) - (210 * activity.getResources().getDisplayMetrics().density)) -
                    DimensionTextUtility.scaleDp(activity, rotateButton.getLayoutParams().width)) / rangeCodes.length));
        } else {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // One button per range code; the id equals the index so the click listener and
        // updateRangeButtonBackground can map a button back to rangeIndex.
        for (int index = 0; index < rangeCodes.length; index++) {
            Button radioButton = (Button) inflater.inflate(LayoutIds.radio_button, rangeGroup, false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            if (com.drateto.variable.object.AppState.showMode == 3) {
                radioButton = (Button) inflater.inflate(LayoutIds.radio_button_stage3, rangeGroup, false);
                radioLayout.height = (int) DimensionTextUtility.scaleDp(activity, 25);
                layoutParams.setMargins(0,
                        0,
                        (int) DimensionTextUtility.scaleDp(activity, 1),
                        0);
            }
            layoutParams.width = width;
            radioButton.setId(index);
            radioButton.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    DimensionTextUtility.scaleDp(
                            activity, composite ? 12 : 14));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(rangeNames[index]);
            radioButton.setContentDescription(rangeNames[index]);

            // The AA5Dtrend button gets a distinct text colour; every other range is white.
            if (rangeCodes[index].equals("AA5Dtrend")) { // 五日走勢
                radioButton.setTextColor(0xFFF8E71C);
            } else {
                radioButton.setTextColor(0xFFFFFFFF);
            }

            // Child composites only get click handling in showMode 1 or new stock detail; other
            // children show the range row without reacting to taps.
            if(com.drateto.variable.object.AppState.showMode == 1 || !compositeChild || newStockDetail){
                radioButton.setOnClickListener(clickListener);
            }

            if (com.drateto.variable.object.AppState.showMode == 3) {
                if (index == rangeIndex) {
                    radioButton.setBackgroundResource(DrawableIds.shape_gray_stage3);
                } else {
                    radioButton.setBackgroundResource(DrawableIds.bg_btn_radio_stage3);
                }
            } else {
                if (index == rangeIndex) {
                    radioButton.setBackgroundResource(DrawableIds.shape_gray);
                } else {
                    radioButton.setBackgroundResource(DrawableIds.bg_btn_radio);
                }
            }
            rangeGroup.addView(radioButton, layoutParams);
        }

        // Standalone and child views know their size now: in full-screen landscape, or outside
        // full screen, the basis is half the screen width plus 31 scaled units; full-screen
        // portrait uses the whole width.
        if (!composite || compositeChild) {
            if (isFullScreenMode()) {
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    chartHeight = (int) DimensionTextUtility.getScreenWidth(activity) / 2 + (int) DimensionTextUtility.scaleDp(activity, 31);
                } else {
                    chartHeight = (int) DimensionTextUtility.getScreenWidth(activity);
                }
            } else {
                chartHeight = (int) DimensionTextUtility.getScreenWidth(activity) / 2 + (int) DimensionTextUtility.scaleDp(activity, 31);
            }
            layoutRangeButtons();
        }
        else if (chartHeight == 0) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthListener(this));
        }
        else {
            layoutRangeButtons();
        }

        // Child composites put volume outside only when volumeOut is set or in layout state 0 of
        // new stock detail; otherwise volume sits inside and period labels follow viewState 2.
        if (compositeChild) {
            if (volumeOut) {
                diagramNc.setVolumeType(DiagramNC.VolumeType.VOLUME_OUT);
            }
            else {
                if (viewState == 0 && newStockDetail) {
                    diagramNc.setVolumeType(DiagramNC.VolumeType.VOLUME_OUT);
                    diagramChart.setVolumeType(DiagramChart.VolumeType.VOLUME_OUT);
                    diagramChart.setShowPeriod(false);
                } else {
                    diagramNc.setVolumeType(DiagramNC.VolumeType.VOLUME_IN);
                    diagramChart.setVolumeType(DiagramChart.VolumeType.VOLUME_IN);
                    diagramChart.setShowPeriod(viewState == 2);
                }
            }
        } else {
            // Non-child views in showMode 3 use inside volume when simple and outside otherwise;
            // showMode 1 always uses outside; other modes choose inside only for viewState 2.
            if (com.drateto.variable.object.AppState.showMode == 3) {
                if (config.getBoolean("Simple")) {
                    diagramNc.setVolumeType(DiagramNC.VolumeType.VOLUME_IN);
                } else {
                    diagramNc.setVolumeType(DiagramNC.VolumeType.VOLUME_OUT);
                    diagramChart.setVolumeType(DiagramChart.VolumeType.VOLUME_OUT);
                    diagramChart.setShowPeriod(false);
                }
            }
            else {
                if (com.drateto.variable.object.AppState.showMode == 1) {
                    diagramNc.setVolumeType(DiagramNC.VolumeType.VOLUME_OUT);
                    diagramChart.setVolumeType(DiagramChart.VolumeType.VOLUME_OUT);
                }
                else {
                    diagramNc.setVolumeType(viewState == 2 ?
                            DiagramNC.VolumeType.VOLUME_IN :
                            DiagramNC.VolumeType.VOLUME_OUT);
                    diagramChart.setVolumeType(viewState == 2 ?
                            DiagramChart.VolumeType.VOLUME_IN :
                            DiagramChart.VolumeType.VOLUME_OUT);
                    diagramChart.setShowPeriod(viewState == 2);
                }
            }
        }

        // The views start empty while ncData and chartData stay in the fields, so the first query
        // can still be built incrementally from ncData.
        diagramNc.setNCData(null);
        diagramChart.setChartData(null);
        updateRangeView();
        updateRangeButtonBackground();

        return rootView;
    }

    /**
     * Landscape to portrait hides the root until the configuration change is handled; portrait to
     * landscape sets rotated so onConfigurationChanged opens the landscape diagram.
     */
    final void toggleOrientation() {
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            rootView.setVisibility(View.INVISIBLE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (isFullScreenMode()) {
                setHostVisible(true);
            }
        }
        else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            rotated = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The current position and item are written into the back-stack bundle so the
            // landscape fragment, created with IsCompositeData, reads the same stock in onCreate.
            Bundle getFromWrite = AppHelper.peekBackStackBundle();
            itemPosition = getFromWrite.getInt(ConfigKeys.KEY_POSITION, 0);
            STKItem currentItem = stockItems.get(itemPosition);
            getFromWrite.putParcelable(ConfigKeys.KEY_STK_ITEM, currentItem);
            if (isFullScreenMode()) {
                setHostVisible(false);
            }
        }
    }

    /**
     * Chooses the visible view by the prefix of the selected code: NCEX shows the intraday chart,
     * CHART2 the period chart, AA5Dtrend the trend view, and any other code hides all three.
     */
    final void updateRangeView() {
        requestPending = false;
        if (rangeCodes[rangeIndex].startsWith("NCEX")) {
            ncRequested = false;
            diagramNc.setVisibility(View.VISIBLE);
            diagramChart.setVisibility(View.GONE);
            quoteView.setVisibility(View.GONE);
        }
        else if (rangeCodes[rangeIndex].startsWith("CHART2")) {
            diagramNc.setVisibility(View.GONE);
            diagramChart.setVisibility(View.VISIBLE);
            // CHART2 codes are underscore separated; an optional fourth part M or Y switches the
            // time axis to months or years, and any other value leaves the previous time type.
            String[] split = rangeCodes[rangeIndex].split("_");
            diagramChart.setRangeText(rangeNames[rangeIndex]);

            if (split.length > 3) {
                if (split[3].equalsIgnoreCase("M")) {
                    diagramChart.setTimeType(DiagramChart.TimeType.MONTH);
                }
                else if (split[3].equalsIgnoreCase("Y")) {
                    diagramChart.setTimeType(DiagramChart.TimeType.YEAR);
                }
            }
            quoteView.setVisibility(View.GONE);
        }
        else if (rangeCodes[rangeIndex].startsWith("AA5Dtrend")) {
            diagramNc.setVisibility(View.GONE);
            diagramChart.setVisibility(View.GONE);
            quoteView.setVisibility(View.VISIBLE);
        }
        else {
            diagramNc.setVisibility(View.GONE);
            diagramChart.setVisibility(View.GONE);
            quoteView.setVisibility(View.GONE);
        }

        // New stock detail reports the selected range index to the parent fragment with request
        // code 1009.
        if (newStockDetail) {
            Intent intent = new Intent();
            intent.putExtra("index", rangeIndex);
            getParentFragment().onActivityResult(1009, 0, intent);
        }
    }

    /**
     * Checks support, hides the placeholder, signals loading, then queries the item's stock record
     * on its market server; an unsupported item or one with an error message gets the placeholder
     * and loses push updates.
     */
    private void loadPublishData() {
        if (stkItem8 == null) {
            return;
        }

        // An empty set means every item is supported; otherwise a match on the market type alone,
        // on market type and category joined by an underscore, or on the category after a leading
        // underscore rejects the item, so with type 05 and category AB the entries 05, 05_AB and
        // _AB all match.
        if (unsupportedSet.size() == 0) {
            supported = true;
        }
        else {
            String group = stkItem8.marketType;
            String category = stkItem8.category;

            supported = true;

            if (unsupportedSet.contains(group)) {
                supported = false;
            }
            else if (unsupportedSet.contains(group + "_" + category)) {
                supported = false;
            }
            else if (unsupportedSet.contains("_" + category)) {
                supported = false;
            }
        }

        if (supported && stkItem8.errorMessage == null) {
            notSupportView.setVisibility(View.INVISIBLE);
            if (composite) {
                // Composite views signal through uiHandler message codeFive where standalone views
                // call host.refreshContent.
                uiHandler.sendEmptyMessage(codeFive);
            }
            else {
                host.refreshContent();
            }

            PublishTelegram signal = PublishTelegram.getInstance();
            requestId = signal.query(signal.getSuffixMarketCode(stkItem8.code, true),
                    TelegramRequestBuilder.getInstance().buildStockQuery(stkItem8.code), new QueryResponseCallback4(this));

            // A negative id is an error code; it becomes a toast and the loading state is cleared
            // through codeSix or host.clearData.
            if (requestId < 0) {
                ToastUtility.showToast(activity, getResString(requestId));
                if (composite) {
                    uiHandler.sendEmptyMessage(codeSix);
                }
                else {
                    host.clearData();
                }
            }
        }
        else {
            if (stkItem8.errorMessage != null) {
                TextView unSupport = notSupportView.findViewWithTag("Text");
                unSupport.setText(String.format(getProps(activity).getProperty("FUNCTION_NOT_SUPPORT_1"), getProps(activity).getProperty("RT_DIAGRAM")));
            }
            else {
                TextView errorText = notSupportView.findViewWithTag("Text");
                errorText.setText(String.format(getProps(activity).getProperty("ERROR_ITEM") + "(%s)", getProps(activity).getProperty("RT_DIAGRAM")));
            }
            notSupportView.bringToFront();
            notSupportView.setVisibility(View.VISIBLE);
            NetworkManager.getInstance().removePushListener(networkCallback);
        }
    }

    /**
     * Sends the query for the selected range; the reply is handled by NcQueryCallback,
     * ChartQueryCallback or the trend callback, and a negative id shows the error and clears the
     * loading state.
     */
    final void requestRangeData() {
        if (composite) {
            uiHandler.sendEmptyMessage(codeFive);
        }
        else {
            host.refreshContent();
        }

        if (rangeCodes[rangeIndex].startsWith("NCEX")) {
            ncRequested = true;
            String telegram;
            StringBuilder min = new StringBuilder();

            // With data already held, the NC query asks for points after the last key, so keys
            // ending at 120 give a start of 121, and it passes the concatenated tags, name and
            // group id of the held data.
            if (ncData != null && !ncData.keys.isEmpty()) {
                for (int i = 0; i < ncData.tags.size(); i++){
                    min.append(ncData.tags.get(i));
                }

                // The RDX variant uses the first eight characters of the item's date followed by
                // six zeros and is built the same way whether or not data is held.
                if (com.drateto.variable.object.AppState.isUseRdx()) {
                    telegram = TelegramRequestBuilder.getInstance().buildRdxQuery(stkItem8.code,
                            "1", "N",
                            stkItem8.date.substring(0,8) + "000000",
                            "0",
                            true);
                }
                else{
                    telegram = TelegramRequestBuilder.getInstance().buildNcQuery(true, stkItem8.code, stkItem8.marketType,
                            String.valueOf(min), ncData.name, String.valueOf(ncData.groupId),
                            String.valueOf(ncData.keys.get(ncData.keys.size() - 1)+1));
                }
            }
            else {
                if (com.drateto.variable.object.AppState.isUseRdx()) {
                    telegram = TelegramRequestBuilder.getInstance().buildRdxQuery(stkItem8.code,
                            "1", "N",
                            stkItem8.date.substring(0,8) + "000000",
                            "0",
                            true);
                }
                else {
                    telegram = TelegramRequestBuilder.getInstance().buildNcQuery(true, stkItem8.code, stkItem8.marketType, "", "", "", "");
                }
            }

            PublishTelegram signal = PublishTelegram.getInstance();
            requestId = signal.query(signal.getSuffixMarketCode(stkItem8.code, true), telegram, new NcQueryCallback(this));

            if (requestId < 0) {
                ToastUtility.showToast(activity, getResString(requestId));
                if (composite) {
                    uiHandler.sendEmptyMessage(codeSix);
                }
                else {
                    host.clearData();
                }
            }
        }
        else if (rangeCodes[rangeIndex].startsWith("CHART2")) {
            // Range and term are the second and third underscore-separated parts of the CHART2
            // code; a code with fewer parts throws an index exception here.
            String chartRange = rangeCodes[rangeIndex].split("_")[1];
            String chartTerm = rangeCodes[rangeIndex].split("_")[2];

            String telegram;
            if (com.drateto.variable.object.AppState.isUseRdx()) {
                telegram = TelegramRequestBuilder.getInstance().buildRdxQuery(stkItem8.code, "6", "N",
                        "", chartTerm, true);
            }
            else {
                telegram = TelegramRequestBuilder.getInstance().buildChartQuery(stkItem8.code, stkItem8.marketType, chartRange, "N",
                        "", chartTerm, true);
            }

            // The chart listener is kept in a field; RDX mode sends the query over HTTP, otherwise
            // to the item's market server, and the id goes to requestIdChart.
            telegramListener = new ChartQueryCallback(this);
            PublishTelegram signal = PublishTelegram.getInstance();
            if (com.drateto.variable.object.AppState.isUseRdx()) {
                requestIdChart = PublishTelegram.getInstance().queryHttp(telegram, telegramListener);
            }
            else {
                requestIdChart = signal.query(signal.getSuffixMarketCode(stkItem8.code, true), telegram, telegramListener);
            }

            if (requestIdChart < 0) {
                ToastUtility.showToast(activity, getResString(requestIdChart));
                if (composite) {
                    uiHandler.sendEmptyMessage(codeSix);
                }
                else {
                    host.clearData();
                }
            }
        }
        else if (rangeCodes[rangeIndex].startsWith("AA5Dtrend")) {
            requestAa5dTrend();
        }
    }

    /**
     * Splits chartHeight minus 25 scaled units (62 in showMode 3) evenly over the buttons and fits
     * each label into that width; at 900 pixels left with 6 buttons each gets 150.
     */
    final void layoutRangeButtons() {
        if (rangeGroup.getChildCount() > 0) {
            buttonWidth = (int) ((chartHeight - DimensionTextUtility.scaleDp(activity, 25)) / rangeGroup.getChildCount());
            if (com.drateto.variable.object.AppState.showMode == 3) {
                buttonWidth = (int) ((chartHeight - DimensionTextUtility.scaleDp(activity, 62)) / rangeGroup.getChildCount());
            }
            for (int index = 0; index < rangeGroup.getChildCount(); index++) {
                Button button = (Button)rangeGroup.getChildAt(index);
                DimensionTextUtility.setFittedText(button, rangeNames[index],
                        buttonWidth,
                        DimensionTextUtility.scaleDp(activity, composite ? 12 : 14)
                );
                if(com.drateto.variable.object.AppState.showMode == 1 || !compositeChild){
                    button.setOnClickListener(clickListener);
                }
            }

            // Visibility is refreshed only when buttons exist, because updateRangeView indexes
            // rangeCodes.
            updateRangeView();
        }

        // Child views in showMode 2, and simple or child views in showMode 3, are forced back to
        // range 0 before highlighting.
        if (com.drateto.variable.object.AppState.showMode == 2 && compositeChild) {
            rangeIndex = 0;
        }
        else if (com.drateto.variable.object.AppState.showMode == 3 && (config.getBoolean("Simple") || compositeChild)) {
            rangeIndex = 0;
        }
        updateRangeButtonBackground();
    }

    /**
     * Highlights the button whose index equals rangeIndex with the gray shape and gives the rest
     * the radio background, using the showMode 3 variants there.
     */
    final void updateRangeButtonBackground() {
        int total = rangeGroup.getChildCount();
        if (total > 0) {

            for (int index = 0; index < total; index++) {
                Button button = (Button) rangeGroup.getChildAt(index);

                if (com.drateto.variable.object.AppState.showMode == 3) {
                    if (index == rangeIndex) {
                        button.setBackgroundResource(DrawableIds.shape_gray_stage3);
                    } else {
                        button.setBackgroundResource(DrawableIds.bg_btn_radio_stage3);
                    }
                } else {
                    if (index == rangeIndex) {
                        button.setBackgroundResource(DrawableIds.shape_gray);
                    } else {
                        button.setBackgroundResource(DrawableIds.bg_btn_radio);
                    }
                }
            }
        }
    }

    /**
     * Hides the intraday query line whenever visibility changes so a stale crosshair is not shown
     * when the page returns.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (diagramNc != null) {
            diagramNc.hideQueryLine();
        }
    }

    /**
     * In showMode 3 queued handler work is dropped and the parent gets request 100 with the area
     * for simple views, or 101 otherwise; other modes broadcast a window change for the configured
     * FRAME.
     */
    final void notifyClose() {
        if (com.drateto.variable.object.AppState.showMode == 3) {
            if (com.drateto.variable.object.AppState.showMode == 3) {
                if (handler.hasMessages(codeZero)) {
                    handler.removeMessages(codeZero);
                }
                handler.removeCallbacksAndMessages(null);
            }
            if (config.getBoolean("Simple")) {
                getParentFragment().onActivityResult(100, config.getInt("Area"), null);
            } else {
                getParentFragment().onActivityResult(101, 0, null);
            }
        } else {
            String frameString = config.getString("FRAME");
            if (frameString != null) {
                Bundle bundle = new Bundle();
                bundle.putString("FRAME", frameString);
                AppState.ObserverBus.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
            }
        }
    }

    /**
     * Passes the scroll enable state to whoever owns the pager: the parent fragment in showMode 3,
     * an observer broadcast in showMode 1 new-one mode, or a FRAME-tagged broadcast otherwise.
     */
    void setScrollEnabled(boolean isEnabled) {
        if (com.drateto.variable.object.AppState.showMode == 3) {
            if (config.getBoolean("Simple")) {
                Intent intent = new Intent();
                intent.putExtra("Area", config.getInt("Area"));
                intent.putExtra("ScrollStatus", isEnabled);
                getParentFragment().onActivityResult(102, 0, intent);
            } else if (config.getBoolean("Medium")) {
                Intent intent = new Intent();
                intent.putExtra("Scroll", isEnabled);
                getParentFragment().onActivityResult(2, 0, intent);
            }
        }
        else if(com.drateto.variable.object.AppState.showMode == 1 && com.drateto.variable.object.AppState.isNewOneMode){
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsScroll", isEnabled);
            AppState.ObserverBus.notifyObservers(
                    EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL, bundle, null);
        } else {
            String frameString = config.getString("FRAME");
            if (frameString != null) {
                Bundle bundle = new Bundle();
                bundle.putString("FRAME", frameString);
                bundle.putBoolean("IsScroll", isEnabled);
                AppState.ObserverBus.notifyObservers(
                        EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL, bundle, null);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The same forced range 0 rule as layoutRangeButtons is applied before rangeIndex is
        // passed on.
        if (com.drateto.variable.object.AppState.showMode == 2 && compositeChild) {
            rangeIndex = 0;
        }
        else if (com.drateto.variable.object.AppState.showMode == 3 && (config.getBoolean("Simple") || compositeChild)) {
            rangeIndex = 0;
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
             // After a user rotation into landscape, non-simple views open a new diagram through
             // the host with request 1001, passing IsCompositeData, the range index and the
             // classical drawing flag when set.
             if ((!compositeChild || com.drateto.variable.object.AppState.showMode == 1 || com.drateto.variable.object.AppState.showMode == 0) &&
                    !config.getBoolean("Simple") && rotated) {
                rotated = false;
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "RTDiagram");
                Bundle configBundle = new Bundle();
                configBundle.putBoolean("IsCompositeData", true);
                configBundle.putInt("RangeCodeIndex", rangeIndex);
                if (drawClassical){
                    configBundle.putBoolean("isDrawClassical", drawClassical);
                }
                bundle.putBundle("Config", configBundle);
                host.addFragment(bundle, 1001, host.getCurrentFragment());
            }
            else{
                // New stock detail children open the landscape diagram from their grandparent
                // fragment and disable the host first.
                if (newStockDetail && !config.getBoolean("Simple") && rotated){
                    rotated = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("FunctionType","EventManager");
                    bundle.putString("FunctionEvent","RTDiagram");
                    Bundle configBundle = new Bundle();
                    configBundle.putBoolean("IsCompositeData", true);
                    configBundle.putBoolean("NewStockDetail", true);
                    configBundle.putInt("RangeCodeIndex", rangeIndex);
                    bundle.putBundle("Config", configBundle);
                    host.setEnabled(false);
                    host.addFragment(bundle, 1001, getParentFragment().getParentFragment());
                }
            }
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rotated = false;
            // Returning to portrait in showMode 3 or 0 pops this landscape diagram unless it is a
            // simple view.
            if (com.drateto.variable.object.AppState.showMode == 3 || com.drateto.variable.object.AppState.showMode == 0) {
                if (!config.getBoolean("Simple")) {
                    getFragmentManager().popBackStack();
                }
            }
            else {
                // Other modes tell the target fragment which range was last shown, except in new
                // stock detail, so the portrait view can follow, then pop the back stack, ignoring
                // a pop attempted after state was saved.
                if (getTargetFragment() != null) {
                    if (newStockDetail) {
                        Intent intent = new Intent();
                        intent.putExtra("FUNCTION_CODE", "RTDiagram");
                        getTargetFragment().onActivityResult(
                                getTargetRequestCode(), 0, intent);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("RangeCodeIndex", rangeIndex);
                        intent.putExtra("FUNCTION_CODE", "RTDiagram");
                        getTargetFragment().onActivityResult(
                                getTargetRequestCode(), 0, intent);

                        Intent targetIntent = new Intent();
                        targetIntent.putExtra("FUNCTION_CODE", "RTDiagram");

                        try {
                            getTargetFragment().onActivityResult(200, 0, targetIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    getFragmentManager().popBackStack();
                } catch (IllegalStateException ignore) {
                }
            }
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // In landscape, back is consumed and codeTen is posted after 300 ms instead of closing
        // straight away.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                uiHandler.sendEmptyMessageDelayed(codeTen, 300);
                return true;
            }
        }
        return super.onKey(keyCode, event);
    }

    /**
     * showMode 3 writes the name to the title text; other modes show the code when the name is
     * null or the market type is 11, 12 or 13, and the name otherwise.
     */
    final void updateTitle() {
        if (stockItems != null) {
            if (com.drateto.variable.object.AppState.showMode == 3) {
                titleText.setText(stockItems.get(itemPosition).name);
            }
            else if (stockItems.get(itemPosition).name == null) {
                slidingView.setTextName(stockItems.get(itemPosition).code);
            }
            else if (stockItems.get(itemPosition).marketType != null &&
                    (stockItems.get(itemPosition).marketType.equals("11") ||
                            stockItems.get(itemPosition).marketType.equals("12") ||
                            stockItems.get(itemPosition).marketType.equals("13"))) {
                slidingView.setTextName(stockItems.get(itemPosition).code);
            }else {
                slidingView.setTextName(stockItems.get(itemPosition).name);
            }
        }
    }

    final void resetSliding() {
        if (slidingView != null) {
            slidingView.toggleSelected();
        }
    }

    final void showPrevItem() {
        // Wraps around both ends: with 5 items, previous from 0 goes to 4 and next from 4 goes to
        // 0.
        itemPosition = itemPosition == 0 ? stockItems.size() - 1 : itemPosition - 1;
        // The new position and item go into the back-stack bundle so recreated or composite views
        // read the same stock, then the title and header are redrawn before codeTwo is posted.
        Bundle bundle = AppHelper.peekBackStackBundle();
        bundle.putInt(ConfigKeys.KEY_POSITION, itemPosition);
        STKItem item = stockItems.get(itemPosition);
        bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
        stkItem8 = item;
        updateTitle();
        refreshStockInfo();
        requestPending = false;
        pendingFlag = false;
        uiHandler.sendEmptyMessage(codeTwo);
    }

    final void showNextItem() {
        itemPosition = itemPosition == stockItems.size() - 1 ? 0 : itemPosition + 1;
        Bundle bundle = AppHelper.peekBackStackBundle();
        bundle.putInt(ConfigKeys.KEY_POSITION, itemPosition);
        STKItem item = stockItems.get(itemPosition);
        stkItem8 = item;
        bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
        updateTitle();
        refreshStockInfo();
        requestPending = false;
        pendingFlag = false;
        uiHandler.sendEmptyMessage(codeTwo);
    }

    final void reloadIfLandscape() {
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            loadPublishData();
        }
    }

    /**
     * A connected event reloads only if it comes from the server of the item at itemPosition; any
     * other state clears the loading state and the host's data.
     */
    @Override
    protected void onResponse(StatusEvent e) {
        if (e.state == 0) {
            PublishTelegram signal = PublishTelegram.getInstance();
            STKItem item = stockItems.get(itemPosition);
            if (e.serverName.equals(signal.getSuffixMarketCode(item.code, true))) {
                loadPublishData();
            }
        }
        else {
            uiHandler.sendEmptyMessage(codeSix);
            host.clearData();
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        try {
            // Price type is recomputed only when the code changes, when a market type first
            // becomes known for an error-free item, or on the first selection flagged by IsFirst,
            // which is then cleared.
            if (stkItem8 != null && (stkItem8.code == null || !stkItem8.code.equals(item.code)
                    || (item.errorMessage == null && stkItem8.marketType == null && item.marketType != null) || config.getBoolean("IsFirst"))) {
                config.putBoolean("IsFirst", false);
                if (StockTypeUtil.isTradable(item)) {
                    if (item.marketType.equals("03") || item.marketType.equals("04") || StockTypeUtil.isWarrant(activity, item.category)) {
                        priceType = DiagramNC.PriceType.PRICE_HIGH_LOW;
                    }
                    else if (item.marketType.equals("01") || item.marketType.equals("02") || ((item.marketType.equals("07")) || item.marketType.equals("08")) && !item.category.equals("ZZ")) {
                        priceType = DiagramNC.PriceType.PRICE_UP_DOWN;
                    }
                    else {
                        priceType = DiagramNC.PriceType.PRICE_HIGH_LOW;
                    }
                }
                else {
                    priceType = DiagramNC.PriceType.PRICE_HIGH_LOW;
                }
            }
        }
        catch (Exception e) {
            priceType = DiagramNC.PriceType.PRICE_HIGH_LOW;
        }
        // Switching items drops held data and queued messages so replies for the old item cannot
        // redraw the new one.
        stkItem8 = item;
        ncData = null;
        chartData = null;
        if (isFullScreenMode()) {
            updateStockText(stkItem8);
        }
        if (diagramNc != null) {
            diagramNc.setIsDrawClassical(drawClassical);
            diagramNc.setItem(stkItem8);
            diagramNc.setPriceType(priceType);
            diagramChart.setItem(stkItem8);
            diagramNc.setNCData(null);
            diagramChart.setChartData(null);
            diagramNc.invalidate();
            diagramChart.invalidate();
        }
        if (quoteView != null) {
            quoteView.setItem(stkItem8);
            quoteView.reset();
            quoteView.invalidate();
        }
        requestPending = false;
        pendingFlag = false;
        handler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Repeats the support check of loadPublishData, and if supported sends the range query only
     * once the item has an open price.
     */
    @Override
    public void refresh() {
        refreshStockInfo();
        if (unsupportedSet.size() == 0) {
            supported = true;
        }
        else {
            String group = stkItem8.marketType;
            String category = stkItem8.category;
            supported = true;
            if (unsupportedSet.contains(group)) {
                supported = false;
            }else if (unsupportedSet.contains(group + "_" + category)){
                supported = false;
            }else if (unsupportedSet.contains("_" + category)){
                supported = false;
            }
        }
        if (supported && stkItem8 != null && stkItem8.errorMessage == null) {
            notSupportView.setVisibility(View.INVISIBLE);
            // New stock detail composites in showMode 0 resync rangeIndex from preferences so a
            // range chosen in another view is used.
            if (com.drateto.variable.object.AppState.showMode == 0) {
                if (newStockDetail && composite) {
                    rangeIndex = AppState.Preferences.getInt(ConfigKeys.rtDiagramRangeIndex);
                    updateRangeView();
                    updateRangeButtonBackground();
                }
            }
            if (stkItem8.open != null) {
                requestRangeData();
            }
        }
        else {
            if (stkItem8 != null && stkItem8.errorMessage != null){
                TextView errorText = notSupportView.findViewWithTag("Text");
                errorText.setText(String.format(getProps(activity).getProperty("ERROR_ITEM") + "(%s)", getProps(activity).getProperty("RT_DIAGRAM")));
            }
            else{
                TextView unSupport = notSupportView.findViewWithTag("Text");
                unSupport.setText(String.format(getProps(activity).getProperty("FUNCTION_NOT_SUPPORT_1"), getProps(activity).getProperty("RT_DIAGRAM")));
            }

            notSupportView.bringToFront();
            notSupportView.setVisibility(View.VISIBLE);
            NetworkManager.getInstance().removePushListener(networkCallback);
        }
    }

    /**
     * Applies a pushed quote to the left item, patching the last NC point when data is held, then
     * redraws on the UI thread and sets pendingFlag.
     */
    @Override
    public void onItemPairSelected(STKItem left, STKItem right) {
        super.onItemPairSelected(left, right);
        stkItem8 = left;
        if (ncData != null){
            updateNcDataFromItem(stkItem8);
        }
        diagramNc.setIsDrawClassical(drawClassical);
        diagramNc.setItem(stkItem8);
        diagramChart.setItem(stkItem8);
        uiHandler.sendEmptyMessage(codeEleven);
        activity.runOnUiThread(new RefreshRunnable3(this));
        pendingFlag = true;
    }

    /**
     * Maps the quote time to a minute offset from the first NC tag; for 09:30 against a 0900 tag
     * that is 570 minus 540 plus 1, so 31, and only a match with the last key updates that point.
     */
    private void updateNcDataFromItem(STKItem item) {
        Date stkDate = null;
        Date ncDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            stkDate = sdf.parse(item.date.substring(0,4) + "-" + item.date.substring(4,6) + "-" + item.date.substring(6,8));
            ncDate = sdf.parse(String.valueOf(ncData.year) + "-" + String.valueOf(ncData.month) + "-" + String.valueOf(ncData.day));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Hour and minute come from the last six characters of item.date, whose final two digits
        // are ignored.
        int[] stkTime = {
                Integer.parseInt(item.date.substring(item.date.length() - 6, item.date.length() - 4)),
                Integer.parseInt(item.date.substring(item.date.length() - 4, item.date.length() - 2))
        };

        int[] times = {
                Integer.parseInt(ncData.tags.get(0).substring(0, 2)),
                Integer.parseInt(ncData.tags.get(0).substring(2, 4))
        };

        int position = 0;
        int stkMins = stkTime[0] * 60 + stkTime[1];
        int ncMins = times[0] * 60 + times[1];

        // a quote time before the session start wraps past midnight
        if (stkMins < ncMins){
            if (stkDate != null && ncDate != null){
                if (stkDate.compareTo(ncDate) >= 0){
                    position = stkMins + (60 * 24 - ncMins);
                }else{
                    return;
                }
            }else{
                return;
            }
        }else{
            position = stkMins - ncMins;
        }

        position += 1;
        if (ncData.keys.size() == 0){
            return;
        }
        int length = ncData.keys.size() - 1;
        if (position == ncData.keys.get(ncData.keys.size() - 1)) {
            if (item.deal != null) {
                ncData.closePrices.set(length, Float.parseFloat(item.deal));
                ncData.labels.set(length, item.deal);
            }
            // Volume is skipped for category ZZ; market type 06 with a positive unit stores volume
            // divided by unit, and an unparsable volume is stored as 0.
            if (!item.category.equals("ZZ")) {
                if (item.unit != null && Integer.parseInt(item.unit) > 0  && item.marketType.equals("06")) {
                    float result = Float.parseFloat(item.volume) / Float.parseFloat(item.unit);
                    ncData.volumes.set(length, result);
                    ncData.notes.set(length, BigDecimal.valueOf(result).toPlainString());
                }else {
                    try{
                        ncData.volumes.set(length, Float.parseFloat(item.volume));
                        ncData.notes.set(length, item.volume);
                    }catch (Exception e){
                        ncData.volumes.set(length, Float.parseFloat("0"));
                        ncData.notes.set(length, "0");
                    }
                }
            }
            if (item.hi != null) {
                ncData.highPrices.set(length, Float.parseFloat(item.hi));
            }
            if (item.low != null) {
                ncData.lowPrices.set(length, Float.parseFloat(item.low));
            }
            if (item.open != null) {
                ncData.openPrices.set(length, Float.parseFloat(item.open));
            }
        }

        diagramNc.invalidate();
        diagramChart.invalidate();
    }

    /**
     * Resets both request ids and the chart listener, empties data and views, clears queued
     * messages and hides the query line so the chosen item starts fresh.
     */
    @Override
    public void onDismiss() {
        requestId = -999;
        requestIdChart = -999;
        telegramListener = null;
        diagramNc.setIsDrawClassical(drawClassical);
        diagramNc.setItem(stkItem8);
        diagramChart.setItem(stkItem8);
        quoteView.setItem(stkItem8);
        ncData = null;
        chartData = null;

        diagramNc.setNCData(null);
        diagramChart.setChartData(null);
        requestPending = false;
        pendingFlag = false;
        refreshStockInfo();
        handler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        diagramNc.hideQueryLine();
    }

    /**
     * Only full screen or showMode 0 has the stock info row; it is hidden in landscape and for new
     * stock detail, and previous and next buttons appear only in landscape with more than one
     * item.
     */
    final void refreshStockInfo() {
        if (isFullScreenMode() || com.drateto.variable.object.AppState.showMode == 0) {
            if (newStockDetail || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setStockInfoVisible(false);
            }
            else {
                setStockInfoVisible(true);
            }

            int textColor = StockColorHelper.switchItem(stkItem8);
            stockIdText = rootView.findViewWithTag("TextStockID");
            stockIdText.setTextSize(18);
            stockIdText.setTextColor(textColor);
            if (com.drateto.variable.object.AppState.showMode == 0 && !newStockDetail) {
                stockIdText.setSingleLine(true);
                stockIdText.setMovementMethod(new ScrollingMovementMethod());
            }
            stockTimeText = rootView.findViewWithTag("TextStockTime");
            stockTimeText.setTextSize(18);

            Button button = rootView.findViewById(ViewIds.btn_prev);
            DimensionTextUtility.setFittedTextColor(
                    button, activity.getResources().getString(StringIds.menu_header_pre),
                    (int)DimensionTextUtility.scaleDp(activity, 78),
                    DimensionTextUtility.scaleDp(activity, 15), 0xFFFFFFFF
            );
            Button secondBtn = rootView.findViewById(ViewIds.btn_next);
            DimensionTextUtility.setFittedTextColor(
                    secondBtn, activity.getResources().getString(StringIds.menu_header_next),
                    (int)DimensionTextUtility.scaleDp(activity, 78),
                    DimensionTextUtility.scaleDp(activity, 15), 0xFFFFFFFF
            );
            button.setBackgroundResource(DrawableIds.phn_btn_selector_transparent);
            button.setOnClickListener(new FirstButtonClickListener(this));
            secondBtn.setBackgroundResource(DrawableIds.phn_btn_selector_transparent);
            secondBtn.setOnClickListener(new SecondButtonClickListener(this));
            // The time text aligns left of the previous button when the buttons show and to the
            // parent's right edge otherwise.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stockTimeText.getLayoutParams();
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (stockItems.size() > 1) {
                    button.setVisibility(View.VISIBLE);
                    secondBtn.setVisibility(View.VISIBLE);
                    layoutParams.addRule(RelativeLayout.LEFT_OF, ViewIds.btn_prev);
                }
                else {
                    button.setVisibility(View.GONE);
                    secondBtn.setVisibility(View.GONE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
            }
            else {
                button.setVisibility(View.GONE);
                secondBtn.setVisibility(View.GONE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            updateStockText(stkItem8);
        }
    }

    private void setStockInfoVisible(boolean isVisible) {
        stockInfoView = rootView.findViewById(ViewIds.view_stock_info);
        if (stockInfoView != null) {
            if (isVisible) {
                stockInfoView.setVisibility(View.VISIBLE);
            }
            else {
                stockInfoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows name and code, fitted to two thirds of the screen width when wider outside showMode 0,
     * then a time built from prefix, category and tradeUnit, each shown as "--" when null.
     */
    private void updateStockText(STKItem item) {
        if (item != null) {
            String name;
            if (item.name == null) {
                name = " ";
            }
            else {
                name = item.name + "(" + item.code + ")";
            }

            Rect result = new Rect();
            stockIdText.getPaint().getTextBounds(name, 0, name.length(), result);
            if (com.drateto.variable.object.AppState.showMode == 0 && !newStockDetail) {
                stockIdText.setText(name);
            }
            else {
                if (result.width() > DimensionTextUtility.getScreenWidth(activity) * 2 / 3f) {
                    DimensionTextUtility.setFittedText(
                            stockIdText, name,
                            ((int)DimensionTextUtility.getScreenWidth(activity) * 2) / 3,
                            DimensionTextUtility.scaleDp(activity, 18));
                }
                else {
                    stockIdText.setText(name);
                }
            }

            try {
                String hour, minute, second;
                if (item.prefix == null) {
                    hour = "--";
                }else {
                    hour = item.prefix;
                }
                if (item.category == null) {
                    minute = "--";
                }else{
                    minute = item.category;
                }
                if (item.tradeUnit == null) {
                    second = "--";
                }else{
                    second = item.tradeUnit;
                }
                String pattern = String.format("%s:%s:%s",
                        hour,
                        minute,
                        second);
                stockTimeText.setText(pattern);
            } catch (Exception e) {
                stockTimeText.setText("--/-- --:--:--");
            }
        }
    }

    /**
     * In showMode 0 new stock detail portrait the action bar is hidden and the title bar shown
     * unless viewState is 2; medium showMode 3 composites report their function code to the parent
     * with request 1.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (com.drateto.variable.object.AppState.showMode == 0 && config.getBoolean("NewStockDetail")) {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (titleBar != null) {
                    if (newStockDetail && viewState != 2) {
                        titleBar.setVisibility(View.VISIBLE);
                    } else {
                        titleBar.setVisibility(View.GONE);
                    }
                }
                getActionBar().hide();
            }
        }
        if (composite && com.drateto.variable.object.AppState.showMode == 3) {
            if(config.getBoolean("Medium")){
                Intent intent = new Intent();
                intent.putExtra("FunctionCode", config.getString("FunctionCode"));
                getParentFragment().onActivityResult(1, 0, intent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == BehaviorUtility.versionTag) {
            BehaviorUtility.getInstance().addEventWithSuffix(
                    activity,
                    rtDiagramTag,
                    BehaviorUtility.versionTag
            );
        }

        // Request 100 sets the range index if supplied, 101 stores resultCode as viewState and
        // posts codeThirteen after 200 ms, and 107 closes through notifyClose.
        if (requestCode == 100) {
            if (data != null && data.hasExtra("RangeCodeIndex")) {
                rangeIndex = data.getIntExtra("RangeCodeIndex", 0);
            }
        }
        else if (requestCode == 101) {
            Message msg = new Message();
            msg.what = codeThirteen;
            msg.arg2 = resultCode;
            viewState = msg.arg2;
            uiHandler.sendMessageDelayed(msg, 200);
        } else if (requestCode == 107) {
            notifyClose();
        }
    }

    /**
     * Builds the trend query for the current code and sends it to server "S"; its id replaces
     * requestId.
     */
    final void requestAa5dTrend() {
        TelegramRequestBuilder.getInstance();
        String telegram = TelegramRequestBuilder.buildTrendQuery(stkItem8.code);
        requestId = PublishTelegram.getInstance().query("S", telegram, new ExchangeDataCallback3(this));
    }
}
