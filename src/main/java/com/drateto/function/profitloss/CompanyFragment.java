/*
 * Shows a stock's company data in a list fetched with a SpNewCompany query. refresh sends the
 * query either over direct HTTP with CompanyRawCallback, or over the secure path with type=2
 * appended and the parsed callback. CompanyRawCallback stores the reply in data and sends message
 * 0 to handler. The stock id comes from the arguments or from saved state, and selecting another
 * stock replaces it and drops the stored reply.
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
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONObject;

public class CompanyFragment extends NativeAfterBaseFragment {

	static String TAG = CompanyFragment.class.getSimpleName();

	static boolean DEBUG = false;

	private View rootView;

	TextView titleView;

	private ListView listView;

	CompanyListAdapter adapter;

	private final int colorText4 = 0xFFE1E1E1;

	private final int colorHighlight3 = 0xFFA3AEB2;

	private final int colorTitle = 0xFF777E81;


	private String stockId;

	private final int initialIndex = 0;

	LinearLayout contentLayout;

	/**
	 * Last reply. It is cleared on refresh and on a stock change, and a rebuilt adapter receives
	 * it if it is present.
	 */
	JSONObject data;

	private boolean showChart = true;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh instance reads the id from its arguments with an empty default; a recreated one
		// uses the id saved in onSaveInstanceState.
		if (savedInstanceState == null) {
			stockId = getArguments().getString("stkID", "");
		} else {
			stockId = savedInstanceState.getString("stkID");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("stkID", stockId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Loaded here because the no-data text and CompanyRawCallback's timeout toast both read
		// props.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		rootView = inflater.inflate(LayoutIds.native_sp_new_w_company, container, false);
		rootView.setBackgroundColor(0xFF111416);

		titleView = (TextView) rootView.findViewById(ViewIds.title);

		listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
		listView.setFocusable(false);

		adapter = new CompanyListAdapter(this);
		// A reply kept from before the view was rebuilt is shown right away.
		if (data != null)
			adapter.setData(data);
		listView.setAdapter(adapter);

		contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);

		noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
		noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
		noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

		return rootView;
	}

	@Override
	public void refresh() {
		super.refresh();
		// AppState picks the transport: direct HTTP with the raw callback, or the secure query
		// with the parsed callback.
		if (AppState.isUseRdx()) {
			requestCompanyDirect();
		} else {
			requestCompanySecure();
		}
		data = null;
	}




	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Queued messages are dropped so nothing renders into the destroyed view hierarchy.
		handler.removeCallbacksAndMessages(null);
	}

	
	
	private void requestCompanyDirect() {
		String content = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewCompany", stockId);

		int transMsg = PublishTelegram.getInstance().queryHttp(content, rawCallback);
		// A negative result means the query was not sent. It is turned into a string for a toast,
		// and the host's data is cleared.
		if (transMsg < 0) {
			ToastUtility.showToast(activity, getResString(transMsg));
			host.clearData();
		}
	}

	private void requestCompanySecure() {
		// Only the secure request carries the extra type=2 parameter; the direct request is sent
		// exactly as built.
		String content = TelegramRequestBuilder.getInstance().buildQuery("SpNewCompany", stockId) + "&type=2";

		int transMsg = PublishTelegram.getInstance().query("S", content, parsedCallback);
		if (transMsg < 0) {
			ToastUtility.showToast(activity, getResString(transMsg));
			host.clearData();
		}
	}
	
	private int selectedIndex = -1;

	@Override
	public void onItemSelected(STKItem item) {
		super.onItemSelected(item);
		if (DEBUG)
			Log.d(TAG, "setSTKItem");
		
		// A null code becomes an empty id. The old reply is dropped so it is not shown for the new
		// stock.
		if(item.code != null){
			stockId = item.code;
		}else{
			stockId = "";
		}

		data = null;

	}

	private ResponseHandler rawCallback = new CompanyRawCallback(this);

	private ResponseHandler parsedCallback = new CompanyParsedCallback(this);

	/**
	 * Uses the looper of the thread that constructs the fragment.
	 */
	Handler handler = new Handler(new CompanyMessageHandler(this));

}
