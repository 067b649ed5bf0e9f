package com.drateto.function;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DiskLruCache;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.SlidingView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The technical chart screen of one stock: a main chart and up to three indicator charts that
 * share one time scale. Bars come through TechniqueDataLoader, indicator rows of the finance
 * indicators through ChartDataCallback, and every result reaches the views through
 * ChartMessageHandler2.
 */
public class ChartController extends BaseFragment implements OnSelectionChangedListener {
    /** Bars to scroll by after the next history page, so the view keeps its place. */
    static int pendingShift;
    static AbstractIndicator mainIndicator;

    BarSeries series, currentData;
    TimeFrameSetting timeFrame;
    TechniqueDataLoader dataLoader;
    ChartMessageHandler2 handler;
    int requestId;
    ProgressDialog progress;
    View progressView;
    DiskLruCache cache;
    boolean cacheEnabled, useAlt, readOnly, dataReady, paused, destroyed, headerCollapsed, simpleApplied,
            pendingSwipe, isLandscapeMode, popupReady, subscribed, isWarrant;
    boolean touchEnabled = true;
    /** ChartRefreshHandler's state: a poll may go out (set once bars are shown), hints on a portrait lock, its hint phase. */
    boolean pending, lockOrientation;
    int phase;
    /** Poll intervals in ms, indexed by TechSettings.refreshInterval (the same rows as ChartFragment's). */
    final long[] intervals = {5000L, 10000L, 30000L, 60000L};
    ChartRefreshHandler refreshHandler;
    String primaryPath = "", fallbackPath = "", debugTag = "TechniqueDiagram", settingKey = "A";
    int displayMode, layoutMode, frameType, orientationMode, currentIndex;
    boolean[] frameEnabled = new boolean[3];
    boolean[] frameSettings = {true, false, false};
    View rootView, tipView, simpleBar, overlayView;
    ChartView chartView, subChart, overlayChart, layoutInfo;
    ChartView[] subCharts = new ChartView[3];
    int[] subChartTypes = new int[3];
    View[] subButtons = new View[3];
    int[] periodTypes = new int[3];
    AbstractIndicator[] subIndicators = new AbstractIndicator[3];
    private final ChartDataCallback[] subLoaders = new ChartDataCallback[3];
    TechSettings techData;
    ArrayList<STKItem> items = new ArrayList<STKItem>();
    BaseAdapter adapter;
    ListPopupWindow popupWindow;
    SlidingView titleBar, headerTitle;
    DataListener pushListener = new PushListener8(this);
    LinearLayout periodLayout;
    /** The gesture driver of the charts. */
    OnTouchListenerImp1 crosshair;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getProps(activity);
        if (config == null)
            config = new Bundle();
        readOnly = config.getBoolean("ReadOnly");
        stkItem = config.getParcelable(config.containsKey("stkItem") ? "stkItem" : ConfigKeys.KEY_STK_ITEM);
        currentIndex = config.getInt(ConfigKeys.KEY_POSITION);
        ArrayList<STKItem> list = config.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
        if (list != null)
            items = list;
        if (items.isEmpty() && stkItem != null)
            items.add(stkItem);
        MessageProperties.loadMessages(activity); // the chart texts, as the other chart screens load them
        techData = new TechSettings(activity);
        techData.restore(); // the chosen main and sub charts, as the settings popups read them
        handler = new ChartMessageHandler2(this);
        timeFrame = new TimeFrameSetting(this);
        timeFrame.applyType(techData.getByte("TechParam_Frequency_" + settingKey, (byte) 5));
        progress = new ProgressDialog(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_technique_diagram, container, false);
        chartView = (ChartView) rootView.findViewById(ViewIds.chart_main);
        subCharts[0] = (ChartView) rootView.findViewById(ViewIds.chart_sub1);
        subCharts[1] = (ChartView) rootView.findViewById(ViewIds.chart_sub2);
        subCharts[2] = (ChartView) rootView.findViewById(ViewIds.chart_sub3);
        subChart = subCharts[0];
        layoutInfo = (ChartView) rootView.findViewById(ViewIds.chart_full);
        progressView = rootView.findViewById(ViewIds.progress_bar);
        OnTouchListenerImp1 touch = crosshair = new OnTouchListenerImp1();
        touch.init(activity, new ChartTouchListener3(this));
        touch.setDragListener(new ChartOverlayAdapter(this));
        chartView.setOnTouchListener(touch);
        for (ChartView v : subCharts)
            if (v != null)
                v.setOnTouchListener(touch);
        rootView.findViewById(ViewIds.pnl_header).setOnTouchListener(touch);
        updateLayout();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (refreshHandler == null)
            refreshHandler = new ChartRefreshHandler(this);
        if (stkItem == null)
            return;
        if (dataLoader == null)
            dataLoader = new TechniqueDataLoader(this);
        dataLoader.requestData();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        cancelLoaders();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (refreshHandler != null)
            refreshHandler.running = false;
        cancelLoaders();
        NetworkManager.getInstance().removePushListener(pushListener);
        super.onDestroy();
    }

    private void cancelLoaders() {
        if (dataLoader != null)
            dataLoader.cancel();
        dataLoader = null;
        for (int i = 0; i < 3; i++) {
            if (subLoaders[i] != null)
                subLoaders[i].cancel();
            subLoaders[i] = null;
        }
    }

    /** Shows the time frame title on the frequency button, once the view exists. */
    void applyTitle(String title) {
        if (rootView != null && title != null)
            ((TextView) rootView.findViewById(ViewIds.btn_frequency)).setText(title);
    }

    String cacheKey() {
        return stkItem.code + "_" + timeFrame.id;
    }

    String getErrorMessage() {
        return props.getProperty("GET_DATA_ERROR");
    }

    /**
     * Adds the bars of a response to the series. Each record line is "time,open,high,low,close,volume";
     * the header line ("key=value") and lines that are not records are skipped.
     */
    void applyData(String type, TimeFrameSetting tf, BarSeries target, byte[] data) {
        applyData(type, tf, target, new String(data, StandardCharsets.UTF_8));
    }

    void applyData(String type, TimeFrameSetting tf, BarSeries target, String data) {
        for (String line : data.split("\n")) {
            String[] f = line.trim().split(",");
            if (f.length < 6 || line.indexOf('=') >= 0)
                continue;
            // The indicators read BarSeries' getHigh as the close, getLow as the high and getClose
            // as the low (CandlestickIndicator, RsiIndicator, ...), so the fields go in that order.
            target.add(Long.parseLong(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[4]),
                    Double.parseDouble(f[2]), Double.parseDouble(f[3]), Long.parseLong(f[5]));
        }
        if (cacheEnabled && cache != null && data.length() > 0)
            com.drateto.variable.utility.DiskCacheUtility.put(cache, cacheKey(), data.getBytes(StandardCharsets.UTF_8));
    }

    /** Builds the layers of the main and sub charts for the loaded series and shows them. */
    void loadData() {
        if (currentData == null || chartView == null)
            return;
        TechItem main = techData.findItem(techData.mainChartType);
        mainIndicator = ChartFactory.createSeries(main != null ? main.code : 3);
        ArrayList<ChartRenderer> layers = new ArrayList<ChartRenderer>();
        if (mainIndicator != null) {
            mainIndicator.setStock(stkItem);
            layers.add(mainIndicator);
        }
        chartView.setLayers(layers);
        chartView.setDataAndScroll(currentData, true);
        byte[] subs = {techData.sub1ChartType, techData.sub2ChartType, techData.sub3ChartType};
        for (int i = 0; i < 3; i++) {
            if (subCharts[i] != null && frameSettings[i])
                setIndicator(i, subs[i]);
        }
        updateScales();
        updatePanels();
        pending = true;
    }

    /** Puts indicator id on sub chart position; finance indicators fetch their rows first. */
    void setIndicator(int position, byte id) {
        ChartView view = subCharts[position];
        TechItem item = techData.findItem(id);
        if (view == null || item == null)
            return;
        subChartTypes[position] = item.code;
        subIndicators[position] = ChartFactory.createSeries(item.code);
        ArrayList<ChartRenderer> layers = new ArrayList<ChartRenderer>();
        if (subIndicators[position] != null)
            layers.add(subIndicators[position]);
        view.setLayers(layers);
        view.setTimeScale(chartView.getTimeScale());
        if (subLoaders[position] != null)
            subLoaders[position].cancel();
        subLoaders[position] = null;
        if (item.shortCode != null && currentData != null) {
            subLoaders[position] = new ChartDataCallback(this, stkItem, view, item);
            subLoaders[position].publishAlert(position);
        } else if (currentData != null) {
            view.setData(currentData);
        }
    }

    void dismissTips() {
        if (tipsPopup != null)
            tipsPopup.dismiss();
    }

    void hideProgress() {
        if (progressView != null)
            progressView.setVisibility(View.INVISIBLE);
    }

    void dismissLoading() {
        if (progress != null)
            progress.hide();
    }

    void resetLayout() {
        displayMode = 0;
        pendingShift = 0;
        setCursorIndex(-1);
    }

    void redrawCharts() {
        ChartCursor cursor = chartView.getTimeScale();
        for (ChartView v : subCharts)
            if (v != null) {
                v.setTimeScale(cursor);
                v.invalidate();
            }
        chartView.invalidate();
    }

    void refreshChart() {
        updateScales();
        redrawCharts();
    }

    void refreshIndicators() {
        techData.save();
        refreshSub();
    }

    void refreshSub() {
        updatePanels();
        redrawCharts();
    }

    void refreshInfo() {
        if (tipView instanceof TextView && stkItem != null)
            ((TextView) tipView).setText(stkItem.name);
    }

    /**
     * Lays out the charts' layers after setting each chart's value scale width, which setWidthValueScale
     * derives from the chart's own view width (its argument is not read); ChartTouchListener3 reads that
     * width to tell a tap on the scale (the parameter popup) from one on the plot.
     */
    void updateScales() {
        chartView.setWidthValueScale(chartView.getWidthValueScale());
        chartView.measureLayers();
        for (ChartView v : subCharts)
            if (v != null) {
                v.setWidthValueScale(chartView.getWidthValueScale());
                v.measureLayers();
            }
    }

    void updatePanels() {
        for (int i = 0; i < 3; i++)
            if (subCharts[i] != null)
                subCharts[i].setVisibility(frameSettings[i] ? View.VISIBLE : View.GONE);
    }

    void updateLayout() {
        if (rootView == null)
            return;
        updatePanels();
        applyTitle(timeFrame.title);
    }

    void updateTime(boolean dragging) {
        chartView.setTimeLineVisibility(!dragging);
    }

    /** Selects the bar at index, or clears the selection with -1. */
    void setCursorIndex(int index) {
        if (chartView == null)
            return;
        displayMode = index == -1 ? 0 : 3;
        chartView.setSelect(index);
        for (ChartView v : subCharts)
            if (v != null)
                v.setSelect(index);
        redrawCharts();
    }

    void scrollToOffset(int index) {
        setCursorIndex(index);
    }

    void setPanelHeight(int height) {
        View down = rootView.findViewById(ViewIds.pnl_chart_dn);
        ViewGroup.LayoutParams lp = down.getLayoutParams();
        lp.height = Math.max(0, height);
        down.setLayoutParams(lp);
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            techData.setHeightDnH(lp.height);
        else
            techData.setHeightDnV(lp.height);
    }

    /** Changes the bar width by level steps around x. */
    boolean handleZoom(float x, int level) {
        ChartCursor cursor = chartView.getTimeScale();
        int width = Math.max(1, cursor.barWidth + (level > 1 ? level - 1 : -1));
        chartView.setUnitWidthAndScroll(width, x);
        techData.setUnitWidth(width);
        redrawCharts();
        return true;
    }

    void togglePeriod(int position, int createModel) {
        periodTypes[position] = createModel == 2 ? 2 : 3;
        refreshSub();
    }

    void toggleFullScreen() {
        handler.sendEmptyMessage(activity.getWindow().getAttributes().flags
                == (activity.getWindow().getAttributes().flags | android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) ? 7 : 6);
    }

    void switchLandscape() {
        isLandscapeMode = true;
        updateLayout();
    }

    void switchPortrait() {
        isLandscapeMode = false;
        updateLayout();
    }

    void openLeftPage() {
        if (!items.isEmpty())
            selectItem((currentIndex + items.size() - 1) % items.size());
    }

    void openRightPage() {
        if (!items.isEmpty())
            selectItem((currentIndex + 1) % items.size());
    }

    /** Shows the stock at position of the list and loads its quote and bars. */
    void selectItem(int position) {
        currentIndex = position;
        stkItem = items.get(position);
        subscribed = false;
        PublishTelegram publish = PublishTelegram.getInstance();
        publish.query(publish.getSuffixMarketCode(stkItem.code, true), stkItem.code, new QueryResponseListener(this));
        if (dataLoader != null)
            dataLoader.requestData();
    }

    void showMenu() {
        if (popupWindow != null)
            popupWindow.show();
    }

    void hideMenu() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    void setReceived(boolean received) {
        dataReady = received;
    }

    void refreshHeader() {
        refreshInfo();
    }

    void refreshContent() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        refreshChart();
    }

    /** A parameter popup saved new values for the chart at selected. */
    @Override
    public void onSelectionChanged(int selected, int... unselected) {
        loadData();
    }
}
