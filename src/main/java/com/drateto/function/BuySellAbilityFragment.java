/*
 * Builds and runs a screen of buy and sell figures with three top tabs, a period spinner, a chart
 * area, a legend row, a data row and a list. onCreate loads the comma-separated label lists from
 * message properties and the last tab and spinner choice from encrypted preferences, or restores
 * all of them from the saved Bundle. onCreateView builds the views and ends by calling selectTab.
 * selectTab persists the tab and posts what-codes to a Handler whose ListModeHandler callback does
 * the follow-up work on the handler's looper. Data is fetched by requestData through
 * PublishTelegram, with replies sent to QueryResultCallback2. Observer notifications either record
 * a window status or post a toggle message to the same handler.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.ObserverBus;
import com.drateto.function.object.ObserverListener;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.BarChartData;
import com.drateto.variable.object.CategoryGroup;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ChartView2;
import com.drateto.widget.DratetoButton;

public class BuySellAbilityFragment extends BaseFragment implements ObserverListener {

    private final boolean isDebug = false;

    private final String tag = "BuySellAbility";

    /**
     * Set as the view ids of the three tab buttons in onCreateView, so each button's id equals its
     * tab index.
     */
    private final int tabAIndex = 0;

    private final int tabBIndex = 1;

    private final int tabCIndex = 2;

    private final int titleTextSize = 30;

    private final int dataTextSize = 14;

    private final int titleIconSize = 14;

    private final int padding = 30;

    private final int dividerColor = -15262432;

    /**
     * One chart per tab, indexed like tabIndex. refreshBottomTitles makes only the chart at
     * tabIndex visible, and treats any index other than 0 or 1 as chart 2.
     */
    ChartView2[] diagrams;

    /**
     * The value scaleDp gives for 14. It is computed once on a fresh create and then carried
     * through saved state, so it is not recomputed after recreation.
     */
    private int topTabTextSize;

    /**
     * Tab in use. It is restored from the BUY_SELL_ABILITY_TOP_TAB_INDEX preference on a fresh
     * create, and selectTab writes it back.
     */
    int tabIndex;

    boolean isListIcon;

    /**
     * Count of legend cells, taken from the average-title list, and the divisor for itemWidth.
     */
    private int bottomTitleNum;

    /**
     * Screen width split evenly among the legend cells. For example, a 1080 px screen with 5 names
     * gives 216 px. It is used as the width of every legend cell, data column and list cell.
     */
    int itemWidth;

    int itemHeight;

    /**
     * Spinner position, read from the BUY_SELL_ABILITY_SPINNER_INDEX preference and applied with
     * setSelection in onCreateView.
     */
    int spinnerIndex;

    private String[] titleNames;

    private String[] titleCodes;

    private String[] spinnerNames;

    /**
     * Legend labels. refreshBottomTitles replaces this array for each tab, but the cells and
     * itemWidth stay sized from the average list built in onCreateView.
     */
    private String[] bottomNames;

    DratetoButton tabButtonA;

    DratetoButton tabButtonB;

    DratetoButton tabButtonC;

    /**
     * Left column of the data row. It holds the count label, and dataViewA to dataViewD hold the
     * four value columns.
     */
    private TextView dateView;

    private TextView dataViewA;

    private TextView dataViewB;

    private TextView dataViewC;

    private TextView dataViewD;

    int rootWidth;

    int rootHeight;

    int diagramWidth;

    int diagramHeight;

    /** Heights measured by LayoutMeasureListener: the list in split mode and the bottom title. */
    int listHeight, bottomTitleHeight;

    private Spinner spinner;

    ListView listView;

    /**
     * Holds one legend cell per bottom name, in name order, so child i shows bottomNames[i].
     */
    LinearLayout bottomTitleLayout;

    RelativeLayout diagramLayout;

    ImageView diagramSwitchIcon;

    LinearLayout dataLayout;

    LegalPersonAdapter listAdapter;

    BarChartData viewModel;

    CategoryGroup dataModel;

    /**
     * Created only in composite mode, where PrimaryTouchForwarder and SecondaryTouchForwarder are
     * installed alongside it.
     */
    GestureDetector gestureDetector;

    /**
     * Code of the last selected item, or "" when it had none. It is never null after onCreate and
     * survives recreation through the saved state.
     */
    private String idCode;

    /**
     * When true, onCreateView hides the legend row with GONE, so it takes no space. When false,
     * the row is shown.
     */
    boolean isTopCollapsed = true;

    boolean isDiagramShown = false;

    /**
     * refresh only sends a query while this is true.
     */
    boolean autoRefresh = true;

    /**
     * Last AFTER_STATUS value received with a WINDOW_CHANGE notification.
     */
    private int afterStatus;

    /**
     * What-codes read by ListModeHandler. selectTab posts messageTabA and messageTabC, and
     * onNotify posts messageToggle for touches.
     */
    private final int messageTabA = 1;

    private final int messageTabB = 2;

    private final int messageTabC = 3;

    private final int messageToggle = 4;

    View rootView;

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment.
     * onDestroyView clears its queue.
     */
    Handler handler = new Handler(new ListModeHandler(this));

    /**
     * One response handler shared by every query this fragment sends.
     */
    private ResponseHandler callback = new QueryResultCallback2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both property sets are reloaded on every create, including recreation, because only the
        // derived arrays and sizes go into the Bundle.
        this.props = com.drateto.variable.utility.ConfigLoader.loadMessageProperties((Context) this.activity);
        this.configProps = com.drateto.variable.utility.ConfigLoader.loadConfigProperties((Context) this.activity);
        // A null Bundle means a fresh start, so values come from properties and preferences.
        // Otherwise every value is read back under the keys onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            com.drateto.finance.sqlite.util.EncryptedPreferences prefs = new com.drateto.finance.sqlite.util.EncryptedPreferences(this.activity);
            prefs.openDefault();
            // Properties.getProperty returns null for a missing key, so each of these four keys
            // must exist or split throws.
            this.titleNames = this.props.getProperty("BUY_SELL_ABILITY_TOP_TAB_TITLE_NEMES").split(",");
            this.titleCodes = this.props.getProperty("BUY_SELL_ABILITY_TOP_TAB_TITLE_CODES").split(",");
            this.spinnerNames = this.props.getProperty("BUY_SELL_ABILITY_SPINNER_ITEM_NAMES").split(",");
            this.bottomNames = this.props.getProperty("BUY_SELL_ABILITY_BOTTOM_AVG_TITLE_NAMES").split(",");
            this.topTabTextSize = (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14);
            this.tabIndex = prefs.getInt(PreferenceKeys.BUY_SELL_ABILITY_TOP_TAB_INDEX, 0);
            this.isListIcon = true;

            this.bottomTitleNum = this.bottomNames.length;
            // Uses the average-title count even when a different tab will be shown, because all
            // legend lists share the cells built from this width.
            this.itemWidth  = (int) (com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(this.activity) / this.bottomTitleNum);
            this.itemHeight = (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 30);

            this.spinnerIndex = prefs.getInt(PreferenceKeys.BUY_SELL_ABILITY_SPINNER_INDEX, 0);
            this.idCode = "";
        } else {
            // Keys must match onSaveInstanceState character for character, including
            // "titlteNames". A mismatch yields null arrays and a crash in onCreateView.
            this.titleNames = savedInstanceState.getStringArray("titlteNames");
            this.titleCodes = savedInstanceState.getStringArray("titleCodes");
            this.spinnerNames = savedInstanceState.getStringArray("spinnerNames");
            this.bottomNames = savedInstanceState.getStringArray("bottomNames");
            this.topTabTextSize = savedInstanceState.getInt("topTabTextSize");
            this.tabIndex = savedInstanceState.getInt("tabIndex");
            this.isListIcon = savedInstanceState.getBoolean("isListIcon");
            this.bottomTitleNum = savedInstanceState.getInt("bottomTitleNum");
            this.itemWidth = savedInstanceState.getInt("itemWidth");
            this.itemHeight = savedInstanceState.getInt("itemHeight");
            this.spinnerIndex = savedInstanceState.getInt("spinnerIndex");
            this.idCode = savedInstanceState.getString("idCode");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both the label arrays and the derived sizes, so onCreate restores them without
        // reading properties or preferences.
        outState.putStringArray("titlteNames", this.titleNames);
        outState.putStringArray("titleCodes", this.titleCodes);
        outState.putStringArray("spinnerNames", this.spinnerNames);
        outState.putStringArray("bottomNames", this.bottomNames);
        outState.putInt("topTabTextSize", this.topTabTextSize);
        outState.putInt("tabIndex", this.tabIndex);
        outState.putBoolean("isListIcon", this.isListIcon);
        outState.putInt("bottomTitleNum", this.bottomTitleNum);
        outState.putInt("itemWidth", this.itemWidth);
        outState.putInt("itemHeight", this.itemHeight);
        outState.putInt("spinnerIndex", this.spinnerIndex);
        outState.putString("idCode", this.idCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the framework attaches the returned view to container
        // itself.
        this.rootView = inflater.inflate(R.layout.fragment_buy_sell_ability, container, false);
        this.rootView.setBackgroundColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA05));

        View tabLayout = this.rootView.findViewById(R.id.tab_layout);
        ViewGroup.LayoutParams tabLayoutParams = tabLayout.getLayoutParams();
        tabLayoutParams.height = (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 30);
        this.rootView.findViewById(R.id.tab_layout).setBackgroundColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA05));

        this.spinner = (Spinner) this.rootView.findViewById(R.id.spinner);
        ViewGroup.LayoutParams spinnerParams = this.spinner.getLayoutParams();
        // Spinner width is the first name's character count plus 2, times the scaled 14 unit. If
        // scaleDp(14) gives 42, a 4-character name gives 6 × 42 = 252 px.
        int spinnerWidth = this.spinnerNames[0].length() + 2;
        float textWidth = com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14);
        spinnerParams.width = (int) (textWidth * spinnerWidth);
        android.widget.ArrayAdapter spinnerAdapter = new android.widget.ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, spinnerNames);
        spinnerAdapter.setDropDownViewResource(17367049);
        this.spinner.setAdapter(spinnerAdapter);
        // The listener is attached before the restored index is applied, so PeriodSpinnerListener
        // receives that selection when the spinner reports it.
        this.spinner.setOnItemSelectedListener(new PeriodSpinnerListener(this));
        this.spinner.setSelection(this.spinnerIndex);

        this.tabButtonA = (DratetoButton) this.rootView.findViewById(R.id.tab_a);
        // Replaces the layout id with 0. After this the button can no longer be found through
        // R.id.tab_a.
        this.tabButtonA.setId(tabAIndex);
        this.tabButtonA.setBackgroundResource(R.drawable.btn_system_setting_custom_v2);
        // Each tab's text is fitted into a quarter of the screen width. On a 1080 px screen that
        // is 270 px.
        int screenWidthA = (int)(com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(this.activity) / 4f);
        int textColorA = com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA04);
        com.drateto.variable.utility.DimensionTextUtility.setFittedTextColor(this.tabButtonA, this.titleNames[0], screenWidthA, this.topTabTextSize, textColorA);
        this.tabButtonA.setOnClickListener(new ModeTab0ClickListener(this));

        this.tabButtonB = (DratetoButton) this.rootView.findViewById(R.id.tab_b);
        this.tabButtonB.setId(tabBIndex);
        this.tabButtonB.setBackgroundResource(R.drawable.btn_system_setting_custom_v2);
        int screenWidth = (int)(com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(this.activity) / 4f);
        int textColor = com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA04);
        com.drateto.variable.utility.DimensionTextUtility.setFittedTextColor(this.tabButtonB, this.titleNames[1], screenWidth, this.topTabTextSize, textColor);
        this.tabButtonB.setOnClickListener(new ModeTab1ClickListener(this));

        this.tabButtonC = (DratetoButton) this.rootView.findViewById(R.id.tab_c);
        this.tabButtonC.setId(tabCIndex);
        this.tabButtonC.setBackgroundResource(R.drawable.btn_system_setting_custom_v2);
        int tabCWidth = (int)(com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(this.activity) / 4f);
        int tabCTextColor = com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA04);
        com.drateto.variable.utility.DimensionTextUtility.setFittedTextColor(this.tabButtonC, this.titleNames[2], tabCWidth, this.topTabTextSize, tabCTextColor);
        this.tabButtonC.setOnClickListener(new ModeTab2ClickListener(this));

        this.diagramSwitchIcon = (ImageView) this.rootView.findViewById(R.id.icon_diagram_list_switch);

        ViewGroup.LayoutParams diagramSwitchParams = this.diagramSwitchIcon.getLayoutParams();
        diagramSwitchParams.width = (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 30);
        diagramSwitchParams.height = (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 30);
        this.diagramSwitchIcon.setOnClickListener(new ListViewToggleListener(this));

        this.diagramLayout = (RelativeLayout) this.rootView.findViewById(R.id.diagram);

        this.diagramLayout.setBackgroundColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA03));
        // INVISIBLE keeps the layout's space while hidden.
        this.diagramLayout.setVisibility(View.INVISIBLE);
        // Each chart gets its own EmptyIntCallback and ScrollTouchForwarder and shares
        // diagramParams, and all three are children of diagramLayout in tab order.
        this.diagrams = new ChartView2[3];
        LinearLayout.LayoutParams diagramParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        diagramParams.weight = 1f;
        Context ctx = this.getActivity();
        for (int i = 0; i < 3; i++) {
            EmptyIntCallback callback = new EmptyIntCallback(this);
            this.diagrams[i] = new ChartView2(ctx, callback);
            this.diagrams[i].setOnTouchListener(new ScrollTouchForwarder(this));
            this.diagramLayout.addView(this.diagrams[i], diagramParams);
        }
        this.bottomTitleLayout = (LinearLayout) this.rootView.findViewById(R.id.title_layout);
        this.bottomTitleLayout.setBackgroundColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA05));
        this.bottomTitleLayout.setVisibility(View.INVISIBLE);
        // Scaled 5 unit. It is the top and bottom margin of every legend cell and the right
        // padding of cells 2 and 3.
        int pad = (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 5);
        LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(this.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        tileParams.gravity = Gravity.CENTER;
        tileParams.setMargins(0, pad, 0, pad);
        this.bottomTitleNum = this.bottomNames.length;
        // Cells 1 to 3 get a marker whose colour matches a data column: a circle in keyA00
        // (dataViewA), a square in keyA01 (dataViewB) and a star in keyA08 (dataViewC). Every
        // other cell hides its icon.
        for (int i = 0; i < this.bottomTitleNum; i++) {
            if (i == 1) {
                View cell = inflater.inflate(R.layout.item_legal_person_title_layout, container, false);
                ViewGroup.LayoutParams cellParams = cell.getLayoutParams();
                cellParams.width = this.itemWidth;

                TextView tvIcon = (TextView) cell.findViewById(R.id.icon);
                tvIcon.setTextColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA00));
                tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14));
                tvIcon.setGravity(Gravity.CENTER);
                tvIcon.setText(this.getString(R.string.Circle));

                TextView tvText = (TextView) cell.findViewById(R.id.text);
                tvText.setGravity(Gravity.CENTER);
                com.drateto.variable.utility.DimensionTextUtility.setFittedTextColor(tvText, this.bottomNames[i], this.itemWidth, com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14), com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA04));
                // addView with tileParams replaces the inflated params. Both carry itemWidth, so
                // the width set above has the same value.
                this.bottomTitleLayout.addView(cell, tileParams);
            } else if (i == 2) {
                View cellA = inflater.inflate(R.layout.item_legal_person_title_layout, container, false);
                ViewGroup.LayoutParams cellParamsA = cellA.getLayoutParams();
                cellParamsA.width = this.itemWidth;

                cellA.setPadding(0, 0, pad, 0);
                TextView tvIconA = (TextView) cellA.findViewById(R.id.icon);
                tvIconA.setTextColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA01));
                tvIconA.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14));
                tvIconA.setGravity(Gravity.CENTER);
                tvIconA.setText(this.getString(R.string.Square));

                TextView tvTextA = (TextView) cellA.findViewById(R.id.text);
                tvTextA.setGravity(Gravity.CENTER);

                // The text width leaves room for the icon and padding. With itemWidth 216,
                // scaleDp(14) of 42 and scaleDp(5) of 15, the text gets 216 − 42 − 15 = 159 px.
                float iconSize = com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14);
                float textPadding = com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 5);
                com.drateto.variable.utility.DimensionTextUtility.setFittedTextColor(tvTextA, this.bottomNames[i], (int) (this.itemWidth - iconSize - textPadding), com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14), com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA04));
                this.bottomTitleLayout.addView(cellA, tileParams);
            } else if (i == 3) {
                View cellB = inflater.inflate(R.layout.item_legal_person_title_layout, container, false);
                ViewGroup.LayoutParams cellParamsB = cellB.getLayoutParams();
                cellParamsB.width = this.itemWidth;

                cellB.setPadding(0, 0, pad, 0);
                TextView tvIconB = (TextView) cellB.findViewById(R.id.icon);
                tvIconB.setTextColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA08));
                // The star glyph is set at the scaled 10 size rather than 14, while its width
                // allowance below still uses 14.
                tvIconB.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 10));
                tvIconB.setGravity(Gravity.CENTER);
                tvIconB.setText(this.getString(R.string.Star));

                TextView tvTextB = (TextView) cellB.findViewById(R.id.text);
                tvTextB.setGravity(Gravity.CENTER);

                float iconSizeB = com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14);
                float textPaddingB = com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 5);
                com.drateto.variable.utility.DimensionTextUtility.setFittedTextColor(tvTextB, this.bottomNames[i], (int) (this.itemWidth - iconSizeB - textPaddingB), com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14), com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA04));
                this.bottomTitleLayout.addView(cellB, tileParams);
            } else {
                View cellDefault = inflater.inflate(R.layout.item_legal_person_title_layout, container, false);
                ViewGroup.LayoutParams cellParamsD = cellDefault.getLayoutParams();
                cellParamsD.width = this.itemWidth;

                TextView tvIconDefault = (TextView) cellDefault.findViewById(R.id.icon);
                tvIconDefault.setVisibility(View.GONE);
                TextView tvTextDefault = (TextView) cellDefault.findViewById(R.id.text);
                tvTextDefault.setGravity(Gravity.CENTER);
                com.drateto.variable.utility.DimensionTextUtility.setFittedTextColor(tvTextDefault, this.bottomNames[i], this.itemWidth, com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14), com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA04));
                this.bottomTitleLayout.addView(cellDefault, tileParams);
            }
        }

        // onActivityCreated runs after onCreateView, so a value it assigns to isTopCollapsed only
        // takes effect the next time the view is built.
        if (this.isTopCollapsed) {
            this.bottomTitleLayout.setVisibility(View.GONE);
        } else {
            this.bottomTitleLayout.setVisibility(View.VISIBLE);
        }

        // Data row height is itemHeight. Its five columns are each itemWidth wide so they line up
        // under the legend cells.
        this.dataLayout = (LinearLayout) this.rootView.findViewById(R.id.title_layout_data);
        ViewGroup.LayoutParams dataLayoutParams = this.dataLayout.getLayoutParams();
        dataLayoutParams.height = this.itemHeight;
        this.dataLayout.setBackgroundColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA03));

        this.dateView = (TextView) this.rootView.findViewById(R.id.date);
        this.dateView.setTextColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA16));
        ViewGroup.LayoutParams dateViewParams = this.dateView.getLayoutParams();
        dateViewParams.height = this.itemHeight;
        dateViewParams.width = this.itemWidth;
        this.dateView.setGravity(Gravity.CENTER);

        this.dataViewA = (TextView) this.rootView.findViewById(R.id.data_a);
        this.dataViewA.setTextColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA00));
        ViewGroup.LayoutParams dataAParams = this.dataViewA.getLayoutParams();
        dataAParams.height = this.itemHeight;
        dataAParams.width = this.itemWidth;
        // RIGHT | CENTER_VERTICAL, so the numbers align to the right.
        this.dataViewA.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        this.dataViewB = (TextView) this.rootView.findViewById(R.id.data_b);
        this.dataViewB.setTextColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA01));
        ViewGroup.LayoutParams dataBParams = this.dataViewB.getLayoutParams();
        dataBParams.height = this.itemHeight;
        dataBParams.width = this.itemWidth;
        this.dataViewB.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        this.dataViewC = (TextView) this.rootView.findViewById(R.id.data_c);
        this.dataViewC.setTextColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyA08));
        ViewGroup.LayoutParams dataCParams = this.dataViewC.getLayoutParams();
        dataCParams.height = this.itemHeight;
        dataCParams.width = this.itemWidth;
        this.dataViewC.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        this.dataViewD = (TextView) this.rootView.findViewById(R.id.data_d);
        this.dataViewD.setTextColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        ViewGroup.LayoutParams dataDParams = this.dataViewD.getLayoutParams();
        dataDParams.height = this.itemHeight;
        dataDParams.width = this.itemWidth;
        this.dataViewD.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        // Fills the data row with placeholders before any data has arrived.
        this.updateDataLabels();
        this.rootView.findViewById(R.id.divide_line).setBackgroundColor(-15262432);
        this.listView = (ListView) this.rootView.findViewById(R.id.listview_down);
        // The list starts hidden and empty. setCellSize gives its cells the same width and height
        // as the data row columns.
        this.listView.setVisibility(View.INVISIBLE);
        this.listAdapter = new LegalPersonAdapter(this);
        this.listAdapter.setData(null);
        this.listAdapter.setCellSize(this.itemWidth, this.itemHeight);
        this.listView.setAdapter(this.listAdapter);
        View rootViewRef = this.rootView;
        // Registered on every view creation. LayoutMeasureListener fills in the measured heights
        // once layout has run.
        Object obs = rootViewRef.getViewTreeObserver();
        if (obs instanceof android.view.ViewTreeObserver) {
            ((android.view.ViewTreeObserver) obs).addOnGlobalLayoutListener(new LayoutMeasureListener(this));
        }

        // Re-applies the current tab on each view build. This also writes the index back to
        // preferences and posts the tab messages, which run after this method returns the view.
        this.selectTab(this.tabIndex);
        if (composite) {
            this.gestureDetector = new GestureDetector(this.activity, new DoubleTapListener8(this));
            this.rootView.setOnTouchListener(new PrimaryTouchForwarder(this));
            this.listView.setOnTouchListener(new SecondaryTouchForwarder(this));
        }
        return this.rootView;
    }

    /**
     * Stores the index, persists it so the next fresh create reopens the same tab, then posts
     * messageTabA and messageTabC. The work for those messages runs later on the handler's looper,
     * not inside this call.
     */
    void selectTab(int index) {
        this.tabIndex = index;
        EncryptedPreferences preferences = new EncryptedPreferences(this.activity);
        preferences.openDefault();
        preferences.putInt(PreferenceKeys.BUY_SELL_ABILITY_TOP_TAB_INDEX, index);
        this.handler.sendEmptyMessage(messageTabA);
        this.handler.sendEmptyMessage(messageTabC);
    }

    /**
     * Chooses the legend list by tabIndex (0 average, 1 total, any other value the third list) and
     * shows only the matching chart. Each list must have no more entries than the legend has
     * cells, since getChildAt returns null past the last child.
     */
    final void refreshBottomTitles() {
        if (this.tabIndex == 0) {
            this.bottomNames = this.props.getProperty("BUY_SELL_ABILITY_BOTTOM_AVG_TITLE_NAMES").split(",");
            this.diagrams[0].setVisibility(View.VISIBLE);
            this.diagrams[1].setVisibility(View.GONE);
            this.diagrams[2].setVisibility(View.GONE);
        } else if (this.tabIndex == 1) {
            this.bottomNames = this.props.getProperty("BUY_SELL_ABILITY_BOTTOM_TOTAL_TITLE_NAMES").split(",");
            this.diagrams[1].setVisibility(View.VISIBLE);
            this.diagrams[0].setVisibility(View.GONE);
            this.diagrams[2].setVisibility(View.GONE);
        } else {
            this.bottomNames = this.props.getProperty("BUY_SELL_ABILITY_BOTTOM_NUM_TTITLE_NAMES").split(",");
            this.diagrams[2].setVisibility(View.VISIBLE);
            this.diagrams[1].setVisibility(View.GONE);
            this.diagrams[0].setVisibility(View.GONE);
        }
        int pad = this.bottomNames.length;
        for (int bottomNums = 0; bottomNums < pad; bottomNums++) {
            // Only the text view is updated. Icons, colours and widths stay as onCreateView set
            // them.
            View cell = this.bottomTitleLayout.getChildAt(bottomNums);
            TextView textView = (TextView) cell.findViewById(R.id.text);
            textView.setText(this.bottomNames[bottomNums]);
        }
    }

    /**
     * All three tab branches produce the same output. The BUY_SELL_ABILITY_BOTTOM_COUNT label goes
     * in the date column and "-" in each of the four value columns, each fitted to itemWidth at
     * the scaled 14 size.
     */
    private void updateDataLabels() {
        if (this.tabIndex == 0) {
            String s = this.props.getProperty("BUY_SELL_ABILITY_BOTTOM_COUNT");
            int x = this.itemWidth;
            float y = com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dateView, s, x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewA, "-", x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewB, "-", x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewC, "-", x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewD, "-", x, y);
        } else if (this.tabIndex == 1) {
            String s = this.props.getProperty("BUY_SELL_ABILITY_BOTTOM_COUNT");
            int x = this.itemWidth;
            float y = com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dateView, s, x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewA, "-", x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewB, "-", x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewC, "-", x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewD, "-", x, y);
        } else {
            String s = this.props.getProperty("BUY_SELL_ABILITY_BOTTOM_COUNT");
            int x = this.itemWidth;
            float y = com.drateto.variable.utility.DimensionTextUtility.scaleDp(this.activity, 14);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dateView, s, x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewA, "-", x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewB, "-", x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewC, "-", x, y);
            com.drateto.variable.utility.DimensionTextUtility.setFittedText(this.dataViewD, "-", x, y);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a request for queryId and sends it over HTTP. The reply arrives later through
     * callback. A negative return code is shown at once as a toast, using the message getResString
     * maps it to.
     */
    private void requestData(String queryId) {
        int result = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().createRequest(queryId), this.callback);
        if (result < 0) {
            ToastUtility.showToast(this.activity, this.getResString(result));
        }
    }

    // Returns the first non-empty range configured, from the most specific key to the generic one.
    final String[] getRtDiagramRange() {
        // Keys are tried from the most specific to the generic one. For example, if only
        // "01_RTDiagram_Range" holds "10,20", the first three keys read "" and the result is
        // {"10", "20"}.
        String[] keys = new String[]{
                "POW00" + "_" + "RTDiagram_Range",
                "01" + "ZZ" + "_" + "RTDiagram_Range",
                "_" + "ZZ" + "_" + "RTDiagram_Range",
                "01" + "_" + "RTDiagram_Range",
                "RTDiagram_Range"
        };

        String[] res = null;

        for (String key : keys) {
            // The config properties are reloaded for each key tried. A missing key reads as ""
            // through the default value, so it is skipped.
            String value = ConfigLoader.loadConfigProperties((android.content.Context) getActivity()).getProperty(key, "");
            if (!value.equals("")) {
                res = value.split(",");
                break;
            }
        }

        // Returns null when every key is empty, so callers must handle null.
        return res;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending handler messages are dropped so tab and toggle work does not run against views
        // that are being torn down.
        this.host.clearData();
        this.handler.removeCallbacksAndMessages(null);
        // In composite mode both observer types are removed, so no WINDOW_CHANGE or WINDOW_TOUCH
        // notification reaches this fragment after its view is gone.
        if (composite) {
            ObserverBus.instance.removeObserver(this, EnumSet.ObserverType.WINDOW_CHANGE);
            ObserverBus.instance.removeObserver(this, EnumSet.ObserverType.WINDOW_TOUCH);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies only in composite mode with AppState.showMode 3. The fragment must then have a
        // parent fragment, since getParentFragment is dereferenced.
        if (composite && com.drateto.variable.object.AppState.showMode == 3) {
            // "Medium" takes precedence. It reports the FunctionCode to the parent with request
            // code 1 and result 0, marks the top expanded and returns, so "Simple" is not checked.
            if (this.config.getBoolean("Medium")) {
                Intent intent = new Intent();
                intent.putExtra("FunctionCode", this.config.getString("FunctionCode"));
                this.getParentFragment().onActivityResult(1, 0, intent);
                this.isTopCollapsed = false;
                return;
            }
            if (this.config.getBoolean("Simple")) {
                Intent intent = new Intent();
                intent.putExtra("FunctionCode", this.config.getString("FunctionCode"));
                // "Simple" reports with request code 111 and the "Area" config value as the result
                // code, and marks the top collapsed.
                this.getParentFragment().onActivityResult(111, this.config.getInt("Area"), intent);
                this.isTopCollapsed = true;
            }
        }
    }

    @Override
    public void onNotify(EnumSet.ObserverType observerType, Bundle header, Bundle body) {
        // Observer types other than these two are ignored.
        if (observerType == EnumSet.ObserverType.WINDOW_CHANGE) {
            // Bundle.getInt gives 0 when "AFTER_STATUS" is absent. header must not be null.
            this.afterStatus = header.getInt("AFTER_STATUS");
        } else if (observerType == EnumSet.ObserverType.WINDOW_TOUCH) {
            // Touch events are handed to the handler with body as data, so the toggle runs on
            // the handler's looper and not inline in the notifier's call.
            android.os.Message message = new android.os.Message();
            message.what = this.messageToggle;
            message.setData(body);
            this.handler.sendMessage(message);
        }
    }

    @Override
    public void refresh() {
        // Sends query "2" only while autoRefresh is true. Otherwise the call does nothing.
        if (this.autoRefresh) {
            this.requestData("2");
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        // A null item code maps to "", keeping idCode non-null. The item itself must not be null.
        if (item.code != null) {
            this.idCode = item.code;
        } else {
            this.idCode = "";
        }
    }

    /**
     * The body is empty, so any StatusEvent delivered here is ignored.
     */
    @Override
    protected void onResponse(StatusEvent statusEvent) {
    }
}
