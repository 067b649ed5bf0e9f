/*
 * Shows one item's price details from a single reply, with a date header and a table fed by
 * StockPriceAdapter. refresh() picks the request form and callback through AppState.isUseRdx(). It
 * then clears responseJson, so only a callback's onMessage sets the new value. Each callback posts
 * message 0 to handler, and PriceHandler switches between the content layout and the no-data
 * label. onItemSelected swaps in the new code and drops the old response.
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
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.network.ResponseHandler;

import org.json.JSONObject;

public class StockPriceFragment extends NativeAfterBaseFragment {

	static String TAG = StockPriceFragment.class.getSimpleName();
	static boolean DEBUG = false;
	
	private View rootView;
	TextView dateView;
	private ListView listView;
	StockPriceAdapter adapter;
	LinearLayout contentLayout;
	private String stkId;//商品代碼
	/**
	 * Parsed reply shared by the callbacks, which write it, PriceHandler, which reads it, and the
	 * adapter.
	 */
	JSONObject responseJson;
	
	private final int colorText5 = -6050126;		//文字顏色5
	private final int colorLight = -1973791;
	private final int colorDim = -8946047;
	
	private int selectedIndex = -1;
	
	private boolean needsRefresh = true;
	private final int defaultMode = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Bundle bundle = getArguments();
			// On a fresh start the code comes from the "stkID" argument, with "" when the key is
			// missing.
			stkId = bundle.getString("stkID", "");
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

	/**
	 * Each transport has its own callback: priceCallback reads the symbol text and
	 * altPriceCallback reads the decoded payload.
	 */
	private ResponseHandler priceCallback = new PriceCallback(this);
	private ResponseHandler altPriceCallback = new PriceCallbackAlt(this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		
		rootView = inflater.inflate(LayoutIds.native_sp_new_w_price,container,false);
		rootView.setBackgroundColor(-15657962);
		
		
		dateView = (TextView) rootView.findViewById(ViewIds.date);
		
		listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
		listView.setFocusable(false);
		
		adapter = new StockPriceAdapter(this);
		// A response kept while the view was recreated is handed to the new adapter at once.
		if(responseJson != null){
			adapter.setData(responseJson);
		}
		listView.setAdapter(adapter);
		
		contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);
		
		noDataLabel = (TextView)rootView.findViewById(ViewIds.no_data_text);

		noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
		noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
		return rootView;
	}
	
	@Override
	public void refresh() {
		super.refresh();
		// The HTTP path builds an Rdx query, while the other path builds a plain query sent on
		// channel "S"; both ask for "SpNewWPrice" for stkId.
		if(AppState.isUseRdx())
			requestPrice();
		else
			requestPriceAlt();
		responseJson = null;
	}
	
	@Override
	public void onDestroyView() {

		super.onDestroyView();
		// Dropping every queued message keeps PriceHandler from touching views after the view is
		// torn down.
		handler.removeCallbacksAndMessages(null);
	}
	
	private void requestPrice(){
		
		String content = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewWPrice", stkId);
		int code = PublishTelegram.getInstance().queryHttp(content, priceCallback);
		
		// A negative code means nothing was sent, so no callback will post message 0; the toast
		// text is looked up from that code.
		if(code < 0)
		{
			ToastUtility.showToast(activity, getResString(code));
			host.clearData();
		}
	}
	
	private void requestPriceAlt(){
		
		String content = TelegramRequestBuilder.getInstance().buildQuery("SpNewWPrice", stkId);
		int code = PublishTelegram.getInstance().query("S", content, altPriceCallback);
		
		if(code < 0)
		{
			ToastUtility.showToast(activity, getResString(code));
			host.clearData();
		}
	}
	
	/**
	 * Built at construction; the Handler(Callback) constructor binds it to the constructing
	 * thread's Looper.
	 */
	Handler handler = new Handler(new PriceHandler(this));

	
	@Override
	public void onItemSelected(STKItem item) {
		super.onItemSelected(item);
		if(DEBUG)Log.d(TAG, "setSTKItem");
		if(item.code != null){
			stkId = item.code;
		}else{
			stkId = "";
		}
		// Dropping the old response keeps the next redraw from showing the previous item's prices
		// under the new code.
		responseJson = null;
	}
}
