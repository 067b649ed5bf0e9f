/*
 * Shows the list of pledge changes for one stock code. onCreate takes the code from the arguments
 * or the saved state, onCreateView builds the header labels, the expandable list and the no-data
 * label, and refresh sends a SpNewPStk query either over HTTP when AppState.isUseRdx() is true or
 * as a telegram otherwise. The response callbacks store the parsed list in qualityList and post
 * MSG_DATA_ALL to handler, whose QualityHandlerCallback shows the list or the no-data label.
 * onItemSelected switches to a new code and clears the old list, and onDestroyView drops pending
 * handler messages.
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
import com.drateto.variable.object.nativeafter.NativeDirectorQualityList;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

/**
 * 董監設質異動列表的Fragment
 */
public class QualityFragment extends NativeAfterBaseFragment {
    static String tag = QualityFragment.class.getSimpleName();
    static boolean debug = false;

    private String stockCode;
    
    ExpandableListView listView;
    LinearLayout contentLayout;

    private String[] listItemConfig;
    private String[] popupConfig;

    private View rootView;

    private int itemWidth = 0;
    
    private final int mode = 0;

    /**
     * Parsed response for the current stockCode; null before any response, after onItemSelected
     * and after a failed telegram response, and the handler reads null as waiting or as no data
     * depending on enabled.
     */
    ArrayList<NativeDirectorQualityList> qualityList;

    DirectorQualityAdapter adapter;

    /**
     * Response handler for the HTTP query in requestQualityNet; stockCallback below serves the
     * telegram query.
     */
    private ResponseHandler spCallback = new SpNewPStkCallback(this);

    private ResponseHandler stockCallback = new StockQualityCallback(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // First creation reads the code from the arguments, falling back to an empty string
            // when the key is missing; getArguments() must not be null here.
            stockCode = getArguments().getString("idCode", "");
        } else {
        	// Recreation restores the code written by onSaveInstanceState.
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
    	props = ConfigLoader.loadMessageProperties(activity);
    	configProps = ConfigLoader.loadConfigProperties(activity);
        // One fifth of the screen width in pixels, e.g. 1080 px gives 216.
        itemWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 5;
    	// Both settings fall back to an empty string when the property is absent, then are split
    	// on commas.
    	listItemConfig = configProps.getProperty("STOCK_ADJORNAL_LISTITEM", "").split(",");
    	popupConfig = configProps.getProperty("STOCK_ADJORNAL_POPVIEW", "").split(",");

        rootView = inflater.inflate(LayoutIds.native_directiors_quality, container, false);

        LinearLayout teb = (LinearLayout)rootView.findViewById(ViewIds.teb_layout);
        // The header strip and each column label below are fixed at 18 dp scaled for the device.
        teb.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 18);
        teb.setBackgroundColor(0xff090a0b);

        TextView changeDate = (TextView)rootView.findViewById(ViewIds.text_change_date);
        changeDate.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 18);
        // Column headers: change date, pledged shares, released shares and pledger.
        changeDate.setText("異動日期");

        TextView setStock = (TextView)rootView.findViewById(ViewIds.text_set_stock);
        setStock.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 18);
        setStock.setText("設質股數");

        TextView reverseStock = (TextView)rootView.findViewById(ViewIds.text_revers_stock);
        reverseStock.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 18);
        reverseStock.setText("解質股數");

        TextView reverser = (TextView)rootView.findViewById(ViewIds.text_reverser);
        reverser.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 18);
        reverser.setText("設質人");
        
        listView = (ExpandableListView)rootView.findViewById(ViewIds.adjornal_listview);
        listView.setDivider(null);
        listView.setChildDivider(null);
        
        // The adapter is attached empty; rows appear once the handler passes it qualityList.
        adapter = new DirectorQualityAdapter(this);
        listView.setAdapter(adapter);
        
        listView.setGroupIndicator(null);
        // Passing null clears any group click or expand callback on the list.
        listView.setOnGroupClickListener(null);
        listView.setOnGroupExpandListener(null);

        contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);
        noDataLabel = (TextView)rootView.findViewById(ViewIds.no_data_text);
        noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
		noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity,16));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public QualityFragment() {
    }
    
    @Override
    public void refresh() {
    	super.refresh();
    	
    	// Both paths send SpNewPStk with the current stockCode; only the transport and the
    	// callback differ.
    	if ( AppState.isUseRdx() ) {
    		requestQualityNet();
		} else {
			requestQualityTelegram();
		}
    	
    	// Whatever list is already held is shown right away and MSG_DATA_ALL is posted regardless
    	// of the query; the callbacks post MSG_DATA_ALL again when a response or a close arrives.
    	if ( qualityList != null ) {
    		adapter.setData(qualityList);
    	}
    	handler.sendEmptyMessage(0);
    }
    
    static final int MSG_DATA_ALL = 0;
    
    /**
     * Bound to the Looper of the thread that constructs the fragment, so the callbacks' messages
     * and the view updates in QualityHandlerCallback run there.
     */
    Handler handler = new Handler(new QualityHandlerCallback(this));

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending messages so the callback does not update views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void requestQualityNet() {
        String params = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewPStk", stockCode);
        int result = PublishTelegram.getInstance().queryHttp(params, spCallback);

        // A negative result means the query was not sent; the code is turned into a message string
        // for the toast and the host's data is cleared.
        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
            host.clearData();
        }
    }
    
    private void requestQualityTelegram() {
        String params = TelegramRequestBuilder.getInstance().buildQuery("SpNewPStk", stockCode);
        int result = PublishTelegram.getInstance().query("S", params, stockCallback);

        if ( result < 0 ) {
            ToastUtility.showToast(activity, getResString(result));
            host.clearData();
        }
    }
    
    @Override
    public void onItemSelected(STKItem item) {
    	super.onItemSelected(item);
        if ( debug ) { Log.d( tag, "setSTKItem" ); }
        // A null code becomes an empty string so the next query still gets a non-null value.
        if (item.code != null) {
            stockCode = item.code;
        } else {
            stockCode = "";
        }
        // enabled true with a null list makes the handler leave the views untouched until a
        // response arrives, instead of showing the no-data label.
        this.enabled = true;
        this.qualityList = null;
    }
}
