/*
 * Shows per-stock data for three series (the foreign, invest and dealer titles) as a list plus one
 * of two charts. It switches between an in/out view (showMode 0) and a holdings view (showMode 1).
 * On resume, view creation and stock selection, the stock must pass an isCodeInList check. If it
 * does, a query is sent: over HTTP to CorpTelegramCallback, or as a stream query to
 * TelegramResponseHandler, depending on AppState.isUseRdx(). Listeners and callbacks mostly change
 * package-private fields here and post codes to handler, and MessageCallback then rebuilds charts,
 * tabs and list. Chart visibility, showMode and the total column choice are read under keys
 * prefixed with TAG.
 */
package com.drateto.function.profitloss;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.chart.HighLowChart;
import com.drateto.widget.chart.OpenCloseChart;

import org.json.JSONArray;
import org.json.JSONObject;

public class CorpFragment extends NativeAfterBaseFragment {
    /**
     * Also the prefix of every settings key this fragment and its listeners read or write, for
     * example "CorpFragment" + "showMode".
     */
    static String TAG = CorpFragment.class.getSimpleName();
    /**
     * Gates debug logging here, in both touch listeners and in the telegram callback.
     */
    static boolean DEBUG = false;

    ImageView switchIcon;

    OpenCloseChart chartView;
    HighLowChart barChartView;
    private LinearLayout barLayout;
    private LinearLayout listViewTitle;

    TextView totalTitle;

    LinearLayout contentLayout;

    Drawable openDrawable;
    Drawable closeDrawable;

    ListPopupWindow popupWindow;

    /**
     * Last parsed reply. It is null before any reply, after a parse failure and after
     * refreshContent, and handler case 0 shows the no-data label unless it holds root.rc "000".
     */
    JSONObject responseData;
    /**
     * The root.item array of responseData; a non-null value is the condition for passing
     * selectedIndex on to a chart.
     */
    JSONArray responseItems;

    protected View rootView;

    protected DratetoButton inOutButton;
    protected DratetoButton holdButton;

    protected LinearLayout chartLayout;
    protected ListView listView;
    protected CorpAdapter adapter;

    protected String stkId;

    protected TextView foreignTitle;
    protected TextView investTitle;
    protected TextView dealerTitle;
    private String titleSuffix;

    /**
     * One color per series, used at indexes 0, 1 and 2 for the foreign, invest and dealer titles
     * and also passed to both charts, so titles and bars share colors.
     */
    final int[] barColors = {0xff0c8bcf, 0xffe64d3e, 0xff7a50a4};

    private final int unselectedTextColor = 0xffa3aeb2;
    private final int selectedTextColor = 0xffe1e1e1;
    protected final int titleTextColor = 0xff777e81;

    /**
     * Index into both columnTitles and columnColors, so it must stay within 0..2; its title is
     * shown in totalTitle only in showMode 0.
     */
    int column4ShowMode = 0;
    private int defaultColumn4ShowMode = 0;
    private int savedColumn4ShowMode = 2;

    String[] columnTitles = {"合計", "股價", "股價幅度"};
    int[] columnColors = {titleTextColor, 0xffffaf00, 0xffffaf00};
    private int itemWidth = 0;

    protected boolean isShowChart = true;
    protected boolean defaultShowChart = true;

    /**
     * 0 selects the open/close chart with totalTitle shown; 1 selects the high/low chart with
     * totalTitle hidden. The two tab click listeners set it.
     */
    int showMode = 0;
    private int defaultShowMode = 0;
    private int altShowMode = 1;
    /**
     * Row highlighted in list and chart, with -1 meaning none. Chart touches set it, and tab
     * clicks reset it to -1.
     */
    int selectedIndex = -1;

    private final int indexZero = 0;
    private final int indexOne = 1;
    private final int indexTwo = 2;
    private final int indexThree = 3;


    /**
     * Selections at or above this index are not sent to the charts, which get -1 instead; for
     * example, selectedIndex 15 clears the chart highlight.
     */
    protected int maxVisibleItems = 15;

    private View notSupportView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means a fresh start, so the stock comes from the arguments with "" as the
        // default id; otherwise the values written in onSaveInstanceState are restored.
        if (bundle == null) {
            stkId = getArguments().getString("stkID", "");
            stockItem = getArguments().getParcelable("stkItem");
        } else {
            stkId = bundle.getString("stkID");
            stockItem = bundle.getParcelable("stkItem");
        }

        // The tab click listeners write showMode back under the same key, so the last chosen tab
        // is restored here.
        isShowChart = getBoolean3(TAG + "isShowChart", defaultShowChart);
        showMode = getIntCapped(TAG + "showMode", defaultShowMode, altShowMode);
        column4ShowMode = getIntCapped(TAG + "column4ShowMode", defaultColumn4ShowMode, savedColumn4ShowMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested on resume only when seeMore is set. Both branches require the stock to
        // pass isCodeInList with "100054", or else the not-supported view replaces the content.
        if (seeMore) {
            if (AppState.isUseRdx()) {
                if (AppHelper.isCodeInList(activity, stockItem, "100054")) {
                    contentLayout.setVisibility(View.VISIBLE);
                    notSupportView.setVisibility(View.GONE);
                    requestCorpData();
                } else {
                    contentLayout.setVisibility(View.GONE);
                    notSupportView.setVisibility(View.VISIBLE);
                }
            } else {
                if (AppHelper.isCodeInList(activity, stockItem, "100054")) {
                    contentLayout.setVisibility(View.VISIBLE);
                    notSupportView.setVisibility(View.GONE);
                    requestCorpDataStream();
                } else {
                    contentLayout.setVisibility(View.GONE);
                    notSupportView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onCreate when the fragment is recreated.
        bundle.putString("stkID", stkId);
        bundle.putParcelable("stkItem", stockItem);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        itemWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 5;

        rootView = inflater.inflate(LayoutIds.native_sp_new_corp_layout, container, false);
        rootView.setBackgroundColor(0xff111416);

        // Splits the screen width, minus the 30dp icon square and 10px, into four. If the screen
        // is 1080px wide and scaleDp(30) is 90, that gives (1080 - 90 - 10) / 4 = 245px per
        // button.
        int buttonWidth = (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 30) - 10.0F) / 4;

        LinearLayout tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
        tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);

        inOutButton = (DratetoButton) rootView.findViewById(ViewIds.inout);
        inOutButton.setText("進出");
        inOutButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        inOutButton.getLayoutParams().width = buttonWidth;
        inOutButton.setOnClickListener(new InOutClickListener(this));

        holdButton = (DratetoButton) rootView.findViewById(ViewIds.hold);
        holdButton.setText("持股");
        holdButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        holdButton.getLayoutParams().width = buttonWidth;
        holdButton.setOnClickListener(new HoldClickListener(this));


        // Both buttons get the bright text color in either mode, and only the pressed background
        // marks the current tab; handler case 0 applies the same styling again.
        if (showMode == 0) {
            inOutButton.setTextColor(selectedTextColor);
            holdButton.setTextColor(selectedTextColor);
            highlightInOutButton();
        } else {
            holdButton.setTextColor(selectedTextColor);
            inOutButton.setTextColor(selectedTextColor);
            highlightHoldButton();
        }

        RelativeLayout iconBackground = (RelativeLayout) rootView.findViewById(ViewIds.icon_background);
        iconBackground.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
        iconBackground.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
        iconBackground.setBackgroundColor(0xff2c3235);

        switchIcon = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);
        switchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
        switchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 12);

        // The icon reflects the stored chart choice; onActivityResult updates it the same way.
        if (isShowChart) {
            switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        } else {
            switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        }

        iconBackground.setOnClickListener(new CorpChartToggleListener(this));

        chartLayout = (LinearLayout) rootView.findViewById(ViewIds.chart_layout);
        barLayout = (LinearLayout) rootView.findViewById(ViewIds.bar_layout);

        // A third of the screen height minus twice 14dp. For example, 1920px tall at 3px per dp
        // gives 640 - 84 = 556px.
        barLayout.getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 3
                - ((int) DimensionTextUtility.scaleDp(activity, 14)) * 2;

        // Both charts sit in barLayout, and handler case 0 makes only the chart for the current
        // showMode visible; each has its own touch listener that writes selectedIndex.
        chartView = new OpenCloseChart(activity);
        chartView.setOnTouchListener(new BarTouchListener(this));
        barLayout.addView(chartView);

        barChartView = new HighLowChart(activity);
        barChartView.setOnTouchListener(new SecondBarTouchListener(this));
        barLayout.addView(barChartView);
        // Initial state only; handler case 0 applies isShowChart again whenever valid data is
        // shown.
        if (isShowChart) {
            chartLayout.setVisibility(View.VISIBLE);
        } else {
            chartLayout.setVisibility(View.GONE);
        }

        listViewTitle = (LinearLayout) rootView.findViewById(ViewIds.list_view_title);
        listViewTitle.setBackgroundColor(0xff090a0b);

        TextView dateTitle = (TextView) listViewTitle.findViewById(ViewIds.date_title);
        dateTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        dateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 11));
        dateTitle.setTextColor(titleTextColor);
        dateTitle.setText("日期");

        // This string is placed before each series name in the three titles below.
        titleSuffix = activity.getResources().getString(StringIds.Circle);

        foreignTitle = (TextView) listViewTitle.findViewById(ViewIds.foreign_title);
        foreignTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        foreignTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 11));
        updateForeignTitle();

        investTitle = (TextView) listViewTitle.findViewById(ViewIds.invest_title);
        investTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        investTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 11));
        updateInvestTitle();

        dealerTitle = (TextView) listViewTitle.findViewById(ViewIds.dealer_title);
        dealerTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        dealerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 11));
        updateDealerTitle();

        openDrawable = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is sized here to
        // 10 by 8dp before it is attached.
        openDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 10), (int) DimensionTextUtility.scaleDp(activity, 8));

        closeDrawable = getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        closeDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 10), (int) DimensionTextUtility.scaleDp(activity, 8));

        totalTitle = (TextView) listViewTitle.findViewById(ViewIds.total_title);
        totalTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        totalTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 11));
        // column4ShowMode indexes both arrays, so a value outside 0..2 would throw here.
        totalTitle.setTextColor(columnColors[column4ShowMode]);
        totalTitle.setText(columnTitles[column4ShowMode]);
        totalTitle.setCompoundDrawables(null, null, openDrawable, null);
        totalTitle.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
        totalTitle.setBackgroundColor(0xff182125);
        // totalTitle belongs to the in/out view only; handler case 0 toggles it the same way.
        if (showMode == 0) {
            totalTitle.setVisibility(View.VISIBLE);
        } else {
            totalTitle.setVisibility(View.GONE);
        }
        totalTitle.setOnClickListener(new CorpPopupOpenListener(this));

        // Modal drop-down under totalTitle that lists columnTitles and is a quarter of the screen
        // wide. The offset shifts it left: on a 1080px screen, -(1080 / 20) - 10 = -64px.
        popupWindow = new ListPopupWindow(activity);
        popupWindow.setWidth((int) DimensionTextUtility.getScreenWidth(activity) / 4);
        popupWindow.setModal(true);
        popupWindow.setAnchorView(totalTitle);
        popupWindow.setHorizontalOffset(-(int) DimensionTextUtility.getScreenWidth(activity) / 20 - 10);
        popupWindow.setAdapter(new PopupListAdapter2(this, columnTitles));
        popupWindow.setOnDismissListener(new CorpPopupDismissListener(this));

        listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);

        adapter = new CorpAdapter(this);
        // responseData is an instance field, so after the view is recreated the new adapter is
        // filled at once without waiting for a reply.
        if (responseData != null)
            adapter.setData(responseData, showMode);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);

        contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);

        noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
        noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

        notSupportView = rootView.findViewById(ViewIds.view_not_support);
        notSupportView.setBackgroundColor(0xff000000);
        ((TextView) notSupportView.findViewById(ViewIds.text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        ((TextView) notSupportView.findViewById(ViewIds.text)).setText(props.getProperty("FUNCTION_NOT_SUPPORT_2"));

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1001 is handled: the chart setting is read again, the icon is updated and a
        // full redraw is queued as message 0.
        if (requestCode == 1001) {
            isShowChart = getBoolean3(TAG + "isShowChart", defaultShowChart);

            if (isShowChart) {
                switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
            } else {
                switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
            }

            handler.sendEmptyMessage(0);
        }
    }

    /**
     * The three title updaters differ only in the barColors index and series name.
     */
    protected void updateForeignTitle() {
        foreignTitle.setTextColor(barColors[indexZero]);
        foreignTitle.setText(titleSuffix + "外資");
    }

    protected void updateInvestTitle() {
        investTitle.setTextColor(barColors[indexOne]);
        investTitle.setText(titleSuffix + "投信");
    }

    protected void updateDealerTitle() {
        dealerTitle.setTextColor(barColors[indexTwo]);
        dealerTitle.setText(titleSuffix + "自營商");
    }

    /**
     * Gives the in/out tab the pressed background and resets the other tab; highlightHoldButton
     * does the reverse.
     */
    protected void highlightInOutButton() {
        inOutButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        holdButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
    }

    protected void highlightHoldButton() {
        holdButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        inOutButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
    }


    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued messages, since the handler cases work on the views and adapter of this
        // destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * HTTP query for the current stkId, with the reply going to telegramCallback. A negative
     * return is an error code: getResString turns it into toast text, and host data is cleared.
     */
    private void requestCorpData() {
        String serverstr = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewCorp", stkId);

        int result = PublishTelegram.getInstance().queryHttp(serverstr, telegramCallback);

        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
            host.clearData();
        }
    }

    /**
     * Stream variant used when AppState.isUseRdx() is false, with replies going to parserCallback;
     * a negative result only shows a toast.
     */
    private void requestCorpDataStream() {
        String serverstr = TelegramRequestBuilder.getInstance().buildQuery("SpNewCorp", stkId);

        int result = PublishTelegram.getInstance().query("S", serverstr, parserCallback);

        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
        }
    }

    /**
     * Field initializers run during construction even though they appear after the methods, so
     * both callbacks exist before any request is sent.
     */
    private ResponseHandler telegramCallback = new CorpTelegramCallback(this);
    private ResponseHandler parserCallback = new TelegramResponseHandler(this);

    /**
     * Built without a Looper argument, so it uses the looper of the thread that constructs the
     * fragment; updates from listeners and callbacks are queued through it.
     */
    Handler handler = new Handler(new MessageCallback(this));

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When itemChanged is set, the content is rebuilt now that the adapter and views from
        // onCreateView exist.
        if (itemChanged) {
            refreshContent();
        }
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        super.onItemSelected(stkItem);
        if (DEBUG) {
            Log.d(TAG, "setSTKItem");
        }
        stockItem = stkItem;
        // A null code falls back to "", so stkId is never null after a selection.
        if (stkItem.code != null) {
            stkId = stkItem.code;
        } else {
            stkId = "";
        }


        // refreshContent uses the adapter and layouts built in onCreateView, so it runs only once
        // the view exists.
        if (viewCreated) {
            refreshContent();
        }
    }

    private void refreshContent() {
        // Old data is cleared first so the previous stock's rows disappear while the new query is
        // pending.
        responseData = null;
        responseItems = null;

        adapter.setData(responseData, showMode);
        // Same support check and query choice as onResume, but without the seeMore condition.
        if (AppState.isUseRdx()) {
            if (AppHelper.isCodeInList(activity, stockItem, "100054")) {
                contentLayout.setVisibility(View.VISIBLE);
                notSupportView.setVisibility(View.GONE);
                requestCorpData();
            } else {
                contentLayout.setVisibility(View.GONE);
                notSupportView.setVisibility(View.VISIBLE);
            }
        } else {
            if (AppHelper.isCodeInList(activity, stockItem, "100054")) {
                contentLayout.setVisibility(View.VISIBLE);
                notSupportView.setVisibility(View.GONE);
                requestCorpDataStream();
            } else {
                contentLayout.setVisibility(View.GONE);
                notSupportView.setVisibility(View.VISIBLE);
            }
        }
    }
}
