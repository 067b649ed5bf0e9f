package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartFactory;
import com.drateto.finance.chart.ChartRenderer;
import com.drateto.finance.chart.ChartView;
import com.drateto.finance.chart.data.BarSeries;
import com.drateto.finance.chart.indicator2.AbstractIndicator;
import com.drateto.finance.chart.messages.MessageProperties;
import com.drateto.finance.chart.widget.OnSelectionChangedListener;
import com.drateto.finance.chart.widget.OnTouchListenerImp1;
import com.drateto.function.chartsetup.TechItem;
import com.drateto.function.chartsetup.TechSettings;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.SlidingView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The technical chart of the TV frame (event TV_TECH_DIAGRAM, FrameMenuFragment's full layout): a
 * main chart, three indicator charts and an overview chart sharing one time scale, a row of period
 * buttons and a right panel with the stock's name and value. Bars come through ChartDataRequester,
 * indicator rows of the finance indicators through ChartHistoryCallback, and their results reach
 * the views through ChartMessageHandler.
 */
public class ChartFragment extends BaseFragment implements OnSelectionChangedListener {
    /** The main chart's indicator, whose parameters the value-scale popup edits. */
    static AbstractIndicator techIndicator_MainChart;

    /** Poll intervals in ms, indexed by TechSettings.refreshInterval (the setup popup's refresh rows). */
    final long[] refreshIntervals = {5000L, 10000L, 30000L, 60000L};

    ChartMessageHandler handler;
    /** Message 6: fits the right panel's texts once its size is known. */
    Handler labelHandler;
    RefreshHandler refreshHandler;
    ChartDataRequester dataRequester;
    private final ChartHistoryCallback[] historyLoaders = new ChartHistoryCallback[3];
    PeriodSetting chartFrequency;
    TechSettings techIndex;
    String sKeyCombination = "A";

    BarSeries barSeries;
    AbstractIndicator[] techIndicator_Sub = new AbstractIndicator[3];
    /** The parameter popup's type per indicator chart. */
    int[] assignValueOfSub = new int[3];
    int[] indicatorTypes = new int[3];
    boolean[] indicatorScaled = {true, true, true};

    View rootView, floatingView, statusView, techRightView;
    /** Only show mode 3's simple layout has this panel; this layout has none. */
    View pnl_SimpleMode;
    ChartView chartView, subChart, infoPanel;
    ChartView[] indicatorCharts = new ChartView[3];
    LinearLayout frequencyButtons;
    TextView nameView, valueView, valueField;
    SlidingView anchorView;
    ListPopupWindow popupWindow;
    ArrayAdapter<String> optionAdapter;
    ArrayList<ValueLabel> itemList = new ArrayList<ValueLabel>();
    ArrayList<STKItem> items = new ArrayList<STKItem>();
    int selectedPosition;

    boolean destroyed, inputLocked, headerCollapsed, backPressed, simplePanelResized, pushReceived,
            popupShown, selectMode, resetTimeScale, requestReady, requestSuspended, rotationEnabled;
    /** 0 normal, 2 chart only, 3 a bar is selected. */
    int touchMode;
    int pendingRequestId, hintStep, layoutWidth, layoutHeight;
    int lastTimeScale = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config == null)
            config = new Bundle();
        props = ConfigLoader.loadMessageProperties(activity);
        inputLocked = config.getBoolean("ReadOnly");
        ArrayList<STKItem> list = config.getParcelableArrayList("ItemSet");
        if (list != null)
            items = list;
        selectedPosition = config.getInt("ItemPosition");
        stkItem = config.getParcelable("stkItem");
        if (stkItem == null && selectedPosition < items.size())
            stkItem = items.get(selectedPosition);
        for (int i = 0; i < items.size(); i++)
            itemList.add(new ValueLabel(this, i, items.get(i).name));
        MessageProperties.loadMessages(activity); // the chart texts, as the other chart screens load them
        techIndex = new TechSettings(activity);
        handler = new ChartMessageHandler(this);
        labelHandler = new Handler(new TechMessageCallback(this));
        chartFrequency = new PeriodSetting(this);
        chartFrequency.selectPeriod(config.getInt("FrequencyPos",
                techIndex.getByte("TechParam_Frequency_" + sKeyCombination, (byte) 5)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_tv_technique_diagram, container, false);
        floatingView = rootView;
        statusView = rootView.findViewById(R.id.progress_bar);
        chartView = (ChartView) rootView.findViewById(R.id.chart_main);
        indicatorCharts[0] = (ChartView) rootView.findViewById(R.id.chart_sub1);
        indicatorCharts[1] = (ChartView) rootView.findViewById(R.id.chart_sub2);
        indicatorCharts[2] = (ChartView) rootView.findViewById(R.id.chart_sub3);
        subChart = (ChartView) rootView.findViewById(R.id.chart_full);
        techRightView = rootView.findViewById(R.id.tv_tech_right);
        nameView = (TextView) rootView.findViewById(R.id.tv_tech_name);
        valueView = valueField = (TextView) rootView.findViewById(R.id.tv_tech_value);
        anchorView = (SlidingView) rootView.findViewById(R.id.tv_tech_title);
        anchorView.setOnSlidingViewListener(new PopupStateListener2(this));
        techRightView.setOnClickListener(new PlayToggleListener(this));
        techRightView.getViewTreeObserver().addOnGlobalLayoutListener(new DiagramLayoutListener(this));

        // one button a period option 0-7; the button's id is the option FrequencyClickListener selects
        frequencyButtons = (LinearLayout) rootView.findViewById(R.id.tv_tech_frequency);
        View.OnClickListener frequencyListener = new FrequencyClickListener(this);
        PeriodSetting labels = new PeriodSetting(this);
        for (int i = 0; i < 8; i++) {
            labels.selectPeriod(i);
            Button button = new Button(activity);
            button.setId(i);
            button.setText(labels.timeLabel);
            button.setOnClickListener(frequencyListener);
            frequencyButtons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        applyTimeLabel(chartFrequency.timeLabel);

        optionAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        for (ValueLabel label : itemList)
            optionAdapter.add(label.label);
        popupWindow = new ListPopupWindow(activity);
        popupWindow.setAdapter(optionAdapter);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new ItemSelectListener2(this));
        popupWindow.setOnDismissListener(new PopupDismissListener6(this));

        OnTouchListenerImp1 touch = new OnTouchListenerImp1();
        touch.init(activity, new ChartGestureHandler(this));
        chartView.setOnTouchListener(touch);
        subChart.setOnTouchListener(touch);
        for (ChartView v : indicatorCharts)
            v.setOnTouchListener(touch);
        int[] handles = {R.id.pnl_header, R.id.pnl_time, R.id.pnl_space, R.id.pnl_chart_sub1_ctrl};
        for (int id : handles)
            rootView.findViewById(id).setOnTouchListener(touch);
        refreshLayout();
        if (stkItem != null) {
            nameView.setText(stkItem.name);
            anchorView.setTextName(stkItem.name);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestSuspended = false;
        FrameMenuFragment.setRightHandler(new TimeScaleEventListener(this));
        if (refreshHandler == null)
            refreshHandler = new RefreshHandler(this);
        if (stkItem == null)
            return;
        if (dataRequester == null)
            dataRequester = new ChartDataRequester(this);
        dataRequester.requestData();
    }

    @Override
    public void onPause() {
        super.onPause();
        requestSuspended = true;
        FrameMenuFragment.setRightHandler(null);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (refreshHandler != null)
            refreshHandler.running = false;
        reloadData();
        if (dataRequester != null)
            dataRequester.cancel();
        super.onDestroy();
    }

    /** Shows the period's title on the frequency button, once the view exists. */
    void applyTimeLabel(String label) {
        if (rootView != null && label != null)
            ((TextView) rootView.findViewById(R.id.btn_frequency)).setText(label);
    }

    /**
     * Adds the bars of a response to target. Each record line is "time,open,high,low,close,volume";
     * the header line ("key=value") and lines that are not records are skipped.
     */
    void applyChartData(String type, PeriodSetting period, BarSeries target, byte[] data) {
        for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.trim().split(",");
            if (f.length < 6 || line.indexOf('=') >= 0)
                continue;
            // The indicators read BarSeries' getHigh as the close, getLow as the high and getClose
            // as the low (CandlestickIndicator, RsiIndicator, ...), so the fields go in that order.
            target.add(Long.parseLong(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[4]),
                    Double.parseDouble(f[2]), Double.parseDouble(f[3]), Long.parseLong(f[5]));
        }
    }

    /** A request is on its way: the busy indicator shows until its answer comes. */
    void showLoading() {
        startLoading();
    }

    void startLoading() {
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }

    void stopLoading() {
        if (statusView != null)
            statusView.setVisibility(View.INVISIBLE);
    }

    void dismissTips() {
        if (tipsPopup != null)
            tipsPopup.dismiss();
    }

    /** Drops the loaded bars and the indicator requests, before the bars of another period or stock. */
    void reloadData() {
        for (int i = 0; i < 3; i++) {
            if (historyLoaders[i] != null)
                historyLoaders[i].cancel();
            historyLoaders[i] = null;
        }
        barSeries = null;
    }

    /** The first bars of a request are in barSeries: builds the main and indicator layers on them. */
    void onSeriesLoaded() {
        stopLoading();
        if (barSeries == null || chartView == null)
            return;
        bindPopupOptions(techIndex.mainChartType, techIndex.mainPointType);
        byte[] subs = {techIndex.sub1ChartType, techIndex.sub2ChartType, techIndex.sub3ChartType};
        for (int i = 0; i < 3; i++)
            setSubIndicatorAt(i, subs[i]);
        ArrayList<ChartRenderer> overview = new ArrayList<ChartRenderer>();
        AbstractIndicator line = ChartFactory.createSeries(3);
        if (line != null)
            overview.add(line);
        subChart.setLayers(overview);
        subChart.setDataAndScroll(barSeries, true);
        requestReady = true;
        refreshChart();
        updateInfo();
    }

    /** Later bars were added to barSeries. */
    void onDataAppended() {
        requestReady = true;
        refreshChart();
    }

    void onScaleChanged() {
        refreshChart();
    }

    /** Puts the main chart's indicator (mainType) on the loaded bars. */
    void bindPopupOptions(byte mainType, byte pointType) {
        if (barSeries == null)
            return;
        TechItem main = techIndex.findItem(mainType);
        techIndicator_MainChart = ChartFactory.createSeries(main != null ? main.code : 3);
        ArrayList<ChartRenderer> layers = new ArrayList<ChartRenderer>();
        if (techIndicator_MainChart != null) {
            techIndicator_MainChart.setStock(stkItem);
            layers.add(techIndicator_MainChart);
        }
        chartView.setLayers(layers);
        chartView.setDataAndScroll(barSeries, true);
    }

    /** Puts indicator id on indicator chart position; finance indicators fetch their rows first. */
    void setSubIndicatorAt(int position, byte id) {
        ChartView view = indicatorCharts[position];
        TechItem item = techIndex.findItem(id);
        if (view == null || item == null)
            return;
        indicatorTypes[position] = item.code;
        techIndicator_Sub[position] = ChartFactory.createSeries(item.code);
        ArrayList<ChartRenderer> layers = new ArrayList<ChartRenderer>();
        if (techIndicator_Sub[position] != null)
            layers.add(techIndicator_Sub[position]);
        view.setLayers(layers);
        view.setTimeScale(chartView.getTimeScale());
        if (historyLoaders[position] != null)
            historyLoaders[position].cancel();
        historyLoaders[position] = null;
        if (item.shortCode != null && barSeries != null) {
            historyLoaders[position] = new ChartHistoryCallback(this, stkItem, view, item);
            historyLoaders[position].loadHistory();
        } else if (barSeries != null) {
            view.setData(barSeries);
        }
    }

    /** The indicators were changed: saves them and redraws. */
    void refreshBottom() {
        techIndex.save();
        refreshChart();
    }

    /** All charts take the main chart's time scale and are drawn again. */
    void refreshChart() {
        if (chartView == null)
            return;
        chartView.measureLayers();
        ChartCursor cursor = chartView.getTimeScale();
        for (ChartView v : indicatorCharts)
            if (v != null) {
                v.setTimeScale(cursor);
                v.invalidate();
            }
        chartView.invalidate();
        subChart.invalidate();
    }

    void refreshLayout() {
        if (rootView == null)
            return;
        byte[] subs = {techIndex.sub1ChartType, techIndex.sub2ChartType, techIndex.sub3ChartType};
        for (int i = 0; i < 3; i++)
            indicatorCharts[i].setVisibility(i == 0 || subs[i] != 0 ? View.VISIBLE : View.GONE);
    }

    /** Touch mode 2 shows the charts full screen (message 6), any other mode leaves it (7). */
    void refreshMode() {
        handler.sendEmptyMessage(touchMode == 2 ? 6 : 7);
    }

    /** Selects the bar at index, or clears the selection with -1. */
    void setSelectIndex(int index) {
        if (chartView == null)
            return;
        touchMode = index == -1 ? 0 : 3;
        chartView.setSelect(index);
        for (ChartView v : indicatorCharts)
            if (v != null)
                v.setSelect(index);
        refreshChart();
        updateInfo();
    }

    /** The right panel shows the stock's name and the close (getHigh, see applyChartData) of the selected, or the last, bar. */
    void updateInfo() {
        if (valueField == null || barSeries == null || barSeries.getFirstIndex() == 0)
            return;
        int index = chartView.getSelect() >= 0 ? chartView.getSelect() : barSeries.getFirstIndex() - 1;
        valueField.setText(barSeries.formatHigh(index));
        labelHandler.sendEmptyMessage(6);
    }

    void setBottomPanelHeight(int height) {
        View down = rootView.findViewById(R.id.pnl_chart_dn);
        ViewGroup.LayoutParams lp = down.getLayoutParams();
        lp.height = Math.max(0, height);
        down.setLayoutParams(lp);
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            techIndex.setHeightDnH(lp.height);
        else
            techIndex.setHeightDnV(lp.height);
    }

    /** Pinch zoom: width is the new bar width, kept around x. */
    static boolean zoomBy(ChartFragment fragment, float x, int width) {
        fragment.chartView.setUnitWidthAndScroll(Math.max(1, width), x);
        fragment.techIndex.setUnitWidth(Math.max(1, width));
        fragment.refreshChart();
        return true;
    }

    /** Shows the stock at position of the list and loads its bars. */
    void selectItem(int position) {
        if (position < 0 || position >= items.size())
            return;
        selectedPosition = position;
        stkItem = items.get(position);
        nameView.setText(stkItem.name);
        anchorView.setTextName(stkItem.name);
        reloadData();
        if (dataRequester != null)
            dataRequester.requestData();
    }

    void showPreviousStock() {
        if (!items.isEmpty())
            selectItem((selectedPosition + items.size() - 1) % items.size());
    }

    void moveUp() {
        showPreviousStock();
    }

    void moveDown() {
        if (!items.isEmpty())
            selectItem((selectedPosition + 1) % items.size());
    }

    /** Back from the chart-only mode and the selection. */
    void reset() {
        setSelectIndex(-1);
        refreshMode();
    }

    void showPanel() {
        techRightView.setVisibility(View.VISIBLE);
    }

    void hidePanel() {
        techRightView.setVisibility(View.GONE);
    }

    /** A parameter popup saved new values for the chart at selected. */
    @Override
    public void onSelectionChanged(int selected, int... unselected) {
        onSeriesLoaded();
    }
}
