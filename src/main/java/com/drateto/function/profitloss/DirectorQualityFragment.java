/*
 * Shows the records for one stock code, grouped under date headers and fetched with the
 * "SpNewTransStk" query. refresh sends the query over one of two transports chosen by
 * AppState.isUseRdx(), each with its own callback object. The callback parses the reply into
 * qualityList, sets enabled false on failure and posts message 0 to handler; ResultHandlerCallback
 * then shows either the list or the no-data label. The callbacks, adapter and handler reach the
 * fragment's package-private fields directly, so qualityList, enabled, props and the views are
 * shared state. onCreateView has to run before any callback or message 0 is handled, because it
 * loads props and finds the views they use.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeDirectorQualityList;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

public class DirectorQualityFragment extends NativeAfterBaseFragment {
    static String TAG = DirectorQualityFragment.class.getSimpleName();
    static boolean DEBUG = false;
    private View rootView;
    DirectorQualityAdapter2 adapter;
    private String[] listItemNames, popItemNames;
    private int columnWidth = 0;
    ExpandableListView listView;
    LinearLayout contentLayout;
    /**
     * Null means either a request is pending or it failed; enabled tells the handler which.
     */
    ArrayList<NativeDirectorQualityList> qualityList;
    private LinearLayout titleLayout;
    private final int requestMode = 0;
    private ResponseHandler plainCallback, decodedCallback;
    /**
     * Built with no Looper argument, so its messages run on the thread that constructs the
     * fragment.
     */
    Handler handler;
    private String stockCode;

    /**
     * The callbacks and the handler are built once here and reused for every request.
     */
    public DirectorQualityFragment() {
        plainCallback = new PlainTelegramCallback(this);
        decodedCallback = new DecodedTelegramCallback(this);
        handler = new Handler(new ResultHandlerCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the code from the arguments, defaulting to ""; a recreated fragment
        // reads the value stored by onSaveInstanceState.
        if (savedInstanceState == null) {
            stockCode = getArguments().getString("idCode", "");
        } else {
            stockCode = savedInstanceState.getString("idCode");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("idCode", stockCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // props loaded here are also read by both callbacks' onClose for the timeout text.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        columnWidth = (int)DimensionTextUtility.getScreenWidth(activity)/5;
        String str = configProps.getProperty("STOCK_ADJORNAL_LISTITEM", "");
        listItemNames = str.split(",");
        str = configProps.getProperty("STOCK_ADJORNAL_POPVIEW", "");
        popItemNames = str.split(",");
        rootView = inflater.inflate(LayoutIds.native_directiors_quality, container, false);

        titleLayout = (LinearLayout)rootView.findViewById(ViewIds.teb_layout);
        titleLayout.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 18);
        titleLayout.setBackgroundColor(0xff090a0b);

        TextView dateTitle = (TextView)rootView.findViewById(ViewIds.text_change_date);
        dateTitle.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 18);
        // Heading widths 5/18 and 2/9 of the screen match the adapter's date and number columns,
        // e.g. 300 and 240 px on a 1080 px screen, so headings sit over their columns.
        dateTitle.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(activity) * 5/18;
        dateTitle.setGravity(Gravity.LEFT);
        dateTitle.setText("申報日期");

        TextView reverseTitle = (TextView)rootView.findViewById(ViewIds.text_set_stock);
        reverseTitle.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 18);
        reverseTitle.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(activity) * 2/9;
        reverseTitle.setText("轉讓方式");
        reverseTitle.setGravity(Gravity.RIGHT);

        TextView reverseCntTitle = (TextView)rootView.findViewById(ViewIds.text_revers_stock);
        reverseCntTitle.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 18);
        reverseCntTitle.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(activity) * 2/9;
        reverseCntTitle.setText("轉讓股數");
        reverseCntTitle.setGravity(Gravity.RIGHT);

        TextView manTitle = (TextView)rootView.findViewById(ViewIds.text_reverser);
        manTitle.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 18);
        manTitle.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(activity) * 2/9;
        manTitle.setText("申報人");
        manTitle.setGravity(Gravity.RIGHT);

        listView = (ExpandableListView) rootView.findViewById(ViewIds.adjornal_listview);
        // List dividers are turned off; child rows draw their own divider view.
        listView.setDivider(null);
        listView.setChildDivider(null);
        adapter = new DirectorQualityAdapter2(this);
        listView.setAdapter(adapter);
        // The default group arrow is hidden, and the group click and expand listeners are cleared.
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(null);
        listView.setOnGroupExpandListener(null);

        contentLayout = (LinearLayout)rootView.findViewById(ViewIds.content_layout);

        // Shown by the handler in place of contentLayout when qualityList is null and enabled is
        // false.
        noDataLabel = (TextView)rootView.findViewById(ViewIds.no_data_text);
        noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Picks the transport; the matching callback receives the reply.
        if (AppState.isUseRdx()) {
            subscribeQuality();
        } else {
            requestQuality();
        }
        // A list still held from an earlier reply goes to the adapter straight away. The new reply
        // later replaces qualityList through the callback, which posts its own message.
        if (qualityList != null) {
            adapter.setData(qualityList);
        }

        // Updates the views now: the list if one is held, the no-data label if disabled with no
        // list, or no change while waiting.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any message still queued, so no pending update runs against the views that were
        // just destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void subscribeQuality() {
        TelegramRequestBuilder builder = TelegramRequestBuilder.getInstance();

        String requestMessage = builder.buildRdxQuery("SpNewTransStk", stockCode);
        PublishTelegram telegram = PublishTelegram.getInstance();
        // A negative result means the query was not sent; the toast text comes from getResString
        // for that code, and the host's data is cleared.
        int result = telegram.queryHttp(requestMessage, plainCallback);
        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
            host.clearData();
        }
    }

    private void requestQuality() {
        TelegramRequestBuilder builder = TelegramRequestBuilder.getInstance();
        // Same query name, built with buildQuery and sent on channel "S"; DecodedTelegramCallback
        // decodes the reply payload as UTF-8.
        String requestMessage = builder.buildQuery("SpNewTransStk", stockCode);
        PublishTelegram telegram = PublishTelegram.getInstance();
        int result = telegram.query("S", requestMessage, decodedCallback);
        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
            host.clearData();
        }
    }

    @Override
    public void onItemSelected(STKItem stock) {
        super.onItemSelected(stock);
        if(DEBUG){
            Log.d(TAG, "setSTKItem");
        }
        // A null code becomes "", so stockCode is not null after this.
        if(stock.code != null){
            stockCode = stock.code;
        } else {
            stockCode = "";
        }
        // Resets to the waiting state: the handler leaves the views alone until a reply arrives,
        // and the next refresh queries the new code.
        enabled = true;
        qualityList = null;
    }
}
