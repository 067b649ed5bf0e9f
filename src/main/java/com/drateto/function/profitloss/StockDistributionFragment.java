/*
 * Shows a stock's distribution data for the id held in stockId on a two-tab screen: a detail list
 * and a bar chart. onCreateView builds the views and restores the last chosen tab. refresh sends a
 * SpNewOwner query over HTTP or over the socket path, each with its own response callback, and
 * replays a click on the current tab. The tab listeners, TabTouchListener and the handler share
 * the package-private fields here and redraw through message 0. onItemSelected switches to another
 * stock and clears the rows.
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
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.chart.BarChartView;

public class StockDistributionFragment extends NativeAfterBaseFragment {

    LinearLayout listItemLayout;
    LinearLayout listViewLayout;

    LinearLayout statisticsLayout;
    BarChartView statisticsView;
    ListView listView;

    /**
     * The rows given to the adapter on each tab click, on refresh and when the view is created.
     * Within this class they are only cleared, in onItemSelected.
     */
    String[][] dataRows;

    DratetoButton detailButton;
    DratetoButton chartButton;
    /**
     * Shared with both tab listeners, which reload it on every click.
     */
    ExchangeTableAdapter adapter;

    LinearLayout contentLayout;

    @SuppressWarnings("unused")
    private View rootView;

    /**
     * Also used as the prefix of the preference key "tabSelectPos", which both tab listeners
     * share.
     */
    static String TAG = StockDistributionFragment.class.getSimpleName();
    static boolean debug = false;

    private final int colorUnselected = 0xffA3AEB2;
    private final int colorSelected2 = 0xffE1E1E1;
    @SuppressWarnings("unused")
    private final int colorOther = 0xff777e81;

    private TextView typeTitle;
    TextView typeContent;
    private TextView numberTitle;
    TextView numberContent;
    private TextView countTitle;
    TextView countContent;
    private TextView rateTitle;
    TextView rateContent;

    /**
     * The chart bar that was last touched. TabTouchListener updates it only for touches that hit a
     * bar.
     */
    int selectedIndex = 0;

    private int tabWidth = 0;
    /**
     * true means the detail tab. It starts true, onCreate replaces it with the stored choice, and
     * each tab click rewrites it.
     */
    boolean detailTabSelected = true;
    private boolean defaultTabSelected = true;
    private final int defaultPos = 0;

    /**
     * The handler is created here, before any view exists, so it is already set for every listener
     * built in onCreateView.
     */
    public StockDistributionFragment() {
	handler = new Handler(new ExchangeViewHandler(this));
    }

    /**
     * Handles the response to the HTTP query in requestDetailData. chartCallback below handles the
     * socket query in requestChartData.
     */
    private ResponseHandler detailCallback = new ExchangeDataCallback(this);

    private ResponseHandler chartCallback = new ExchangeStringDataCallback(this);

    private String stockId;

    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// On first creation stkID comes from the arguments and defaults to an empty id. On re-creation
	// it comes from the value saved in onSaveInstanceState.
	if (savedInstanceState == null) {
	    stockId = getArguments().getString("stkID", "");
	} else {
	    stockId = savedInstanceState.getString("stkID");
	}

	// Falls back to defaultTabSelected (true) when no choice has been stored yet.
	detailTabSelected = getBoolean3(TAG + "tabSelectPos", defaultTabSelected);

    }

    @Override
    public void onResume() {
	super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	outState.putString("stkID", stockId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	props = ConfigLoader.loadMessageProperties(activity);
	configProps = ConfigLoader.loadConfigProperties(activity);

	// A fifth of the screen width in pixels, for example 216 on a 1080px screen.
	tabWidth = (int) (DimensionTextUtility.getScreenWidth(activity)) / 5;

	rootView = inflater.inflate(LayoutIds.native_stockjurisdition_distribution, container, false);

	rootView.setBackgroundColor(0xff111416);

	LinearLayout tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
	tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);

	detailButton = (DratetoButton) rootView.findViewById(ViewIds.the_month);
	chartButton = (DratetoButton) rootView.findViewById(ViewIds.the_year);

	detailButton.setText("明細");
	detailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
	// Each tab button is half the screen wide. The colors set here are then overridden by the
	// saved selection below.
	detailButton.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 2;
	detailButton.setTextColor(colorSelected2);
	detailButton.setOnClickListener(new DetailTabClickListener2(this));

	chartButton.setText("統計圖");
	chartButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
	chartButton.setTextColor(colorUnselected);
	chartButton.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 2;
	chartButton.setOnClickListener(new ChartTabClickListener(this));

	if (detailTabSelected) {
	    detailButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
	    detailButton.setTextColor(colorSelected2);
	    chartButton.setTextColor(colorUnselected);
	    chartButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
	} else {
	    chartButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
	    chartButton.setTextColor(colorSelected2);
	    detailButton.setTextColor(colorUnselected);
	    detailButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
	}

	listItemLayout = (LinearLayout) rootView.findViewById(ViewIds.list_item);
	listItemLayout.setBackgroundColor(0xff090A0B);
	listViewLayout = (LinearLayout) rootView.findViewById(ViewIds.layout_listview);
	// Both list areas start hidden, and this method never shows them.
	listItemLayout.setVisibility(View.GONE);
	listViewLayout.setVisibility(View.GONE);

	typeTitle = (TextView) rootView.findViewById(ViewIds.item_title_type);
	// Each summary title gets a fifth of the screen width for setFittedText. The type row uses a
	// 12dp size and the other three rows use 16dp.
	DimensionTextUtility.setFittedText(typeTitle, "股東類別", (int) (DimensionTextUtility.getScreenWidth(activity) / 5f),
		DimensionTextUtility.scaleDp(activity, 12));
	typeContent = (TextView) rootView.findViewById(ViewIds.item_conten_type);
	typeContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
	typeContent.setSingleLine(false);

	LinearLayout numberLayout = (LinearLayout) rootView.findViewById(ViewIds.item_number_layout);
	numberLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 32);
	numberTitle = (TextView) rootView.findViewById(ViewIds.item_title_number);
	DimensionTextUtility.setFittedText(numberTitle, "人數", (int) (DimensionTextUtility.getScreenWidth(activity) / 5f),
		DimensionTextUtility.scaleDp(activity, 16));
	numberContent = (TextView) rootView.findViewById(ViewIds.item_conten_number);
	numberContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 16));

	LinearLayout countLayout = (LinearLayout) rootView.findViewById(ViewIds.item_count_layout);
	countLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 32);
	countTitle = (TextView) rootView.findViewById(ViewIds.item_title_count);
	DimensionTextUtility.setFittedText(countTitle, "張數", (int) (DimensionTextUtility.getScreenWidth(activity) / 5f),
		DimensionTextUtility.scaleDp(activity, 16));
	countContent = (TextView) rootView.findViewById(ViewIds.item_conten_count);
	countContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 16));

	LinearLayout rateLayout = (LinearLayout) rootView.findViewById(ViewIds.item_rate_layout);
	rateLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 32);
	this.rateTitle = (TextView) rootView.findViewById(ViewIds.item_title_rate);
	DimensionTextUtility.setFittedText(rateTitle, "比例", (int) (DimensionTextUtility.getScreenWidth(activity) / 5f),
		DimensionTextUtility.scaleDp(activity, 16));
	rateContent = (TextView) rootView.findViewById(ViewIds.item_conten_rate);
	rateContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 16));

	int fixedWidth = (int) DimensionTextUtility.scaleDp(activity, 15);
	int screenAverage = (int) (DimensionTextUtility.getScreenWidth(activity) / 4f);

	LinearLayout detailtitle = (LinearLayout) rootView.findViewById(ViewIds.item_list);
	detailtitle.setBackgroundColor(0xff090A0B);

	TextView item_type = (TextView) rootView.findViewById(ViewIds.item_type);
	item_type.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 32);
	item_type.setText("股東類別");
	item_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

	TextView item_man_number = (TextView) rootView.findViewById(ViewIds.item_man_number);
	item_man_number.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
	item_man_number.setText("人數");
	item_man_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

	TextView item_stock_number = (TextView) rootView.findViewById(ViewIds.item_stock_number);
	item_stock_number.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
	item_stock_number.setText("張數");
	item_stock_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

	TextView item_rate = (TextView) rootView.findViewById(ViewIds.item_rate);
	item_rate.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
	item_rate.setText("比例");
	item_rate.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

	// statistics
	statisticsLayout = (LinearLayout) rootView.findViewById(ViewIds.statistics_layout);
	// The chart height is a third of the screen minus twice 14dp. For example, 1920 / 3 - 2 × 42 =
	// 556px at 3x density.
	statisticsLayout.getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 3
		- (int) DimensionTextUtility.scaleDp(activity, 14) * 2;
	statisticsView = new BarChartView(activity);
	statisticsLayout.addView(statisticsView);
	statisticsLayout.setVisibility(View.GONE);
	// A touch on the chart selects a bar and posts the redraw message through TabTouchListener.
	statisticsView.setOnTouchListener(new TabTouchListener(this));

	// listview
	listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
	adapter = new ExchangeTableAdapter(this);
	// dataRows outlives the view, so a view re-created after onDestroyView gets the rows already
	// loaded.
	if (dataRows != null) {
	    adapter.setData(dataRows);
	}

	listView.setAdapter(adapter);

	contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);

	noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
	// The no-data text comes from the message properties loaded at the top of this method, so
	// those must load first.
	noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
	noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

	return rootView;
    }

    /**
     * Chooses the HTTP query or the socket query from AppState.isUseRdx(), each with its own callback.
     * Clicking the selected tab reposts the redraw message. The adapter then gets the current
     * dataRows, which may still be the old rows until the response arrives.
     */
    @Override
    public void refresh() {
	super.refresh();

	if (com.drateto.variable.object.AppState.isUseRdx()) {
	    requestDetailData();
	} else {
	    requestChartData();
	}

	// performClick runs the tab listener at once, which also notifies the adapter and saves the
	// tab choice again.
	if (detailTabSelected) {
	    detailButton.performClick();
	} else {
	    chartButton.performClick();
	}

	adapter.setData(dataRows);
    }

    @Override
    public void onDestroyView() {
	super.onDestroyView();
	// Removes every pending message and callback, so nothing queued for the handler runs after the
	// views are gone.
	handler.removeCallbacksAndMessages(null);
    }

    private void requestDetailData() {
	// Both requests ask for SpNewOwner with the current stockId. A negative return code shows the
	// matching message string as a toast and clears the host's data.
	String telegram = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewOwner", stockId);

	int code = PublishTelegram.getInstance().queryHttp(telegram, detailCallback);
	if (code < 0) {
	    ToastUtility.showToast(activity, getResString(code));
	    host.clearData();
	}
    }

    private void requestChartData() {
	String telegram = TelegramRequestBuilder.getInstance().buildQuery("SpNewOwner", stockId);
	// Sends the query with "S" as the first argument instead of going through queryHttp;
	// chartCallback handles the response.
	int code = PublishTelegram.getInstance().query("S", telegram, chartCallback);
	if (code < 0) {
	    ToastUtility.showToast(activity, getResString(code));
	    host.clearData();
	}
    }

    @Override
    public void onItemSelected(STKItem item) {
	super.onItemSelected(item);

	if (debug) {
	    Log.d(TAG, "setSTKItem");
	}

	// A missing code falls back to an empty id rather than null.
	if (item.code != null) {
	    stockId = item.code;
	} else {
	    stockId = "";
	}
	enabled = true;

	// Clearing the rows means the adapter no longer holds the previous stock's rows.
	dataRows = null;
	adapter.setData(dataRows);
    }

}
