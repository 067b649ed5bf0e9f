/*
 * Shows the dividend history of one stock id as a list under a header row labelled in code.
 * refresh queries by one of two paths chosen by AppState.isUseRdx, each with its own callback.
 * That callback stores the parsed records in dividends, passes them to the adapter and posts
 * message 0, and DividendHandlerCallback then shows the list or the no-data label. onItemSelected
 * replaces the stock id when the pager moves to another stock.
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
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeDividenditem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

public class DividendFragment2 extends NativeAfterBaseFragment {
    final static String TAG = DividendFragment2.class.getSimpleName();

    /**
     * Gates the debug logging here and in the callbacks; while it is false, no log lines are
     * written.
     */
    final static boolean DEBUG = false;

    LinearLayout contentLayout;
    private View contentView;

    DividendAdapter adapter;

    private ListView listView;

    private String stkId;

    /**
     * Shared with the callbacks and the handler: null means no data, which makes the handler show
     * the no-data label.
     */
    ArrayList<NativeDividenditem> dividends;

    private final int headerTextColor = 0xFFA3AEB2;
    private final int highlightTextColor = 0xFFE1E1E1;
    private final int initialIndex = 0;

    private ResponseHandler telegramCallback = new DividendCallback(this);
    private ResponseHandler fallbackCallback = new DividendFallbackCallback(this);

    /**
     * Built without a Looper, so it delivers on the thread that creates the fragment. The
     * callbacks post here instead of touching views directly.
     */
    Handler handler = new Handler(new DividendHandlerCallback(this));

    public DividendFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation, "stkID" is read from the arguments as StockDetailPagerAdapter.getItem
        // supplies it, defaulting to "". On re-creation, the value written by onSaveInstanceState
        // is used.
        if (savedInstanceState == null) {
            stkId = getArguments().getString("stkID", "");
        } else {
            stkId = savedInstanceState.getString("stkID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("stkID", stkId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Properties are loaded here; both the callbacks' timeout toast and the no-data label read
        // props.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        contentView = inflater.inflate(LayoutIds.native_xd_xr_dr_list, container, false);

        int textSize = (int) DimensionTextUtility.scaleDp(activity, 12);
        TextView date = (TextView) contentView.findViewById(ViewIds.text_dr_date);
        TextView cashTitle = (TextView) contentView.findViewById(ViewIds.text_cash);
        TextView surplusTitle = (TextView) contentView.findViewById(ViewIds.text_surplus);
        TextView reserveTitle = (TextView) contentView.findViewById(ViewIds.text_reserve);
        TextView total = (TextView) contentView.findViewById(ViewIds.text_total);
        LinearLayout tabLayout = (LinearLayout) contentView.findViewById(ViewIds.tab_layout);
        tabLayout.setBackgroundColor(0xFF090A0B);
        date.setTextColor(headerTextColor);
        date.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        date.setText("\u9664\u6b0a\u606f\u65e5\u671f");
        cashTitle.setTextColor(headerTextColor);
        cashTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        cashTitle.setText("\u73fe\u91d1\u80a1\u5229");
        surplusTitle.setTextColor(headerTextColor);
        surplusTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        surplusTitle.setText("\u76c8\u9918\u914d\u80a1");
        reserveTitle.setTextColor(headerTextColor);
        reserveTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        reserveTitle.setText("\u516c\u7a4d\u914d\u80a1");
        total.setTextColor(headerTextColor);
        total.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        total.setText("\u5408\u8a08");

        listView = (ListView) contentView.findViewById(ViewIds.basedata_listview);
        adapter = new DividendAdapter(this);
        // When the view is rebuilt while records are still held, the new adapter gets them at
        // once.
        if (dividends != null){
            adapter.setDividends(dividends);
        }

        listView.setAdapter(adapter);

        contentLayout = (LinearLayout) contentView.findViewById(ViewIds.content_layout);
        noDataLabel = (TextView) contentView.findViewById(ViewIds.no_data_text);
        noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

        return contentView;
    }

    @Override
    public void refresh() {
        super.refresh();
        if (AppState.isUseRdx()) {
            requestDividendsRealtime();
        } else {
            requestDividendsHistory();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending messages so none reaches the handler after the views it updates are gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void requestDividendsRealtime() {
        String message = TelegramRequestBuilder.getInstance()
                .buildRdxQuery("SpNewExInter", stkId);
        int result = PublishTelegram.getInstance().queryHttp(message,
                telegramCallback);
        // A negative result means the request was not sent. getResString turns it into the toast
        // text, and host data is cleared just as the callback does on a reply.
        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
            host.clearData();
        }
    }

    private void requestDividendsHistory() {
        String message = TelegramRequestBuilder.getInstance()
                .getQueryCommand("SpNewExInter", stkId, "1");
        // The history path passes "S" and an extra "1" to the query. Unlike the realtime path, it
        // only shows a toast if sending fails.
        int result = PublishTelegram.getInstance().query("S", message, fallbackCallback);
        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
        }
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        super.onItemSelected(stkItem);
        if (DEBUG)
            Log.d(TAG, "setSTKItem");
        // A null code becomes "", so stkId is not set to null here.
        if (stkItem.code != null) {
            stkId = stkItem.code;
        } else {
            stkId = "";
        }
        // Clearing the records makes getCount report 0 until the next reply. PageChangeListener
        // calls refresh right after this, and adapter must already exist from onCreateView.
        dividends = null;
        adapter.setDividends(dividends);
    }

}
