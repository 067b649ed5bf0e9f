/*
 * Shows one stock's dividend history as a year list and a bar chart, with a switch between the two
 * modes. refresh sends a query for the current stockId over one of two paths, and the matching
 * response handler stores the parsed rows in dividends before posting message 0.
 * MessageHandlerCallback then pushes those rows into the adapter and the chart and decides which
 * views are visible. Chart touches and the mode switch end in that same message. The chosen mode
 * is stored as a boolean, and the stock id is kept in the saved-instance Bundle.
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
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeDividenditem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.variable.object.AppState;
import com.drateto.widget.chart.DividendChart;

import java.util.ArrayList;

/**
 * @Descreption 股利分配
 */

public class DividendFragment extends NativeAfterBaseFragment {
    //--- variables for debug
    static String TAG = DividendFragment.class.getSimpleName();
    /**
     * Gates the debug log calls in this package's listeners and handlers.
     */
    static boolean DEBUG = false;

    //--- views
    private View rootView;
    /**
     * These views are shared with the listeners, the adapter and the message callback in this
     * package. They are assigned in onCreateView and are null before it runs.
     */
    ImageView chartSwitch;
    LinearLayout monthLayout;
    ListView listView;
    DividendChart chartView;
    LinearLayout contentLayout;

    //--- variables
    private String stockId;
    /**
     * Holds the last parsed dividend rows, or null when none are loaded. As a field it outlives
     * view recreation, and it is cleared when a new stock is selected.
     */
    ArrayList<NativeDividenditem> dividends;

    /**
     * Colours of the three chart series, handed to the chart together with the data.
     * DividendYearAdapter uses the same values for its cash, surplus and reserve columns.
     */
    final int[] barColors;
    /**
     * Index of the bar last hit on the chart. It starts at 0 and is used to scroll the list.
     */
    int selectedIndex;
    private int columnWidth = 0;

    //--- flags
    boolean showChart = true;

    //--- override flags
    private boolean defaultShowChart = true;
    private final int initialIndex = 0;

    //--- objects;
    DividendYearAdapter adapter;

    //--- handlers
    private ResponseHandler newCallback = new DividendResponseHandler(this);
    /**
     * Response handlers for the two query paths; refresh chooses which one a request uses.
     */
    private ResponseHandler oldCallback = new ValidatedDividendHandler(this);
    /**
     * Created in the constructor, so messages run on the looper of the thread that built the
     * fragment. MessageHandlerCallback handles what == 0.
     */
    Handler handler;

    //--- constants
    private final int accentColor = -6050126;
    private final int textColor = -1973791;

    /**
     * The colours and the handler exist before any lifecycle call, so a response arriving at any
     * later point has a handler to post to.
     */
    public DividendFragment() {
        this.barColors = new int[]{
                -15954993,
                -43512,
                -5651437};
        this.handler = new Handler(new MessageHandlerCallback(this));
    }

    //--- override methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the stock id comes from the arguments, with an empty string as
        // fallback. After recreation it comes from the Bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            this.stockId = getArguments().getString("stkID", "");
        } else {
            this.stockId = savedInstanceState.getString("stkID");
        }
        // Restores the mode that ChartToggleListener stored under this key, with defaultShowChart
        // as the fallback.
        showChart = this.getBoolean3(TAG + "isShowChart", defaultShowChart);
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
        // Loads message and config properties before any view text is set. props also supplies the
        // no-data text and the timeout toast used by the response handlers.
        this.props = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);

        columnWidth = (int) DimensionTextUtility.getScreenWidth(this.activity) / 5;

        this.rootView = inflater.inflate(LayoutIds.native_divided_every_year, container, false);

        RelativeLayout tabLayout = (RelativeLayout) this.rootView.findViewById(ViewIds.tab_layout);
        // The tab bar is 30dp plus 20 px high; for example, if scaleDp(30) returns 90, the bar is
        // 110 px.
        tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30) + 20;

        TextView title = (TextView) this.rootView.findViewById(ViewIds.text_main_title);
        title.setText("股利分配");
        title.setTextColor(textColor);
        title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(this.activity, 16));

        RelativeLayout iconLayout = (RelativeLayout) this.rootView.findViewById(ViewIds.icon_background);
        iconLayout.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        iconLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        iconLayout.setBackgroundColor(-13880779);

        // The icon itself has no listener; clicks go to the surrounding iconLayout.
        chartSwitch = (ImageView) this.rootView.findViewById(ViewIds.icon_diagram_list_switch);
        chartSwitch.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 16);
        chartSwitch.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 12);

        iconLayout.setOnClickListener(new ChartToggleListener(this));

        // Header cells for the five columns that DividendYearAdapter fills in each row.
        LinearLayout listItem = (LinearLayout) this.rootView.findViewById(ViewIds.list_item);
        listItem.setBackgroundColor(-16184821);

        TextView itemYearView = (TextView) this.rootView.findViewById(ViewIds.item_year);
        itemYearView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 20);
        itemYearView.setText("年度");

        TextView itemCashView = (TextView) this.rootView.findViewById(ViewIds.cash_item);
        itemCashView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 20);
        itemCashView.setText("現金股利");
        itemCashView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(this.activity, 12));

        TextView itemSurplusView = (TextView) this.rootView.findViewById(ViewIds.surplus_item);
        itemSurplusView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 20);
        itemSurplusView.setText("盈餘配股");
        itemSurplusView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(this.activity, 12));

        TextView itemReserveView = (TextView) this.rootView.findViewById(ViewIds.reserve_item);
        itemReserveView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 20);
        itemReserveView.setText("公積配股");
        itemReserveView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(this.activity, 12));

        TextView itemTotalView = (TextView) this.rootView.findViewById(ViewIds.total_item);
        itemTotalView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 20);
        itemTotalView.setText("合計");
        itemTotalView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) DimensionTextUtility.scaleDp(this.activity, 12));

        monthLayout = (LinearLayout) this.rootView.findViewById(ViewIds.month_layout);
        // The chart container takes a third of the screen height minus two 14dp margins. For
        // example, a 1920 px screen with scaleDp(14) = 42 gives 640 - 84 = 556 px.
        int monthHeight = (int) DimensionTextUtility.getScreenHeight(this.activity) / 3 -
                (((int) DimensionTextUtility.scaleDp(this.activity, 14)) * 2);
        monthLayout.getLayoutParams().height = monthHeight;
        // The chart is created in code and added to the container. Its touches go through
        // ChartTouchListener2, which updates selectedIndex.
        chartView = new DividendChart(this.activity);
        monthLayout.addView(chartView);
        chartView.setOnTouchListener(new ChartTouchListener2(this));

        // When showChart is true the chart container starts hidden and the switch shows the list
        // icon. MessageHandlerCallback applies the same rule after each data update.
        if (showChart) {
            chartSwitch.setImageResource(DrawableRes.b_btn_swlist_small_n);
            monthLayout.setVisibility(View.GONE);
        } else {
            chartSwitch.setImageResource(DrawableRes.b_btn_swchart_small_n);
            monthLayout.setVisibility(View.VISIBLE);
        }

        listView = (ListView) this.rootView.findViewById(ViewIds.basedata_listview);
        adapter = new DividendYearAdapter(this);
        // Rows parsed before this view was rebuilt are shown at once instead of waiting for the
        // next response.
        if (this.dividends != null) {
            adapter.setData(this.dividends);
        }
        listView.setAdapter(adapter);

        contentLayout = (LinearLayout) this.rootView.findViewById(ViewIds.content_layout);

        // This label replaces contentLayout whenever dividends is null.
        noDataLabel = (TextView) this.rootView.findViewById(ViewIds.no_data_text);
        noDataLabel.setText(this.props.getProperty("LISTVIEW_NO_DATA"));
        noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 16));

        return this.rootView;
    }

    /**
     * Queries dividends for the current stockId. The reply goes to newCallback on the RDX path and
     * to oldCallback otherwise.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (AppState.isUseRdx()) {
            requestNewDividend();
        } else {
            requestDividend();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops all pending messages and callbacks so none of them runs against the destroyed
        // views.
        this.handler.removeCallbacksAndMessages(null);
    }

    private void requestNewDividend() {
        String symbol = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewDividend", this.stockId);
        int reqId = PublishTelegram.getInstance().queryHttp(symbol, this.newCallback);
        // A negative request id means the query was not sent. The id is passed to getResString for
        // the toast text, and the host's data is cleared.
        if (reqId < 0) {
            ToastUtility.showToast(this.activity, this.getResString(reqId));
            this.host.clearData();
        }
    }

    private void requestDividend() {
        String symbol = TelegramRequestBuilder.getInstance().buildQuery("SpNewDividend", stockId);
        int reqId = PublishTelegram.getInstance().query("S", symbol, this.oldCallback);

        if (reqId < 0) {
            ToastUtility.showToast(this.activity, this.getResString(reqId));
            this.host.clearData();
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        super.onItemSelected(item);

        if (DEBUG) Log.d(TAG, "setSTKItem");

        // A null code maps to an empty stock id. Clearing dividends makes the next message 0 show
        // the no-data label until the new stock's reply arrives.
        if (item.code != null) {
            this.stockId = item.code;
        } else {
            this.stockId = "";
        }
        this.dividends = null;
    }
}
