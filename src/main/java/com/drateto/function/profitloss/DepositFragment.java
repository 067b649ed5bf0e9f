/*
 * Shows the result of the SpNewDeposit query for one stock id as a list, optionally with a bar
 * chart above it. onCreateView builds and sizes the header, chart and list views. refresh sends
 * one of two queries, and their callbacks store the parsed JSON in jsonData and itemArray and post
 * message 0 to handler. DepositMessageCallback then toggles between content and the no-data label
 * and feeds the chart. The adapter, the click listeners and the chart touch listener reach back
 * into the package-private fields declared here.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.chart.InsuranceChart;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 集保張數週變化 (列表 / 圖表)
 */
public class DepositFragment extends NativeAfterBaseFragment {

	/**
	 * Used both as the log tag and as the prefix of the stored chart-mode key.
	 */
	static String TAG = DepositFragment.class.getSimpleName();
	/**
	 * Gates the debug logging in this fragment and in both reply callbacks.
	 */
	static boolean DEBUG = false;

	ListView listView;
	DepositListAdapter adapter;

	LinearLayout contentLayout;
	private LinearLayout tabLayout;
	ImageView switchIcon;
	private TextView chartTitle;

	LinearLayout chartLayout;
	private LinearLayout chartViewLayout;
	InsuranceChart chartView;

	/**
	 * A single-entry color array, handed to the chart together with the data in message 0.
	 */
	final int[] barColors = { -15954993 };

	private final int chartBackgroundColor = -6050126;
	private final int textColor = -1973791;

	/**
	 * The current display mode. onCreate reads it from storage, ChartSwitchClickListener flips it,
	 * and message 0 consults it to show or hide the chart.
	 */
	boolean showChart;

	private boolean defaultShowChart = false;

	private int itemWidth = 0;

	private View rootView;

	/**
	 * tabIndex selects the title row and the row layout; the adapter and the chart handle only 0.
	 * selectedRow is -1 when no row is picked; otherwise it holds the tapped list position, which
	 * the chart also uses.
	 */
	int tabIndex = 0, selectedRow = -1;

	private LinearLayout listViewTitle;

	private TextView firstTitle;

	private TextView secondTitle;

	private TextView thirdTitle;

	private final int titleTextColor = -8946047;

	private final int tabDate = 0, tabCount = 1, tabFlow = 2;

	/**
	 * dataCallback receives the replies of requestDeposit, and jsonCallback those of
	 * requestDepositGuest. Each is created once per fragment and reused for every query.
	 */
	private ResponseHandler dataCallback = new DepositCallback(this);

	private ResponseHandler jsonCallback = new DepositJsonCallback(this);

	private String stkId;

	/**
	 * Header labels per tab: row tabIndex supplies the four column titles.
	 */
	private String[][] titleRows;

	/**
	 * The last parsed reply, written by the callbacks and null when absent or unparsable. It is
	 * kept across view recreation, so onCreateView can refill a new adapter from it.
	 */
	JSONObject jsonData;

	/**
	 * The root.item array of jsonData; the adapter extracts its own copy of the reference in
	 * setData.
	 */
	JSONArray itemArray;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On first creation the id comes from the arguments, and a missing key gives an empty id;
		// after recreation it comes from the state saved in onSaveInstanceState.
		if (savedInstanceState == null) {
			stkId = getArguments().getString("stkID", "");
		} else {
			stkId = savedInstanceState.getString("stkID");
		}
		// Read before onCreateView, so the switch icon and the chart visibility start in the
		// stored mode.
		showChart = getBoolean3(TAG + "isShowChart", defaultShowChart);
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Saved so onCreate can restore the same stock after recreation.
		outState.putString("stkID", stkId);
	}
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Loaded here, before noDataLabel and the callbacks' timeout toast read from props.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		itemWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 5;
		rootView = inflater.inflate(LayoutIds.native_sp_new_m_deposit_layout, container, false);
		rootView.setBackgroundColor(-15657962);
		
		int paddingSize = (int) (DimensionTextUtility.getScreenWidth(activity) 
		        - DimensionTextUtility.scaleDp(activity , 30) - 10f) / 4;

		tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
		tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		
		chartTitle = (TextView) rootView.findViewById(ViewIds.chart_title);
        DimensionTextUtility.setFittedText(chartTitle, "週變化", 
                (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 16));
                
		RelativeLayout icon_background = (RelativeLayout)rootView.findViewById(ViewIds.icon_background);
		icon_background.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
		icon_background.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		icon_background.setBackgroundColor(-13880779);
		
		switchIcon = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);
		switchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
		switchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 12);
		
		// The icon reflects the mode restored in onCreate, and ChartSwitchClickListener later
		// toggles that mode.
		if (showChart) {
			switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
		} else {
			switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
		}
		icon_background.setOnClickListener(new ChartSwitchClickListener(this));

		chartLayout = (LinearLayout) rootView.findViewById(ViewIds.chart_layout);
		chartViewLayout = (LinearLayout) rootView.findViewById(ViewIds.chart_view_layout);
		// The chart area is one third of the screen height minus twice 14 dp. For example, a 1920
		// px screen with scaleDp(14) of 42 gives 640 - 84 = 556 px.
		chartViewLayout.getLayoutParams().height = ((int)DimensionTextUtility.getScreenHeight(activity) /3) 
		        - (int)DimensionTextUtility.scaleDp(activity,14)*2;
		chartView = new InsuranceChart(activity);
		// The chart's touch handling goes to DepositChartTouchListener, which is given this
		// fragment.
		chartView.setOnTouchListener(new DepositChartTouchListener(this));
		chartViewLayout.addView(chartView);
		if (showChart) {
			chartLayout.setVisibility(View.VISIBLE);
		} else {
			chartLayout.setVisibility(View.GONE);
		}

		titleRows = new String[1][5];
		
		// Only row 0 exists, so tabIndex must stay 0 or the title lookups below index past the
		// array.
		titleRows[0] = new String[]{ "年/月-週", "集保張數/增減", "流通張數", "集保/流通"};
		
		listViewTitle = (LinearLayout) rootView.findViewById(ViewIds.list_view_title);
		listViewTitle.setBackgroundColor(-16184821);

		// Each of the four header labels is fitted to a quarter of the screen width, matching the
		// four data columns the adapter fills.
		TextView dateLabel1 = (TextView) listViewTitle.findViewById(ViewIds.date_title);
		dateLabel1.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		dateLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		dateLabel1.setTextColor(titleTextColor);
		DimensionTextUtility.setFittedText(dateLabel1, titleRows[tabIndex][0], 
		        (int) DimensionTextUtility.getScreenWidth(activity) / 4, 
		        (int) DimensionTextUtility.scaleDp(activity, 12));

		
		firstTitle = (TextView) listViewTitle.findViewById(ViewIds.first_title);
		firstTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		firstTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		firstTitle.setTextColor(titleTextColor);
		DimensionTextUtility.setFittedText(firstTitle, titleRows[tabIndex][1], 
		        (int) DimensionTextUtility.getScreenWidth(activity) / 4, 
		        (int) DimensionTextUtility.scaleDp(activity, 12));

		secondTitle = (TextView) listViewTitle.findViewById(ViewIds.second_title);
		secondTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		secondTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		secondTitle.setTextColor(titleTextColor);
		DimensionTextUtility.setFittedText(secondTitle, titleRows[tabIndex][2], 
		        (int) DimensionTextUtility.getScreenWidth(activity) / 4, 
		        (int) DimensionTextUtility.scaleDp(activity, 12));
		
		thirdTitle = (TextView) listViewTitle.findViewById(ViewIds.third_title);
		thirdTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		thirdTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		thirdTitle.setTextColor(titleTextColor);
		DimensionTextUtility.setFittedText(thirdTitle, titleRows[tabIndex][3], 
		        (int) DimensionTextUtility.getScreenWidth(activity) / 4, 
		        (int) DimensionTextUtility.scaleDp(activity, 12));
		
		
		
		listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
		adapter = new DepositListAdapter(this);
		// Re-applies data kept from an earlier view, so a recreated view shows rows without
		// waiting for a new reply.
		if (jsonData != null) {
			adapter.setData(jsonData, tabIndex);
		}
		// Single choice mode pairs with selectedRow, which the adapter uses to paint one
		// highlighted row.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);
		contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);
		noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
		noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        
		return rootView;
	}

	/**
	 * Picks the query by AppState.isUseRdx(): requestDeposit sends it with queryHttp and
	 * dataCallback, and requestDepositGuest sends it with query("S") and jsonCallback.
	 */
	@Override
	public void refresh() {
		super.refresh();

		if (AppState.isUseRdx()) {
			requestDeposit();
		} else {
			requestDepositGuest();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Drops pending messages so that none of the handler's view updates run after the view has
		// been destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * DepositMessageCallback runs message 0 (apply a reply), message 1 (sync the chart's selected
	 * bar) and message 2 (reset the list, then message 1).
	 */
	Handler handler = new Handler(new DepositMessageCallback(this));

	private void requestDeposit() {
		final String telegramContent = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewDeposit", stkId);
		int errorCode = PublishTelegram.getInstance().queryHttp(telegramContent, dataCallback);

		// A negative result is treated as a failure to send: the text for that code is toasted and
		// the host's data are cleared.
		if (errorCode < 0) {
			ToastUtility.showToast(activity, getResString(errorCode));
			this.host.clearData();
		}
	}

	private void requestDepositGuest() {
		// Same flow as requestDeposit, but the request is built with buildQuery instead of
		// buildRdxQuery.
		final String telegramContent = TelegramRequestBuilder.getInstance().buildQuery("SpNewDeposit", stkId);
		
		int errorCode = PublishTelegram.getInstance().query("S", telegramContent, jsonCallback);

		if (errorCode < 0) {
			ToastUtility.showToast(activity, getResString(errorCode));
			this.host.clearData();
		}
	}

	@Override
	public void onItemSelected(STKItem item) {
		super.onItemSelected(item);

		if (DEBUG) {
			Log.d(TAG, "setSTKItem");
		}

		// An item without a code yields an empty id.
		if (item.code != null) {
			stkId = item.code;
		} else {
			stkId = "";
		}
		// Nulling both fields makes a later message 0 show the no-data label. The adapter's
		// setData(null) keeps the adapter's earlier itemArray.
		jsonData = null;
		itemArray = null;
		adapter.setData(jsonData, tabIndex);
	}

}
