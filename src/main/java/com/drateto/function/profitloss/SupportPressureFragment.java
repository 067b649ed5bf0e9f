/*
 * Shows the support-pressure list for one stock id. onCreate restores the id from the arguments or
 * the saved state, and onCreateView builds the header, the list adapter and the no-data label.
 * refresh sends the query either through the HTTP path or through the local "S" channel, depending
 * on AppState.isUseRdx(). Each path has its own callback, which fills supportPress and posts
 * message 0 to handler; SupportPressureViewHandler then shows either the list or the no-data
 * label. onItemSelected switches the stock and clears the data, and onDestroyView drops queued
 * messages.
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

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeSupportPress;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

public class SupportPressureFragment extends NativeAfterBaseFragment {
    View rootView;
    /**
     * Shared with both callbacks and the view handler; null means no data.
     */
    NativeSupportPress supportPress;
    static boolean DEBUG;
    LinearLayout contentLayout;
    SupportPressureAdapter adapter;
    private final int colorGray = -6050126;
    private final int colorWhite = -1973791;
    private ListView listView;
    private String stockId;
    private int columnWidth = 0;
    private final int itemSpacing = 0;
    private ResponseHandler publishCallback;
    private ResponseHandler requestCallback;
    static String TAG;
    Handler handler;
    
    static {
        SupportPressureFragment.TAG = SupportPressureFragment.class.getSimpleName();
        SupportPressureFragment.DEBUG = false;
    }
    
    /**
     * The callbacks and the Handler are created with the fragment. new Handler(Callback) binds to
     * the constructing thread's Looper, so the fragment must be built on a looper thread.
     */
    public SupportPressureFragment() {
        this.publishCallback = new SupportPressureDataCallback(this);
        this.requestCallback = new SupportPressureStringCallback(this);
        this.handler = new Handler((Handler.Callback)new SupportPressureViewHandler(this));
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the fragment must have arguments. A missing "stkID" key falls back to
        // "".
        if (savedInstanceState == null) {
            this.stockId = this.getArguments().getString("stkID", "");
        }
        else {
            this.stockId = savedInstanceState.getString("stkID");
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the id when the fragment is recreated.
        outState.putString("stkID", this.stockId);
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // props is reloaded for every new view. The callbacks read it for their timeout toast, and
        // it also supplies the no-data label text.
        this.props = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);
        this.columnWidth = (int)DimensionTextUtility.getScreenWidth(this.activity) / 5;
        this.rootView = inflater.inflate(LayoutIds.native_support_pressure, container, false);
        final int headerTextSize = (int)DimensionTextUtility.scaleDp(this.activity, 12);
        final TextView dateText = (TextView)this.rootView.findViewById(ViewIds.text_date);
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)headerTextSize);
        dateText.setTextColor(-1973791);
        final LinearLayout tabLayout = (LinearLayout)this.rootView.findViewById(ViewIds.tab_layout);
        tabLayout.setBackgroundColor(-16184821);
        final TextView priceText = (TextView)this.rootView.findViewById(ViewIds.text_price);
        final TextView describeText = (TextView)this.rootView.findViewById(ViewIds.text_describe);
        priceText.setTextColor(-6050126);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)headerTextSize);
        priceText.setText((CharSequence)"\u95dc\u5361\u50f9\u4f4d");
        describeText.setTextColor(-6050126);
        describeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)headerTextSize);
        describeText.setText((CharSequence)"指標");
        this.listView = (ListView)this.rootView.findViewById(ViewIds.basedata_listview);
        this.adapter = new SupportPressureAdapter(this);
        // A recreated view gets a new adapter, which is handed any data loaded earlier so it shows
        // again without a new query.
        if (this.supportPress != null) {
            this.adapter.setData(this.supportPress);
        }
        this.listView.setAdapter(this.adapter);
        this.contentLayout = (LinearLayout)this.rootView.findViewById(ViewIds.content_layout);
        (this.noDataLabel = (TextView)this.rootView.findViewById(ViewIds.no_data_text)).setText((CharSequence)this.props.getProperty("LISTVIEW_NO_DATA"));
        this.noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 16));
        return this.rootView;
    }
    
    @Override
    public void refresh() {
        super.refresh();
        // Picks the transport; the two paths use different callbacks, which parse different packet
        // fields.
        if (AppState.isUseRdx()) {
            this.requestPublishData();
        }
        else {
            this.requestLocalData();
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued messages so that SupportPressureViewHandler does not touch views from a
        // layout that has been destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }
    
    private void requestPublishData() {
        final String queryStr = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewStkRef", this.stockId);
        final int requestIndex = PublishTelegram.getInstance().queryHttp(queryStr, this.publishCallback);
        // A negative index means the query was not sent. getResString turns it into the toast
        // text, and host.clearData runs here because no callback will run.
        if (requestIndex < 0) {
            ToastUtility.showToast(this.activity, this.getResString(requestIndex));
            this.host.clearData();
        }
    }
    
    private void requestLocalData() {
        final String queryStr = TelegramRequestBuilder.getInstance().buildQuery("SpNewStkRef", this.stockId);
        // The local query goes through channel "S". Its responses reach
        // SupportPressureStringCallback.
        final int requestIndex = PublishTelegram.getInstance().query("S", queryStr, this.requestCallback);
        if (requestIndex < 0) {
            ToastUtility.showToast(this.activity, this.getResString(requestIndex));
            this.host.clearData();
        }
    }
    
    @Override
    public void onItemSelected(final STKItem item) {
        super.onItemSelected(item);
        if (SupportPressureFragment.DEBUG) {
            Log.d(SupportPressureFragment.TAG, "setSTKItem");
        }
        // A null code leaves an empty id.
        if (item.code != null) {
            this.stockId = item.code;
        }
        else {
            this.stockId = "";
        }
        // Clears the adapter's data but posts no message, so the screen changes only when the next
        // handler message arrives. adapter exists only after onCreateView, so this must not run
        // before it.
        this.supportPress = null;
        this.adapter.setData(this.supportPress);
    }
}
