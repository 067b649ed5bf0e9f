/*
 * Requests chart bars for the fragment's current stock and turns the answers into handler
 * messages. It also merges live push quotes into that same stock. requestData resets the counters
 * and builds a fresh BarSeries, then sendRequest queries the server and stores the returned id in
 * fragment.pendingRequestId. onMessage applies a packet only when its type matches that id, while
 * push data arrives through onData on its own. After cancel, both paths ignore input.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.finance.chart.data.BarSeries;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class ChartDataRequester implements ResponseHandler, DataListener
{

	public ChartDataRequester(ChartFragment f)
	{
		super();
		fragment = f;
		dataReceived = false;
		cancelled = false;
		responseCount = 0;
		// Registering only when the listener is absent keeps a single push subscription for this
		// instance.
		if (!NetworkManager.getInstance().containsPushListener(this))
			NetworkManager.getInstance().addPushListener(this);
	}

	public void cancel()
	{
		cancelled = true;
		NetworkManager.getInstance().removePushListener(this);
		
	}

	@Override
	public void onMessage(ResponsePacket packet)
	{
		
		// Loading stops before the cancel check, so a cancelled request still clears the loading
		// indicator.
		fragment.stopLoading();
		if (cancelled)
			return;
		if (packet.code == 0 && packet.errorCode == 0) {
			try
			{
				int j = packet.type;
				// Answers to an older query carry a type other than the last id stored by
				// sendRequest and are dropped, so results from two queries never mix into one
				// series.
				if (j != fragment.pendingRequestId)
					return;
				if (fragment.stkItem != null)
				{
					fragment.applyChartData(fragment.stkItem.type, fragment.chartFrequency, fragment.barSeries, packet.payload);
					// The first applied response posts 100003 and each later one posts 100004;
					// requestData sets the counter back to zero.
					if (responseCount == 0)
					{
						responseCount = 1;
						fragment.handler.sendMessage(fragment.handler.obtainMessage(100003, fragment.barSeries));
					} else
					{
						fragment.handler.sendMessage(fragment.handler.obtainMessage(100004, fragment.barSeries));
					}
				} else
				{
					fragment.handler.sendMessage(fragment.handler.obtainMessage(100001, "TVTechniqueDiagram=mItemData==null"));
				}
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
				fragment.handler.sendMessage(fragment.handler.obtainMessage(100001, fragment.props.getProperty("GET_DATA_ERROR")));
			}
		} else
		{
			// On a failed packet both codes go into the error text, e.g. code 5 and errorCode 0
			// give "gatewayCode=5" and "peterCode=0" on two lines.
			fragment.handler.sendMessage(fragment.handler.obtainMessage(100001, String.format("gatewayCode=%s\npeterCode=%s", new Object[] {
				Integer.valueOf(packet.code), Integer.valueOf(packet.errorCode)
			})));
		}
	}

	@Override
	public void onClose() {
		
		fragment.stopLoading();
		// The timeout text is posted only when no bar series exists.
		if (fragment.barSeries == null)
			fragment.handler.sendMessage(fragment.handler.obtainMessage(100001, fragment.props.getProperty("ERROR_PUBLISH_TIMEOUT")));
	}
	@Override
	public void onData(String topic, String content, byte pushData[])
	{
		if (cancelled)
			return;
		// Only the first stock in the parsed push is used, and it is ignored unless its code
		// matches the displayed stock.
		STKItem stkiteminfo = ParserTelegram.parseBytes(ParserType.PUSH, pushData).stocks.get(0);
		if (fragment.stkItem == null || !fragment.stkItem.code.equals(stkiteminfo.code))
			return;
		fragment.pushReceived = true;
		StockItemUtils.mergeItem(fragment.stkItem, stkiteminfo);
		// For market type "06" the merged volume is divided by 1000 with integer division, so
		// "25400" becomes "25".
		if (fragment.stkItem.marketType != null && fragment.stkItem.marketType.equals("06"))
		{
			long l = Long.parseLong(fragment.stkItem.volume) / 1000L;
			fragment.stkItem.volume = String.valueOf(l);
		}
		dataReceived = true;
	}
	@Override
	public void onStatus(String topic, String content)
	{
		
	}
	public void requestData()
	{
		if (!fragment.inputLocked)
			((TextView)fragment.rootView.findViewById(R.id.btn_frequency)).setText(fragment.chartFrequency.timeLabel);
		fragment.showLoading();
		responseCount = 0;
		dataReceived = false;
		fragment.touchMode = 0;
		// stkItem must be set here; its code names the new empty series, which replaces any
		// earlier one before the query is sent.
		fragment.barSeries = new BarSeries(fragment.chartFrequency.frequency, fragment.stkItem.code, 2);
		sendRequest("", fragment.chartFrequency, "1000");
	}
	void sendRequest(String gcttype, PeriodSetting period, String dayspack)
	{
		dataReceived = false;
		// The market argument joins marketType and type as strings, e.g. "06" and "1" give "061".
		String telegram = TelegramRequestBuilder.getInstance().buildRequest(fragment.stkItem.code, fragment.stkItem.marketType + fragment.stkItem.type, period.periodKey, period.revertFlag, gcttype, dayspack);
		fragment.pendingRequestId = PublishTelegram.getInstance().query(PublishTelegram.getInstance().getSuffixMarketCode(fragment.stkItem.code, true), telegram, this);
	}
	final ChartFragment fragment;
	 boolean dataReceived;
	private int responseCount;
	private boolean cancelled;
	
}
