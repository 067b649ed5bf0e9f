/*
 * Shows a list of journal entries for one item code and refreshes it from the server. refresh()
 * sends one of two request forms, chosen by AppState.isUseRdx(), and hands the matching callback
 * to PublishTelegram. That callback fills journals, may clear enabled, and posts message 0 to
 * handler. AdJournalHandler then switches between the list and the no-data label. onItemSelected
 * sets enabled to true and journals to null, so the screen waits for the next reply.
 */
package com.drateto.function.profitloss;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.ADJornal;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

public class AdJournalFragment extends NativeAfterBaseFragment {

    static String TAG = AdJournalFragment.class.getSimpleName();
    static boolean DEBUG = false;
    View rootView;
    ListView listView;
    JornalListAdapter adapter;
    private String idCode;
    TextView hintView;
    /**
     * Null means nothing has been loaded for the current item; the callbacks assign it and
     * AdJournalHandler reads it.
     */
    ArrayList<ADJornal> journals;
    private int itemWidth = 0;
    private String[] listItemKeys;
    private String[] popKeys;
    private final int defaultIndex = 0;
    /**
     * Each transport has its own callback: dataCallback reads the symbol text and altDataCallback
     * reads the decoded payload.
     */
    private ResponseHandler dataCallback = new AdJournalCallback(this);
    private ResponseHandler altDataCallback = new AdJournalCallbackAlt(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // On a fresh start the code comes from the fragment arguments, with "" when the key is
            // missing.
            idCode = getArguments().getString("idCode", "");
        } else {
            idCode = savedInstanceState.getString("idCode");
            // On recreation, journals is read from the "ADJornal" entry of the saved bundle
            // alongside the code.
            journals = (ArrayList) savedInstanceState.getParcelable("ADJornal");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("idCode", idCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        // Each list column gets a fifth of the screen width, for example 1080 px gives 216 px.
        itemWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 5;
        // Keys are comma-separated config values; a missing property gives "", which splits into a
        // one-element array holding "".
        listItemKeys = configProps.getProperty("STOCK_ADJORNAL_LISTITEM", "").split(",");
        popKeys = configProps.getProperty("STOCK_ADJORNAL_POPVIEW", "").split(",");

        rootView = inflater.inflate(LayoutIds.native_stock_adjornal_layout, container, false);
        listView = (ListView) rootView.findViewById(ViewIds.adjornal_listview);

        adapter = new JornalListAdapter(this);
        // Items already loaded, for example after the view is recreated, go into the new adapter
        // at once.
        if (journals != null) {
            adapter.setItems(journals);
        }

        listView.setAdapter(adapter);
        listView.setDivider(null);

        hintView = (TextView) rootView.findViewById(ViewIds.hint_message);
        hintView.setText(configProps.getProperty("STOCK_ADJORNAL_HINT"));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 10));
        hintView.setTextColor(Color.WHITE);
        // The hint stays hidden until the handler has a journal list to show.
        hintView.setVisibility(View.GONE);

        noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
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
        // The choice of transport also picks the command builder and callback: subscribe command
        // over HTTP with dataCallback, or query command on channel "S" with altDataCallback.
        if (AppState.isUseRdx())
            requestJournal();
        else
            requestJournalAlt();
        if (journals != null) {
            adapter.setItems(journals);
        }
        // Posting message 0 here lets the handler redraw with whatever journals and enabled hold
        // right now.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Dropping every queued message keeps the handler from touching list and label views after
        // the view is torn down.
        handler.removeCallbacksAndMessages(null);
    }

    private void requestJournal() {
        String content = TelegramRequestBuilder.getInstance().getSubscribeCommand("SpNewMJornalStk", idCode, "1");
        int code = PublishTelegram.getInstance().queryHttp(content, dataCallback);

        // A negative code means the request was not sent, so no callback will post a message; the
        // toast text is looked up from that code.
        if (code < 0) {
            ToastUtility.showToast(activity, getResString(code));
            host.clearData();
        }
    }

    private void requestJournalAlt() {
        String content = TelegramRequestBuilder.getInstance().getQueryCommand("SpNewMJornalStk", idCode, "1");
        int code = PublishTelegram.getInstance().query("S", content, altDataCallback);

        if (code < 0) {
            ToastUtility.showToast(activity, getResString(code));
            host.clearData();
        }
    }

    /**
     * Built at construction; the Handler(Callback) constructor binds it to the constructing
     * thread's Looper.
     */
    Handler handler = new Handler(new AdJournalHandler(this));

    @Override
    public void onItemSelected(STKItem item) {
        super.onItemSelected(item);

        if (DEBUG) Log.d(TAG, "setSTKItem");

        if (item.code != null) {
            idCode = item.code;
        } else {
            idCode = "";
        }

        // enabled true with null journals makes message 0 do nothing until a callback supplies
        // data or clears enabled.
        enabled = true;
        journals = null;
    }
}
