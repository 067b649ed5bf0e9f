/*
 * Shows a stock's chip-holding breakdown as a pie chart above a list. refresh builds a SpNewChip
 * query for the current stock id and sends it over one of two paths: queryHttp with the raw-text
 * callback, or query with the parsed-packet callback. Both callbacks store the reply in data and
 * send message 0 to handler, whose ChipMessageHandler fills the header, list and pie. showChart is
 * shared with the switch listener and its runnable and is persisted between sessions.
 * selectedIndex ties the list's tapped row to the highlighted pie slice.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.DrawableIds;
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
import com.drateto.widget.chart.ChartLabelProvider;
import com.drateto.widget.chart.CirclePieView;

import org.json.JSONObject;

public class ChipFragment extends NativeAfterBaseFragment {

	/**
	 * Also prefixes the saved preference key, so the stored chart mode is kept per fragment class.
	 */
	static String TAG = ChipFragment.class.getSimpleName();

	/**
	 * Gates the debug log lines here and in the callbacks.
	 */
	static boolean DEBUG = false;

	private LinearLayout tabLayout;

	private View rootView;

	TextView dateView;

	private TextView itemTitle, holdTitle, rateTitle;

	TextView totalHoldView;

	private ListView listView;

	ChipListAdapter adapter;

	private final int colorTitle = 0xFF777E81;

	private final int colorText3 = 0xFFE1E1E1;

	private final int colorHighlight2 = 0xFFA3AEB2;

	private String stockId;

	private final int initialIndex = 0;

	LinearLayout contentLayout;

	/**
	 * Last parsed reply. It is null until a reply arrives and is reset on refresh or on a stock
	 * change; the message handler, the pie labels and the adapter all read it.
	 */
	JSONObject data;

	CirclePieView circleView;
	LinearLayout circleLayout;

	/**
	 * Replaced with a fresh label provider each time message 0 renders data.
	 */
	ChartLabelProvider circleCallback;

	/**
	 * Row tapped last, or -1 for none; the adapter highlights this row and the pie is given the
	 * same position.
	 */
	int selectedIndex = -1;

	/**
	 * true shows the pie above the list and false hides it; read from preferences in onCreate and
	 * flipped by ChartSwitchListener.
	 */
	boolean showChart = true;

	private boolean defaultShowChart = true;

	ImageView chartSwitchIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh fragment takes the stock id from its arguments, with an empty default; a
		// recreated one takes the id stored by onSaveInstanceState.
		if (savedInstanceState == null) {
			stockId = getArguments().getString("stkID", "");
		} else {
			stockId = savedInstanceState.getString("stkID");
		}
		// Restores the persisted chart mode, with defaultShowChart as the default value.
		showChart = getBoolean3(TAG + "isShowChart", defaultShowChart);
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

		// Loaded here because the no-data text and the callbacks' timeout toast both read props.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		rootView = inflater.inflate(LayoutIds.native_sp_new_chip_layout, container, false);
		rootView.setBackgroundColor(0xFF111416);

		tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
		// The tab strip, date, total and switch button all share a single 30dp row height.
		tabLayout.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(activity, 30));

		dateView = (TextView) rootView.findViewById(ViewIds.date);
		dateView.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(activity, 30));

		totalHoldView = (TextView) rootView.findViewById(ViewIds.total_hold);
		totalHoldView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);

		int containerWidth = (int) (DimensionTextUtility.getScreenWidth(activity)
				- DimensionTextUtility.scaleDp(activity, 30) - 10.0F);

		containerWidth /= 2;

		RelativeLayout iconLayout = (RelativeLayout) rootView.findViewById(ViewIds.icon_background);
		iconLayout.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
		iconLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		iconLayout.setBackgroundColor(0xFF2C3235);

		chartSwitchIcon = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);
		chartSwitchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
		chartSwitchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 12);
		// The icon is set to match the restored mode before any click can flip it;
		// ChartSwitchRunnable2 keeps it in step after that.
		if (showChart) {
			chartSwitchIcon.setImageResource(DrawableIds.b_btn_swchart_small_n);
		} else {
			chartSwitchIcon.setImageResource(DrawableIds.b_btn_swlist_small_n);
		}

		iconLayout.setOnClickListener(new ChartSwitchListener(this));

		LinearLayout itemLayout = (LinearLayout) rootView.findViewById(ViewIds.list_item);
		itemLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		itemLayout.setBackgroundColor(0xFF090A0B);

		itemTitle = (TextView) rootView.findViewById(ViewIds.item_title);
		itemTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		itemTitle.setTextColor(colorTitle);
		itemTitle.setText("項目");
		itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

		holdTitle = (TextView) rootView.findViewById(ViewIds.hold_title);
		holdTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		holdTitle.setText("持股張數");
		holdTitle.setTextColor(colorTitle);
		holdTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

		rateTitle = (TextView) rootView.findViewById(ViewIds.rate_title);
		rateTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		rateTitle.setText("持股比");
		rateTitle.setTextColor(colorTitle);
		rateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

		circleLayout = (LinearLayout) rootView.findViewById(ViewIds.circle_layout);
		// The pie area is a third of the screen height minus twice the 14dp margin. For example, a
		// 1920px screen with 14dp scaled to 42px gives 640 - 84 = 556px.
		circleLayout.getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 3
				- ((int) DimensionTextUtility.scaleDp(activity, 14) * 2);

		// The pie view is created in code and added to the placeholder layout; it receives data
		// and labels only when message 0 renders a reply.
		circleView = new CirclePieView(activity);
		circleLayout.addView(circleView);
		if (showChart) {
			circleLayout.setVisibility(View.VISIBLE);
		} else {
			circleLayout.setVisibility(View.GONE);
		}

		listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);

		adapter = new ChipListAdapter(this);
		// If a reply is already held when the view is rebuilt, the new adapter is primed with it
		// so the list is not empty.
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
		// AppState picks the transport: a direct HTTP query answered by the raw callback, or the
		// secure query answered by the parsed callback.
		if (AppState.isUseRdx()) {
			requestChipDirect();
		} else {
			requestChipSecure();
		}
		data = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops any queued render messages so the handler does not update this fragment's
		// destroyed views.
		handler.removeCallbacksAndMessages(null);
	}

	private void requestChipDirect() {
		String content = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewChip", stockId);

		int transMsg = PublishTelegram.getInstance().queryHttp(content, rawCallback);
		// A negative result means the query was not sent. The code is turned into a message string
		// for a toast, and the host's data is cleared.
		if (transMsg < 0) {
			ToastUtility.showToast(activity, getResString(transMsg));
			host.clearData();
		}
	}

	private void requestChipSecure() {
		String content = TelegramRequestBuilder.getInstance().buildQuery("SpNewChip", stockId);

		int transMsg = PublishTelegram.getInstance().query("S", content, parsedCallback);
		if (transMsg < 0) {
			ToastUtility.showToast(activity, getResString(transMsg));
			host.clearData();
		}
	}

	@Override
	public void onItemSelected(STKItem item) {
		super.onItemSelected(item);
		if (DEBUG)
			Log.d(TAG, "setSTKItem");
		
		// A null code becomes an empty id. Clearing data below keeps the old stock's reply from
		// being handed to a rebuilt adapter.
		if(item.code != null){
			stockId = item.code;
		}else{
			stockId = "";
		}

		data = null;

	}

	/**
	 * Both callbacks and the handler are created with the fragment, so they already exist before
	 * the first refresh.
	 */
	private ResponseHandler rawCallback = new ChipRawCallback(this);
	private ResponseHandler parsedCallback = new ChipParsedCallback(this);


	/**
	 * Bound to the looper of the thread that constructs the fragment; all rendering of data
	 * happens in its callback.
	 */
	Handler handler = new Handler(new ChipMessageHandler(this));



}
