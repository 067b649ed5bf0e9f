/*
 * Shows one stock's investee-company table under a header with two drop-down column selectors.
 * onCreate restores the stock id and the two stored column choices. onCreateView builds the
 * headers, arrow icons, both popups and the list adapter. refresh sends the query through the RDX
 * HTTP path or the alternate path, chosen by AppState. The matching callback sets investInfo on
 * the fragment and adapter, then posts message 0 to uiHandler; InvestMessageCallback turns that
 * into the visible update.
 */
package com.drateto.function.profitloss;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeInvestInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

/**
 * 資訊頁籤 轉投資公司
 */
public class NativeInvestFragment extends NativeAfterBaseFragment {
	/**
	 * Also prefixes the preference keys for both column choices, so a different simple class name
	 * reads different keys and loses stored choices.
	 */
	static String logTag = NativeInvestFragment.class.getSimpleName();
	static boolean debugEnabled = false;

	/**
	 * 商品資訊
	 */
	private String stockId;			//商品代碼

	private View rootView;

	private ListView listView;
	
	InvestInfoAdapter investAdapter;
	
	/**
	 * Null means no data. It is written by both reply callbacks and onItemSelected, and read by
	 * InvestMessageCallback to choose between the content and the no-data label.
	 */
	NativeInvestInfo investInfo;
	
	TextView moneyText;
	TextView valueText;
	TextView dateText;

	Drawable moneyArrowOpen;
	Drawable moneyArrowClose;
	Drawable valueArrowOpen;
	Drawable valueArrowClose;
	
	ListPopupWindow moneyPopup;
	ListPopupWindow valuePopup;
	
    LinearLayout contentLayout;

	private final int headerTextColor = 0xffa3aeb2;
	private final int itemTextColor = 0xffe1e1e1;
	
	/**
	 * Index into the money options, from 0 to moneyIndexMax. InvestInfoAdapter reads it to pick
	 * the figure, and InvestOptionAdapter reads it to pick the highlighted row.
	 */
	int moneyIndex=0;
	private int moneyIndexDefault=0;
	private int moneyIndexMax=2;
	
	/**
	 * Index into the value options: 0 shows stock_value and 1 shows stock_rate.
	 */
	int valueIndex=0;
	private int valueIndexDefault=0;
	private int valueIndexMax=1;
	
	/**
	 * For example, on a 1080 px wide screen: (int)(1080 - 180 - 216 - 20) / 2 = 664 / 2 = 332, the
	 * same as the adapter's columnWidth.
	 */
	private int itemWidth=0;

	private final int reservedZero = 0;

	/**
	 * Used by requestInvestInfo; telegramCallback below is used by requestInvestInfoAlt.
	 */
	private ResponseHandler networkCallback =new InvestResponseCallback(this);
	
	private ResponseHandler telegramCallback = new InvestParsedCallback(this);

	/**
	 * Handler(Callback) binds to the Looper of the thread that builds the fragment. Replies post
	 * here so view changes run on that thread.
	 */
	Handler uiHandler = new Handler(new InvestMessageCallback(this));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On first creation the argument is read with "" as default; after recreation, the value
		// written by onSaveInstanceState is read.
		if (savedInstanceState == null) {
			stockId = getArguments().getString("stkID", "");
		} else {
			stockId = savedInstanceState.getString("stkID");
		}

		// The keys match those written by InvestOptionClickListener, so a column choice survives
		// recreation of the fragment and later visits.
		moneyIndex =getIntCapped(logTag+"indexSelectMoney",moneyIndexDefault,moneyIndexMax);
		valueIndex=getIntCapped(logTag+"indexSelectValue",valueIndexDefault,valueIndexMax);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		savedInstanceState.putString("stkID", stockId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		// Same formula as columnWidth in InvestInfoAdapter: a fifth and a sixth of the width plus
		// 20 px are taken off, and the rest is halved.
		itemWidth = (int)(DimensionTextUtility.getScreenWidth(activity)
				- (DimensionTextUtility.getScreenWidth(activity) / 6.0F)
				- (DimensionTextUtility.getScreenWidth(activity) / 5.0F)
				- 20.0F)
				/ 2;

		rootView = inflater.inflate(LayoutIds.native_invest_info_layout, container, false);

		//日期
		int headerTextSize = (int) DimensionTextUtility.scaleDp(activity, 12);
		dateText = (TextView) rootView.findViewById(ViewIds.text_date);
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
		dateText.setTextColor(0xffe4a90a);
		
		TextView trans_invest_company=(TextView)rootView.findViewById(ViewIds.trans_invest_company);
		moneyText=(TextView)rootView.findViewById(ViewIds.text_money);
		valueText=(TextView)rootView.findViewById(ViewIds.text_value);
		TextView law = (TextView)rootView.findViewById(ViewIds.text_law);
		
		// Each list is split on commas, and the stored index reads from it. A list must have more
		// entries than that index: moneyIndex 2 needs at least three entries.
		String[] moneyArray=configProps.getProperty("INVEST_INFO_MONEY", "").split(",");
		String[] valueArray=configProps.getProperty("INVEST_INFO_VALUE", "").split(",");
		
		trans_invest_company.setTextColor(headerTextColor);
		trans_invest_company.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
		trans_invest_company.setText("轉投資公司");
		trans_invest_company.setBackgroundColor(0xff090a0c);
		
		moneyText.setTextColor(headerTextColor);
		moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
		moneyText.setBackgroundColor(0xff182125);
		if(moneyArray!=null)
			moneyText.setText(moneyArray[moneyIndex]);
		else
			moneyText.setText("本期認列(千元)");
		
		valueText.setTextColor(headerTextColor);
		valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
		valueText.setBackgroundColor(0xff182125);
		if(valueArray!=null)
			valueText.setText(valueArray[valueIndex]);
		else
			valueText.setText("持股數(千股)");
		
		law.setTextColor(headerTextColor);
		law.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
		law.setText("評價法");
		law.setBackgroundColor(0xff090a0c);
		
		// setCompoundDrawables draws with the bounds already set on the drawable, so each arrow is
		// given its size here, before use.
		moneyArrowOpen=getResources().getDrawable(DrawableRes.stockinfo_btn_open);
		moneyArrowOpen.setBounds(0, 0, 
				(int)DimensionTextUtility.scaleDp(activity, 15),
				(int)DimensionTextUtility.scaleDp(activity, 12));
		
		moneyArrowClose=getResources().getDrawable(DrawableRes.stockinfo_btn_close);
		moneyArrowClose.setBounds(0, 0, 
				(int)DimensionTextUtility.scaleDp(activity, 15), 
				(int)DimensionTextUtility.scaleDp(activity, 12));
		
		valueArrowOpen=getResources().getDrawable(DrawableRes.stockinfo_btn_open);
		valueArrowOpen.setBounds(0, 0, 
				(int)DimensionTextUtility.scaleDp(activity, 15),
				(int)DimensionTextUtility.scaleDp(activity, 12));
		
		valueArrowClose=getResources().getDrawable(DrawableRes.stockinfo_btn_close);
		valueArrowClose.setBounds(0, 0, 
				(int)DimensionTextUtility.scaleDp(activity, 15),
				(int)DimensionTextUtility.scaleDp(activity, 12));
		
		// Headers start with the open arrow. The click listeners switch to the close arrow while a
		// popup shows, and the dismiss listeners switch back.
		moneyText.setCompoundDrawables(null, null, moneyArrowOpen, null);
		moneyText.setCompoundDrawablePadding((int)DimensionTextUtility.scaleDp(activity, 1));
		moneyText.setOnClickListener(new MoneyClickListener(this));
				
		valueText.setCompoundDrawables(null, null, moneyArrowOpen, null);
		valueText.setCompoundDrawablePadding((int)DimensionTextUtility.scaleDp(activity, 1));
		valueText.setOnClickListener(new ValueClickListener(this));
		
		// Modal, so a touch outside the popup closes it, and that close reaches
		// MoneyDismissListener.
		moneyPopup=new ListPopupWindow(activity);
		moneyPopup.setWidth((int)DimensionTextUtility.getScreenWidth(activity)*1/3);
		moneyPopup.setHeight(((int)DimensionTextUtility.scaleDp(activity, 14))*8);
		moneyPopup.setModal(true);
		
		moneyPopup.setAnchorView(moneyText);
		moneyPopup.setHorizontalOffset((int)DimensionTextUtility.scaleDp(activity, 12));
		if(moneyArray==null)
			moneyPopup.setAdapter(new InvestOptionAdapter(this,new String[]{"本期認列(千元)"},true));
		else
			moneyPopup.setAdapter(new InvestOptionAdapter(this,moneyArray,true));
		moneyPopup.setOnDismissListener(new MoneyDismissListener(this));
		
		valuePopup=new ListPopupWindow(activity);
		valuePopup.setWidth((int)DimensionTextUtility.getScreenWidth(activity)*1/3);
		valuePopup.setHeight(((int)DimensionTextUtility.scaleDp(activity, 14))*6);
		valuePopup.setModal(true);
				
		valuePopup.setAnchorView(valueText);
		// The value popup is shifted right by a third of the screen width from its anchor's left
		// edge.
		valuePopup.setHorizontalOffset((int)DimensionTextUtility.getScreenWidth(activity)/3);
		if(valueArray==null)
			valuePopup.setAdapter(new InvestOptionAdapter(this,new String[]{"持股數(千股)"},false));
		else
			valuePopup.setAdapter(new InvestOptionAdapter(this,valueArray,false));
		valuePopup.setOnDismissListener(new ValueDismissListener(this));
			
		// ***List view***
		listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
		investAdapter = new InvestInfoAdapter(this);
		
		// Fields outlive a view rebuild, so data that is already loaded is given to the new
		// adapter before the list is attached.
		if(investInfo!=null)
			investAdapter.setInvestInfo(investInfo);
		listView.setAdapter(investAdapter);

        contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);
        
		// noDataLabel comes from the base class, and InvestMessageCallback toggles it against
		// contentLayout.
		noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
		noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
		noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

		return rootView;
	}

	@Override
	public void refresh() {
		super.refresh();
		// The RDX path replies to InvestResponseCallback, and the alternate path to
		// InvestParsedCallback.
		if(AppState.isUseRdx())
			requestInvestInfo();
		else
			requestInvestInfoAlt();	
	}

	/**
	 * Releases the handler
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops messages already queued, so they are not handled against views that have been
		// destroyed.
		uiHandler.removeCallbacksAndMessages(null);
	}

	private void requestInvestInfo() {
		String requestParameters=TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewInvest", stockId);
		int result = PublishTelegram.getInstance().queryHttp(requestParameters, networkCallback);
		// A negative result means the request was not sent. The code is shown as text through
		// getResString, and host.clearData runs here as the reply callbacks would do.
		if (result < 0) {
			ToastUtility.showToast(activity, getResString(result));
			host.clearData();
		}
	}
	
	private void requestInvestInfoAlt(){
		String requestParameters=TelegramRequestBuilder.getInstance().buildQuery("SpNewInvest", stockId);
		int result = PublishTelegram.getInstance().query("S",requestParameters, telegramCallback);
		if (result < 0) {
			ToastUtility.showToast(activity, getResString(result));
			host.clearData();
		}
	}

	@Override
	public void onItemSelected(STKItem stkItem) {
		super.onItemSelected(stkItem);

		if(debugEnabled) Log.d(logTag, "setSTKItem");
		if (stkItem.code != null)
		{
			stockId = stkItem.code;
		}
		else
		{
			stockId = "";
		}
		// The old stock's rows are dropped from the adapter; the next refresh loads data for the
		// new stockId.
		investInfo=null;
		investAdapter.setInvestInfo(investInfo);
		
	}
}
