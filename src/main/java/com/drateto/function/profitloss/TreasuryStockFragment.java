/*
 * Native page listing treasury stock records for one stock code in an expandable list. refresh
 * sends a query for idCode, over HTTP with RDX or as a snapshot otherwise, and the matching
 * callback parses the reply into stockList and posts message 0 to handler.
 * TreasuryStockHandlerCallback then shows the list or the no-data label based on stockList and
 * enabled. onItemSelected resets both so the next refresh starts clean, and idCode is saved to and
 * restored from the instance state bundle.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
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
import com.drateto.variable.object.nativeafter.NativeBuyTreasuryStockObject;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

/**
 * 庫藏股 native 頁面
 */
public class TreasuryStockFragment extends NativeAfterBaseFragment
{
    /**
     * Tag for debug logging, also used by the callbacks.
     */
    static String TAG = TreasuryStockFragment.class.getSimpleName();
    
    /**
     * Gates all debug logging in this package's callbacks.
     */
    static boolean debug = false;
    
    /**
     * One fifth of the screen width, e.g. 1080 pixels gives 216.
     */
    private int columnWidth = 0;
	ExpandableListView listView;
	TreasuryStockAdapter adapter;
	LinearLayout contentLayout;
	/**
	 * Filled by the response callbacks; null means no data yet or a failed query.
	 */
	ArrayList<NativeBuyTreasuryStockObject> stockList ;
	
	private String[] listItemKeys;
    private String[] popViewKeys;
    
    private String idCode; // 股票代碼
    /**
     * Message code 0, the only one TreasuryStockHandlerCallback handles.
     */
    private final int reserved = 0;
    private View rootView;
    
    private ResponseHandler plainCallback = new TreasuryStockPlainCallback(this);
    
    private ResponseHandler decodedCallback = new TreasuryStockDecodedCallback(this);
    
    /**
     * Both callbacks post here so that views change only through TreasuryStockHandlerCallback.
     */
    Handler handler = new Handler(new TreasuryStockHandlerCallback(this));
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The saved state is read first so that a recreated fragment keeps the code it last
        // showed; only a first creation falls back to the arguments, with "" as the default.
        Bundle argument = savedInstanceState;
        if(argument==null)
        {
            argument = getArguments();
            idCode = argument.getString("idCode", "");
        }
        else {
        	idCode = argument.getString("idCode");
		}
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("idCode", idCode);
    }
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle savedInstanceState)
    {
        // Properties are loaded here because the callbacks and labels read props for their
        // messages.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        columnWidth = (int)DimensionTextUtility.getScreenWidth(activity) / 5;
        
        // Comma-separated key lists; an absent property gives a one-element array holding an empty
        // string.
        listItemKeys = configProps.getProperty("STOCK_ADJORNAL_LISTITEM", "").split(",");
        popViewKeys = configProps.getProperty("STOCK_ADJORNAL_POPVIEW", "").split(",");
        
        rootView = layoutInflater.inflate(LayoutIds.native_buy_treasurystock_object, viewGroup, false);
        listView = (ExpandableListView)rootView.findViewById(ViewIds.adjornal_listview);
        adapter = new TreasuryStockAdapter(TreasuryStockFragment.this);
        
		listView.setAdapter(adapter);
		listView.setGroupIndicator(null);
		// Null listeners leave the list's default click and expand handling.
		listView.setOnGroupClickListener(null);
		listView.setOnGroupExpandListener(null);
		listView.setOnChildClickListener(null);

		contentLayout = (LinearLayout)rootView.findViewById(ViewIds.content_layout);
		noDataLabel = (TextView)rootView.findViewById(ViewIds.no_data_text);
		noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
		noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimensionTextUtility.scaleDp(activity,16));

        return rootView;
    }
    
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void refresh()
    {
        super.refresh();

        // The transport chooses both the request and which callback parses the reply.
        if(AppState.isUseRdx()) {
            requestTreasuryStock();
        } else {
            requestTreasuryStockSnapshot();
        }

        // Queries finish asynchronously, so this binds whatever an earlier reply left, not the
        // data just requested.
        if(stockList!=null){
            adapter.setData(stockList);
        }

        // Shows the current state at once: with a null list and enabled still true the handler
        // leaves the views unchanged until a reply arrives.
        handler.sendEmptyMessage(reserved);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Drops pending messages so a late reply cannot touch views that no longer exist.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 查詢庫藏股 (RDX)
     */
    private void requestTreasuryStock()
    {
        String telegram = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewTreasStk", idCode);
        
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        // A negative result means the query was not sent; it is mapped to a message, and no
        // callback will follow.
        int result = publishTelegram.queryHttp(telegram, plainCallback);
        
        if (result < 0)
        {
            ToastUtility.showToast(activity, getResString(result));

            host.clearData();
        }
    }
    
    /**
     * 查詢庫藏股 (非 RDX)
     */
    private void requestTreasuryStockSnapshot(){
        String telegram = TelegramRequestBuilder.getInstance().buildQuery("SpNewTreasStk", idCode);
        
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        // Uses the "S" query channel, answered through decodedCallback.
        int result = publishTelegram.query("S", telegram, decodedCallback);

        if (result < 0)
        {
            ToastUtility.showToast(activity, getResString(result));

            host.clearData();
        }
    }    
    
    @Override
    public void onItemSelected(STKItem stkItem)
    {
        super.onItemSelected(stkItem);
        if(debug)Log.d(TAG, "setSTKItem");
        
        // A missing code becomes an empty string so the next query still gets a non-null idCode.
        if (stkItem.code != null)
        {
            this.idCode = stkItem.code;
        }
        else
        {
            this.idCode = "";
        }
        // Re-enabled with no list, the handler waits for the next reply instead of showing the
        // no-data label.
        enabled = true;
        stockList = null;
    }    
}
