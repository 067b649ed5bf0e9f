/*
 * Shows a stock's net buy and net sell dealer lists with a date, two tabs and a see-more footer.
 * refresh sends one dealer query for stkId over HTTP or the socket channel. Its callback stores
 * the JSON reply in response and posts message 0 to uiHandler, whose callback rebinds the adapter
 * with tabType. Tab taps only change tabType and post message 0 again, so switching tabs filters
 * the cached reply without a new request. The handler works directly on the views created in
 * onCreateView.
 */
package com.drateto.function.profitloss;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.network.ResponseHandler;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

import org.json.JSONObject;

public class SpDealerFragment extends NativeAfterBaseFragment {

	static String TAG = SpDealerFragment.class.getSimpleName();
	/**
	 * Gates debug logging in this fragment and in both callbacks.
	 */
	static boolean DEBUG = false;

	ListView listView;
	TextView dateView;
	LinearLayout tabLayout;
	LinearLayout titleLayout;

	/**
	 * Written by the network callbacks and read by the message handler; null means there is no
	 * usable data.
	 */
	JSONObject response;
	DealerSummaryAdapter adapter;

	private DratetoButton buyButton;
	private DratetoButton sellButton;

	private int padding;
	private int sideMargin = 0;

	private View rootView;

	private final int selectedColor = 0xFFE1E1E1;
	private final int unselectedColor = 0xFFA3AEB2;
	private final int defaultColor = 0x00000000;
	/**
	 * "1" selects entries whose "t" is "1" (buy tab), and "2" selects those whose "t" is "2" (sell
	 * tab).
	 */
	String tabType = "1";
	String stkId;

	String funId;

	private View.OnClickListener seeMoreListener = new SeeMoreClickListener2(this);
	private ResponseHandler buyCallback = new DealerBuyCallback(this);
	private ResponseHandler sellCallback = new DealerSellCallback(this);
	/**
	 * A Handler built without a Looper binds to the constructing thread's looper, so callback
	 * posts are handled on that thread.
	 */
	Handler uiHandler = new Handler(new DealerMessageHandler3(this));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.onCreate(savedInstanceState);
		// A fresh start reads stkID from the arguments, defaulting to ""; a restore reads the
		// value saved in onSaveInstanceState.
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
		if (DEBUG) {
			Log.d(TAG, "setSTKItem");
		}

		if (item.code != null) {
			stkId = item.code;
		} else {
			stkId = "";
		}

		// Dropping the old reply means a redraw before the next reply shows the no-data state
		// rather than the previous stock's dealers.
		response = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		funId = config.getString("fun_id");
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		// One fifth of the screen width is the fitting width for the four header labels.
		sideMargin = (int) DimensionTextUtility.getScreenWidth(activity) / 5;
		padding = (int) DimensionTextUtility.scaleDp(getContext(), 12);

		rootView = inflater.inflate(LayoutIds.native_sp_new_w_dealer_classical, container, false);
		rootView.setBackgroundColor(0xFF111416);

		// The date label and both tab buttons share the screen width less 16dp, split three ways.
		// With a 1080 px screen and 16dp scaling to 48 px, each gets (1080 - 48) / 3 = 344 px.
		int width = (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 16))
				/ 3;

		tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
		tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);

		dateView = (TextView) rootView.findViewById(ViewIds.net_date_tv);
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 13));
		dateView.getLayoutParams().width = width;

		buyButton = (DratetoButton) rootView.findViewById(ViewIds.buy_btn);
		buyButton.setText("買超劵商");
		buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 13));
		buyButton.getLayoutParams().width = width;
		buyButton.setOnClickListener(new BuyTabClickListener2(this));

		sellButton = (DratetoButton) rootView.findViewById(ViewIds.sell_btn);
		sellButton.setText("賣超劵商");
		sellButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 13));
		sellButton.getLayoutParams().width = width;
		sellButton.setOnClickListener(new SellTabClickListener2(this));

		DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_buy_holder), "券商", sideMargin, padding, unselectedColor);
		DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_buy_buy), "買進", sideMargin, padding, unselectedColor);
		DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_buy_sell), "賣出", sideMargin, padding, unselectedColor);
		DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_buy_net), "買賣超", sideMargin, padding, unselectedColor);

		listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
		adapter = new DealerSummaryAdapter(this);

		LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is a list row whose tap runs the see-more listener; its patent notice is
		// hidden.
		View footer = mInflater.inflate(LayoutIds.diagram_footer, null, false);
		footer.setOnClickListener(seeMoreListener);
		footer.findViewById(ViewIds.notification_patent_text).setVisibility(View.GONE);

		TextView hintMessage = (TextView) footer.findViewById(ViewIds.hint_message);
		hintMessage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		hintMessage.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		hintMessage.setGravity(Gravity.CENTER);
		hintMessage.setTextColor(0xFF848F93);
		hintMessage.setText(getProps(activity).getProperty("SEE_MORE"));
		hintMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

		// On older Android versions a footer must be added before setAdapter, and this order keeps
		// that.
		listView.addFooterView(footer);

		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		listView.setAdapter(adapter);

		titleLayout = (LinearLayout) rootView.findViewById(ViewIds.net_title_layout);
		noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
		noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
		noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 16));

		// tabType is a field that outlives the view, so the tab styling is restored to match it.
		if (tabType.equals("1")) {
			showBuyTab();
		} else {
			showSellTab();
		}
		return rootView;
	}

	/**
	 * Only restyles the buttons; callers post message 0 themselves to refilter the list.
	 */
	protected void showBuyTab() {
		buyButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v3_pressed);
		sellButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		buyButton.setTextColor(selectedColor);
		sellButton.setTextColor(unselectedColor);
	}

	protected void showSellTab() {
		buyButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		sellButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v3_pressed);
		buyButton.setTextColor(unselectedColor);
		sellButton.setTextColor(selectedColor);
	}

	@Override
	public void refresh() {
		super.refresh();

		// The request channel depends on the app's transport setting
		if (AppState.isUseRdx()) {
			requestBuyData();
		} else {
			requestSellData();
		}
	}

	private void requestBuyData() {
		String content = TelegramRequestBuilder.getInstance().buildRdxQuery ("SpNewWDealer", stkId);
		int queryHttpTicket = PublishTelegram.getInstance().queryHttp(content, buyCallback);
		// A negative ticket is an error code, turned into a message by getResString; this path
		// also clears the host's data.
		if (queryHttpTicket < 0) {
			ToastUtility.showToast(activity, getResString(queryHttpTicket));
			host.clearData();
		}
	}

	private void requestSellData() {
		String content = TelegramRequestBuilder.getInstance().buildQuery ("SpNewWDealer", stkId);
		int ticket = PublishTelegram.getInstance().query("S", content, sellCallback);
		// On the socket path a failure only shows the toast.
		if (ticket < 0) {
			ToastUtility.showToast(activity, getResString(ticket));
		}
	}
}
