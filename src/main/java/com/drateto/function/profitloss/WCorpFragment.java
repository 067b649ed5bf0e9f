package com.drateto.function.profitloss;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.R;
import com.drateto.function.ViewIds;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONObject;

/**
 * Warrant page ("S5", and the warrant page of InstitutionalInvestorsPage): the buy/sell rows
 * of root.item for one stock in CorpBuySellAdapter, and a footer that opens
 * the full detail.
 */
public class WCorpFragment extends NativeAfterBaseFragment {
    static String TAG = WCorpFragment.class.getSimpleName();
    static boolean DEBUG = false;

    /** Last response; null shows the no-data label. */
    JSONObject stkData;
    String stkId;
    String funId;
    TextView titleView;
    LinearLayout contentLayout;
    CorpBuySellAdapter adapter;
    Handler handler = new Handler(new CorpMessageHandler(this));
    private final ResponseHandler httpCallback = new CorpDataCallback(this);
    private final ResponseHandler socketCallback = new CorpJsonDataCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            stkId = getArguments().getString("stkID", "");
        } else {
            stkId = savedInstanceState.getString("stkID");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("stkID", stkId);
    }

    @Override
    public void onItemSelected(STKItem item) {
        super.onItemSelected(item);
        stkId = item.code != null ? item.code : "";
        stkData = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        funId = config.getString("fun_id");
        props = ConfigLoader.loadMessageProperties(activity);
        View rootView = inflater.inflate(R.layout.native_sp_new_w_corp, container, false);
        rootView.setBackgroundColor(0xFF111416);
        titleView = (TextView) rootView.findViewById(ViewIds.title);
        contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);
        noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
        noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        ListView listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
        TextView footer = new TextView(activity);
        footer.setText(props.getProperty("SEE_MORE"));
        footer.setTextColor(0xFF848F93);
        footer.setOnClickListener(new CorpDetailClickListener(this));
        listView.addFooterView(footer);
        adapter = new CorpBuySellAdapter(this);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void refresh() {
        super.refresh();
        if (AppState.isUseRdx()) {
            int ticket = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewWCorp", stkId), httpCallback);
            if (ticket < 0) {
                ToastUtility.showToast(activity, getResString(ticket));
                host.clearData();
            }
        } else {
            int ticket = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildQuery("SpNewWCorp", stkId), socketCallback);
            if (ticket < 0) {
                ToastUtility.showToast(activity, getResString(ticket));
            }
        }
    }
}
